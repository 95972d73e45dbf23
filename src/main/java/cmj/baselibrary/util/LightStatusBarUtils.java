/*
 * Switches status-bar icons between dark and light by toggling one system UI flag on the decor
 * view.
 */
package cmj.baselibrary.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏图标深浅色
 */
public class LightStatusBarUtils {

    /** Dark status-bar icons when light is true, white ones otherwise. */
    public static void setLightStatusBar(Activity activity, boolean light) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older versions are left
        // untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes, so any other flags already set, such as
        // fullscreen or layout ones, are kept.
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
