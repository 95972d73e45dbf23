/*
 * Shows a web page inside the app, taking its URL, title and header and share visibility from the
 * routed WebMessage. initView wires the TWebView with a chrome client, a view client, a download
 * listener and two JavaScript bridges. initData then syncs an encrypted uid cookie for a logged-in
 * user and loads the page after 500 ms. The chrome client holds any pending file-upload callback,
 * which onActivityResult completes, and the view client reports page start and finish back here to
 * drive the progress bar. Back walks the web history before closing the screen, and onDestroy
 * tears the web view down.
 */
package com.evvovo.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.ShareData;
import cmj.baselibrary.data.result.WebMessage;
import cmj.baselibrary.dialog.QRCodeDialog;
import cmj.baselibrary.dialog.ShareDialog;
import cmj.baselibrary.network.Algorithm;
import cmj.baselibrary.util.BarUtil;
import cmj.baselibrary.util.WebUtil;
import cmj.baselibrary.weight.web.AppWebJavaScript;
import cmj.baselibrary.weight.web.OnPageStateListener;
import cmj.baselibrary.weight.web.TDownloadListener;
import cmj.baselibrary.weight.web.TWebChromeClient;
import cmj.baselibrary.weight.web.TWebView;
import cmj.baselibrary.weight.web.TWebViewClient;

import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;
import com.evvovo.R;

import java.net.URLEncoder;

/**
 * 应用内打开网站
 */
@RouteNode(path = "/ZXWebViewVC")
public class WebActivity extends BaseActivity implements OnPageStateListener {

    private ProgressBar mProgress;
    private TWebView mWebView;
    /**
     * Kept so onActivityResult can reach the upload callbacks this client holds.
     */
    private TWebChromeClient mWebChromeClient;
    private AppCompatImageButton mBackIB;
    private AppCompatImageButton mShareIB;
    private Toolbar toolbar;
    private ShareDialog shareDialog;
    private QRCodeDialog QRDialog;

    /**
     * Injected by the router; when null, initView leaves the header as the layout defines it and
     * initData neither loads a page nor sets cookies.
     */
    @Autowired
    WebMessage message;


    @Override
    public void initData(Bundle savedInstanceState) {
        mWebView.postDelayed(() -> {
            // The screen may have closed, and its web view been released, within the delay.
            if (message != null && mWebView != null)
                mWebView.loadUrl(message.getUrl());
        }, 500);
        // Runs at once, well before the 500 ms delayed load, so the uid cookie is already stored
        // when the first request goes out.
        if (message != null)
            synCookies(message.getUrl());
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    public void initView() {
        mProgress = findViewById(R.id.mProgress);
        mProgress.setEnabled(false);
        toolbar = findViewById(R.id.toolbar);
        mWebView = findViewById(R.id.mWebView);
        mBackIB = findViewById(R.id.mBackIB);

        mShareIB = findViewById(R.id.mShareIB);
        if (message != null) {
            // With the header hidden, BarUtil adjusts the web view's top for the status bar, but
            // only below API 21.
            if (!message.isShowHead()) {
                toolbar.setVisibility(View.GONE);
                if (Build.VERSION_CODES.LOLLIPOP > Build.VERSION.SDK_INT)
                    BarUtil.addMarignTopStatusHeight(mWebView, true);
            }
            // A null or empty title keeps the layout's default text.
            if (message.getTitle() != null && message.getTitle().length() > 0) {
                ((TextView) findViewById(R.id.mTitle)).setText(message.getTitle());
            }
            // INVISIBLE keeps the button's space in the toolbar.
            mShareIB.setVisibility(message.isShowShare() ? View.VISIBLE : View.INVISIBLE);
        }

        WebUtil.setWebView(mWebView, this);
        mWebView.setDownloadListener(new TDownloadListener());

        mWebChromeClient = new TWebChromeClient(this);
        mWebView.setWebChromeClient(mWebChromeClient);
        // The chrome client advances the same bar that onPageStarted shows and onPageFinished
        // hides.
        mWebChromeClient.setProgerssBar(mProgress);

        // Passing this as the page-state listener routes onPageStarted and onPageFinished back to
        // this activity.
        mWebView.setWebViewClient(new TWebViewClient(this, mWebView, false, this));
        // Page scripts can reach the bridge under two names, each a separate instance bound to
        // this activity and web view.
        mWebView.addJavascriptInterface(new AppWebJavaScript(this, mWebView), "jsInterfaceGo");
        mWebView.addJavascriptInterface(new AppWebJavaScript(this, mWebView), "jsInterfaceName");
        // Returning true consumes the long press so the web view's own handling does not run;
        // false lets it run.
        mWebView.setOnLongClickListener(v -> {
            WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
            if (hitTestResult == null)
                return false;
            int type = hitTestResult.getType();
            if (type == WebView.HitTestResult.UNKNOWN_TYPE)
                return false;
            if (type == WebView.HitTestResult.EDIT_TEXT_TYPE)
                return true;
            // For an image hit, getExtra holds the image URL, which is handed to the QR code
            // dialog; the press is still not consumed.
            if (type == WebView.HitTestResult.IMAGE_TYPE) {
                QRDialog = QRCodeDialog.newInstance(hitTestResult.getExtra());
                QRDialog.show(getFragmentManager(), "QRDialog");
            }
            return false;
        });

        mBackIB.setOnClickListener(v -> {
            onBackPressed();
        });
        mShareIB.setOnClickListener(v -> {
            // Title and URL are read at tap time, so the page currently on screen is shared.
            shareDialog = ShareDialog.newsIntent(new ShareData(mWebView.getTitle(), mWebView.getTitle(), null, mWebView.getUrl()));
            shareDialog.show(getFragmentManager(), getLocalClassName());
        });
    }

    @Override
    public void onBackPressed() {
        // Steps back through web history first and closes the screen only when no history is left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 同步一下cookie
     */
    private void synCookies(String url) {
        // Does nothing for guests. Any failure in encryption, encoding or cookie storage is only
        // logged, and the page then loads without the uid cookie.
        if (BaseApplication.getInstance().isLogin()) {
            try {
                String cookies = BaseApplication.getInstance().getUserId_2();
                // 对cookie进行加密
                cookies = Algorithm.DesEncrypt(cookies, "YOUR_KEY");
                // createInstance must run before CookieSyncManager.getInstance below, which throws
                // if no instance exists.
                CookieSyncManager.createInstance(this);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                // Clears every cookie without an expiry; the uid cookie set next has none either,
                // so an earlier uid is dropped before the new one is written.
                cookieManager.removeSessionCookie();
                // Scoped to the URL's host only; the encrypted id is URL-encoded because it may
                // contain characters not allowed in a cookie value.
                cookieManager.setCookie(Uri.parse(url).getHost(), "uid=" + URLEncoder.encode(cookies, "utf-8"));
                CookieSyncManager.getInstance().sync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.app_activity_web;
    }


    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Loading an empty page stops the current one; the view is then detached and
            // destroyed, and the field is nulled so the delayed load in initData skips it.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BaseConstant.WEBVIEW_CHOOSER_RESULT_CODE) {//文件选择回调
            // If no upload callback is pending, the result is dropped.
            if (mWebChromeClient.getUploadMessage() == null && mWebChromeClient.getUploadMessageAboveL() == null) {
                return;
            }
            // A cancelled or empty result becomes null so the page's file input is still answered.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null
                    : data.getData();
            // The API 21 and later callback takes precedence when both are set.
            if (mWebChromeClient.getUploadMessageAboveL() != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mWebChromeClient.getUploadMessage() != null) {
                mWebChromeClient.getUploadMessage().onReceiveValue(result);
                mWebChromeClient.setUploadMessage(null);
            }
        } else if (requestCode == AppWebJavaScript.LOGIN_REQUEST_CODE && resultCode == BaseConstant.LOGIN_RESULT_CODE) {
            // After a successful login started from the bridge, the cookie is written again so the
            // page sees the new uid.
            synCookies(message.getUrl());
        }
    }

    @TargetApi(21)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != BaseConstant.WEBVIEW_CHOOSER_RESULT_CODE
                || mWebChromeClient.getUploadMessageAboveL() == null)
            return;
        // Stays null for a cancel or missing data, which the callback receives as no files chosen.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // A multiple selection arrives as ClipData, one URI per item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A non-null data string replaces any clip list with a single URI: two clip items
                // plus a data string yield one URI.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        mWebChromeClient.getUploadMessageAboveL().onReceiveValue(results);
        // Cleared so the next chooser request starts with no stale callback.
        mWebChromeClient.setUploadMessageAboveL(null);
    }

    @Override
    public void onPageStarted() {
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished() {

        mProgress.setProgress(100);
        // The bar is forced to full and stays visible 200 ms before it hides.
        mProgress.postDelayed(() -> {
            mProgress.setVisibility(View.GONE);
        }, 200);
    }
}
