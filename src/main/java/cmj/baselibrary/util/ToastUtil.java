/*
 * Shows toasts with the application context. The *Safe variants post their work to a handler on
 * the main looper, so the toast is always built on the main thread whichever thread called.
 */
package cmj.baselibrary.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import cmj.baselibrary.common.BaseApplication;

/**
 * Toast 工具类; the *Safe methods may be called from any thread.
 */
public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The background of custom toasts; -1 keeps the view's own. */
    private static int bgResource = -1;

    public static void setBgResource(int resId) {
        bgResource = resId;
    }

    public static void showShort(String msg) {
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShortSafe(String msg) {
        MAIN.post(() -> showShort(msg));
    }

    public static void showCustomLongSafe(View view) {
        MAIN.post(() -> {
            // bgResource is read when the posted task runs, not when it was posted, so a
            // setBgResource in between still applies.
            if (bgResource != -1) view.setBackgroundResource(bgResource);
            Toast toast = new Toast(BaseApplication.getInstance());
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        });
    }
}
