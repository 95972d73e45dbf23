package cmj.baselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import cmj.baselibrary.common.BaseApplication;

/**
 * 应用工具类: sign-in check, app settings, and the usage statistics (kept on the device).
 */
public class AppUtils {
    /** Seconds the app has been used, summed over the recorded spans. */
    public static final String KEY_USE_TIME = "app_use_time";
    /** Times the app has been opened. */
    public static final String KEY_OPEN_COUNT = "app_open_count";

    public static BaseApplication getApp() {
        return BaseApplication.getInstance();
    }

    /** True when signed in; otherwise opens the login screen and returns false. */
    public static boolean handleLogin(Context context) {
        if (getApp().isLogin()) return true;
        UIRouter.getInstance().openUri(context, "pmsm://mine/login", null);
        return false;
    }

    /** Opens this app's page in the system settings. */
    public static void goSetting(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    /** Adds the span from start to end ("yyyy-MM-dd HH:mm:ss") to the recorded use time. */
    public static void useAppTime(Context context, String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            long seconds = (format.parse(end).getTime() - format.parse(start).getTime()) / 1000;
            if (seconds <= 0) return;
            SPUtils sp = SPUtils.getInstance();
            sp.put(KEY_USE_TIME, Math.max(0, sp.getInt(KEY_USE_TIME)) + (int) seconds);
        } catch (ParseException | NullPointerException e) {
            LogUtil.e("useAppTime: " + e);
        }
    }

    /** Counts one opening of the app. */
    public static void addOpenApp(Context context) {
        SPUtils sp = SPUtils.getInstance();
        sp.put(KEY_OPEN_COUNT, Math.max(0, sp.getInt(KEY_OPEN_COUNT)) + 1);
    }
}
