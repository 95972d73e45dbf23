package cmj.baselibrary.util;

import android.app.Activity;
import android.content.Intent;

import cmj.baselibrary.data.ShareData;

/**
 * Stand-in for the UMeng share SDK, which cannot be had here: every platform hands the title and
 * link to the system share sheet.
 */
public class ShareUtil {

    /** What a share is about, for the gold a share earns. */
    public enum SHARE_CONNECT_TYPE {
        NEWS
    }

    /** 分享平台 */
    public enum M_SHARE_MEDIA {
        WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
    }

    public void goShare(Activity activity, ShareData data, M_SHARE_MEDIA media) {
        String title = data.getShareTitle() == null ? "" : data.getShareTitle();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, title + " " + data.getShareUrl());
        activity.startActivity(Intent.createChooser(send, "分享到"));
    }
}
