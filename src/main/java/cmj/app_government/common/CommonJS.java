package cmj.app_government.common;

import android.app.Activity;

/**
 * 网页 JS 接口 ("onClick") of the info detail page.
 */
public class CommonJS {
    private final Activity activity;

    public CommonJS(Activity activity) {
        this.activity = activity;
    }
}
