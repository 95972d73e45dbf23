/*
 * Applies one set of WebView settings: JavaScript and DOM storage on, a wide viewport shown in
 * overview mode, file access, UTF-8 as the default text encoding, and a tagged user agent.
 */
package cmj.baselibrary.util;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView 通用设置
 */
public class WebUtil {

    public static void setWebView(WebView webView, Activity activity) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Appends " pmsm/" and the app's version code to the WebView's own agent string, so a page
        // can read the version from it.
        settings.setUserAgentString(settings.getUserAgentString() + " pmsm/" + DeviceUtils.getVersionCode(activity));
    }
}
