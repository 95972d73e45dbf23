/*
 * Shows a fixed newspaper page inside a fragment, without routed parameters. initView sets up the
 * TWebView much as the activity screen does, and adds DOM storage and zoom controls. initData
 * titles the header, syncs the uid cookie for the page's host and loads the page after 500 ms. The
 * back button is hidden on the start page and steps back through web history, and onPageFinished
 * decides again from the loaded URL whether to show it. onDestroy releases the web view.
 */
package com.evvovo.ui;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.widget.ProgressBar;
import android.widget.TextView;

import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.common.BaseFragment;
import cmj.baselibrary.data.ShareData;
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

import com.evvovo.R;

import java.net.URLEncoder;

public class WebFragment extends BaseFragment implements OnPageStateListener {
    private ProgressBar mProgress;
    private TWebView mWebView;
    private AppCompatImageButton mBackIB;
    private AppCompatImageButton mShareIB;
    private TextView mTitle;
    private TWebChromeClient mWebChromeClient;
    private ShareDialog shareDialog;

    /**
     * Uses mTitle and mWebView, which are assigned in initView, so initView must have run first.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mTitle.setText("读报");
        // The cookie sync below runs before this delayed load fires; the null check covers a
        // fragment destroyed within the delay.
        mWebView.postDelayed(() -> {
            if (mWebView != null)
                mWebView.loadUrl("http://newspaper.example/newdzb/");
        }, 500);
        // Below API 21 BarUtil adjusts the web view's top for the status bar, since this screen
        // has no toolbar handling of its own.
        if (Build.VERSION_CODES.LOLLIPOP > Build.VERSION.SDK_INT)
            BarUtil.addMarignTopStatusHeight(mWebView, true);
        synCookies("http://newspaper.example/newdzb/");
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    public void initView() {
        mProgress = contentView.findViewById(R.id.mProgress);
        mProgress.setEnabled(false);

        mWebView = contentView.findViewById(R.id.mWebView);
        WebUtil.setWebView(mWebView, mActivity);

        // Applied after WebUtil.setWebView so these options take effect even if it set the same
        // ones.
        WebSettings settings = mWebView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);//支持缩放
        settings.setDisplayZoomControls(true);//显示缩放按钮

        mWebView.setDownloadListener(new TDownloadListener());
        mWebChromeClient = new TWebChromeClient(mActivity);
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebChromeClient.setProgerssBar(mProgress);

        // Passing this fragment as the page-state listener routes page start and finish back here.
        mWebView.setWebViewClient(new TWebViewClient(mActivity, mWebView, false, this));
        mWebView.addJavascriptInterface(new AppWebJavaScript(mActivity, mWebView), "jsInterfaceGo");
        mWebView.addJavascriptInterface(new AppWebJavaScript(mActivity, mWebView), "jsInterfaceName");

        mBackIB = contentView.findViewById(R.id.mBackIB);
        // Hidden at first since there is no history yet; the click handler and onPageFinished
        // toggle it.
        mBackIB.setVisibility(View.INVISIBLE);
        mTitle = contentView.findViewById(R.id.mTitle);
        mShareIB = contentView.findViewById(R.id.mShareIB);

        // Steps back only when history exists, and hides itself once no earlier page remains.
        mBackIB.setOnClickListener(v -> {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                if (!mWebView.canGoBack()) {
                    mBackIB.setVisibility(View.INVISIBLE);
                }
            }
        });
        mShareIB.setOnClickListener(v -> {
            // Title and URL are read at tap time, so the page on screen is shared.
            shareDialog = ShareDialog.newsIntent(new ShareData(mWebView.getTitle(), mWebView.getTitle(), null, mWebView.getUrl()));
            shareDialog.show(mActivity.getFragmentManager(), getClass().getName());
        });
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // An empty page stops the current load before the view is detached and destroyed;
            // nulling the field makes the delayed load skip.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * 同步一下cookie
     */
    private void synCookies(String url) {
        // Guests get no cookie. Otherwise the encrypted user id is URL-encoded and stored as uid
        // for the host only, after session cookies are cleared; failures are only logged.
        if (BaseApplication.getInstance().isLogin()) {
            try {
                String cookies = BaseApplication.getInstance().getUserId_2();
                // 对cookie进行加密
                cookies = Algorithm.DesEncrypt(cookies, "YOUR_KEY");
                CookieSyncManager.createInstance(mActivity);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.removeSessionCookie();
                cookieManager.setCookie(Uri.parse(url).getHost(), "uid=" + URLEncoder.encode(cookies, "utf-8"));
                CookieSyncManager.getInstance().sync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_web;
    }

    @Override
    public void onPageStarted() {
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished() {
        // Exact string match, so the button is hidden only when the loaded URL equals the start
        // URL; a redirect to a different URL shows it.
        mBackIB.setVisibility(mWebView.getUrl().equals("http://newspaper.example/newdzb/") ? View.INVISIBLE : View.VISIBLE);
        mProgress.setProgress(100);
        // The bar is forced to full and hides 200 ms later.
        mProgress.postDelayed(() -> {
            mProgress.setVisibility(View.GONE);
        }, 200);
    }
}
