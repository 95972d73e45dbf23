package cmj.baselibrary.weight.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import cmj.baselibrary.network.RetrofitClient;

/**
 * 应用 WebView
 */
public class TWebView extends WebView {

    public TWebView(Context context) {
        super(context);
    }

    public TWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the HTML; its relative paths are on the API server. */
    public void loadData(String html) {
        loadDataWithBaseURL(RetrofitClient.BASE_URL, html, "text/html", "utf-8", null);
    }
}
