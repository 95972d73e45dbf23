/*
 * Carries one third-party account as a plain bean: a platform code plus the account's openid,
 * nickname and avatar image. Being Serializable, it can travel in an Intent extra or a Bundle
 * between screens.
 */
package cmj.baselibrary.data.result;

import java.io.Serializable;

/**
 * 第三方登录结果: the platform account that signed in, handed to the server's third-party login and
 * to phone binding.
 */
public class OtherLoginMessage implements Serializable {
    /**
     * Values for type, one per platform; neither the constructor nor setType checks that type
     * holds one of them.
     */
    public static final int TYPE_WECHAT = 1;
    public static final int TYPE_QQ = 2;
    public static final int TYPE_SINA = 3;

    private int type;
    private String openid;
    private String nickname;
    private String headimg;

    /**
     * No-argument form leaves type at 0, which matches none of the codes, and all strings null.
     */
    public OtherLoginMessage() {
    }

    public OtherLoginMessage(int type, String openid, String nickname, String headimg) {
        this.type = type;
        this.openid = openid;
        this.nickname = nickname;
        this.headimg = headimg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }
}
