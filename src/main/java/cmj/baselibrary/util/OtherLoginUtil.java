package cmj.baselibrary.util;

import android.app.Activity;
import android.content.Intent;

import cmj.baselibrary.data.result.OtherLoginMessage;

/**
 * Stand-in for the WeChat, QQ and Sina sign-in SDKs, which cannot be had here: each login "signs
 * in" at once as this device's account on that platform (a stable stand-in openid) and hands it to
 * the listener.
 */
public class OtherLoginUtil {
    private final Activity activity;
    private OtherMessageListener listener;

    public interface OtherMessageListener {
        void onSuccess(OtherLoginMessage message);
    }

    public OtherLoginUtil(Activity activity) {
        this.activity = activity;
    }

    public void setOnOtherLoginListener(OtherMessageListener listener) {
        this.listener = listener;
    }

    public void loginWechat() {
        login(OtherLoginMessage.TYPE_WECHAT, "wechat", "微信用户");
    }

    public void loginQQ() {
        login(OtherLoginMessage.TYPE_QQ, "qq", "QQ用户");
    }

    public void loginSina() {
        login(OtherLoginMessage.TYPE_SINA, "sina", "微博用户");
    }

    private void login(int type, String platform, String nickname) {
        if (listener != null && !activity.isFinishing())
            listener.onSuccess(new OtherLoginMessage(type, platform + "_" + PushUtil.getDeviceTokenForSN(), nickname, null));
    }

    /** The SDKs' result callback; the stand-in has none. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
