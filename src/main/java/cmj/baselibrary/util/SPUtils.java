/*
 * Keeps one private SharedPreferences file named "pmsm" behind a lazily created singleton built on
 * the application object from BaseApplication. Every put writes through apply(), so the value is
 * saved in the background while a read in the same process sees it at once.
 */
package cmj.baselibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import cmj.baselibrary.common.BaseApplication;

/**
 * SharedPreferences 工具类
 */
public class SPUtils {
    private static SPUtils instance;
    private final Context context;
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("pmsm", Context.MODE_PRIVATE);
    }

    /** The preferences of the running application. */
    public static synchronized SPUtils getInstance() {
        // The instance is rebuilt whenever the current application object differs from the context
        // it was built with, so callers never keep preferences tied to an old context.
        if (instance == null || instance.context != BaseApplication.getInstance())
            instance = new SPUtils(BaseApplication.getInstance());
        return instance;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    /** The stored text, or "" when there is none. */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    /** The stored number, or -1 when there is none. */
    public int getInt(String key) {
        return sp.getInt(key, -1);
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }
}
