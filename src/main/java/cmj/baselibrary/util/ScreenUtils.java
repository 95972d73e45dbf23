package cmj.baselibrary.util;

import cmj.baselibrary.common.BaseApplication;

/**
 * 屏幕工具类
 */
public class ScreenUtils {

    /** The screen width in pixels. */
    public static int getScreenWidth() {
        return BaseApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }
}
