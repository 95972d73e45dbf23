package cmj.baselibrary.weight.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.component.componentlib.service.JsonService;

import cmj.baselibrary.data.result.WebMessage;
import cmj.baselibrary.util.LogUtil;

/**
 * 网页加载: pmsm:// links open through the router, other schemes in their app; with newPage, web
 * links open in a new web page screen instead of this view.
 */
public class TWebViewClient extends WebViewClient {
    private final Activity activity;
    private final boolean newPage;
    private final OnPageStateListener listener;

    public TWebViewClient(Activity activity, TWebView webView, boolean newPage) {
        this(activity, webView, newPage, null);
    }

    public TWebViewClient(Activity activity, TWebView webView, boolean newPage, OnPageStateListener listener) {
        this.activity = activity;
        this.newPage = newPage;
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the web view from loading the link itself.
        if (url.startsWith("pmsm://")) {
            UIRouter.getInstance().openUri(activity, url, null);
            return true;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // Returning false lets this web view load the page in place.
            if (!newPage) return false;
            Bundle bundle = new Bundle();
            // The URL travels as a WebMessage serialized to JSON under the "message" key.
            bundle.putString("message", JsonService.Factory.getInstance().create().toJsonString(new WebMessage(url, true)));
            UIRouter.getInstance().openUri(activity, "pmsm://app/ZXWebViewVC", bundle);
            return true;
        }
        // Other schemes, such as tel: or mailto:, go to an external app; if no app exists it is
        // only logged, and the link is still consumed.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            LogUtil.e("no app for " + url);
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The listener is optional; with null, no page-state callbacks are made.
        if (listener != null) listener.onPageStarted();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null) listener.onPageFinished();
    }
}
