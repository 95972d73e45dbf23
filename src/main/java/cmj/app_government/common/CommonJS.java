package cmj.app_government.common;

import android.app.Activity;

/**
 * 网页 JS 接口 ("onClick") of the info detail page.
 */
public class CommonJS {
    public CommonJS(Activity activity) {
    }
}
