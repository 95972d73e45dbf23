/*
 * Download handler that opens the file URL with an ACTION_VIEW intent from the application
 * context, leaving the actual download to whichever app takes the intent.
 */
package cmj.baselibrary.weight.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.util.LogUtil;

/**
 * 网页下载: hands the file to the system (browser / download manager).
 */
public class TDownloadListener implements DownloadListener {

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            // NEW_TASK is required because the intent is started from the application context, not
            // from an activity.
            BaseApplication.getInstance().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            LogUtil.e("no app for " + url);
        }
    }
}
