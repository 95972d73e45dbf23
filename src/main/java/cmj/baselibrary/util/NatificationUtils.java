/*
 * Sends the user to the system screen where this app's notifications can be turned on. Android O
 * and later get the per-app notification page; older versions get the app details page. The
 * outcome comes back to the activity under REQUEST_CODE.
 */
package cmj.baselibrary.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 通知权限工具类
 */
public class NatificationUtils {
    /** The request code the callers wait for in onActivityResult. */
    public static final int REQUEST_CODE = 240;

    /** Opens the app's notification settings. */
    public static void requestNotify(Activity activity) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            // Before O there is no app notification settings action, so the app details page is
            // opened instead.
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
