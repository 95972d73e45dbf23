/*
 * Chrome client that drives an optional progress bar and answers file-upload requests from pages
 * by starting a system content chooser for the activity's result. The page's callback is stored in
 * one of two fields: the single-Uri one for the older openFileChooser entry and the Uri-array one
 * for onShowFileChooser. Getters and setters expose both callbacks to whatever code handles the
 * chooser result for BaseConstant.WEBVIEW_CHOOSER_RESULT_CODE.
 */
package cmj.baselibrary.weight.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cmj.baselibrary.constant.BaseConstant;

/**
 * 网页进度与文件选择: the chooser's result comes back to the activity with request code 8192.
 */
public class TWebChromeClient extends WebChromeClient {
    private final Activity activity;
    private ProgressBar progressBar;
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    public TWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    public void setProgerssBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Without a bar, only the superclass sees the progress.
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
            // Any value below 100 makes the bar visible.
            if (newProgress < 100) progressBar.setVisibility(View.VISIBLE);
        }
    }

    /** Android 4.1 – 4.4 (hidden API). */
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        uploadMessage = callback;
        choose(acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        uploadMessageAboveL = callback;
        // Only the first accepted type is used; with none, choose() falls back to any type.
        String[] types = params.getAcceptTypes();
        choose(types != null && types.length > 0 ? types[0] : null);
        // Returning true tells the WebView that this client has taken the callback and will answer
        // it.
        return true;
    }

    private void choose(String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(acceptType == null || acceptType.isEmpty() ? "*/*" : acceptType);
        // The chooser wrapper lets the user pick the app that supplies the file.
        activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), BaseConstant.WEBVIEW_CHOOSER_RESULT_CODE);
    }

    public ValueCallback<Uri> getUploadMessage() {
        return uploadMessage;
    }

    public void setUploadMessage(ValueCallback<Uri> uploadMessage) {
        this.uploadMessage = uploadMessage;
    }

    public ValueCallback<Uri[]> getUploadMessageAboveL() {
        return uploadMessageAboveL;
    }

    public void setUploadMessageAboveL(ValueCallback<Uri[]> uploadMessageAboveL) {
        this.uploadMessageAboveL = uploadMessageAboveL;
    }
}
