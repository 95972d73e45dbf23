package cmj.baselibrary.weight.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.luojilab.component.componentlib.router.ui.UIRouter;

import cmj.baselibrary.common.BaseApplication;

/**
 * 网页调用 App 的接口 (window.jsInterfaceGo / jsInterfaceName).
 */
public class AppWebJavaScript {
    /** The request code of the login the page asks for; the page screen then syncs the login cookie. */
    public static final int LOGIN_REQUEST_CODE = 1;
    private final Activity activity;
    private final TWebView webView;

    public AppWebJavaScript(Activity activity, TWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /** The page asks the user to sign in (the page is loaded again when already signed in). */
    @JavascriptInterface
    public void goLogin() {
        activity.runOnUiThread(() -> {
            if (BaseApplication.getInstance().isLogin()) {
                webView.reload();
            } else {
                UIRouter.getInstance().openUri(activity, "pmsm://mine/login", null, LOGIN_REQUEST_CODE);
            }
        });
    }
}
