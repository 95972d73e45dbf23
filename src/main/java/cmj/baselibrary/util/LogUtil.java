/*
 * Writes error-level log lines under one fixed tag.
 */
package cmj.baselibrary.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtil {
    private static final String TAG = "pmsm";

    public static void e(String msg) {
        // String.valueOf turns a null message into the text "null" so it can still be logged.
        Log.e(TAG, String.valueOf(msg));
    }
}
