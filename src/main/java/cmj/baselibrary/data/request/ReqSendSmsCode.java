/*
 * Asks for an SMS code for a mobile number; type sets what the code is for.
 */
package cmj.baselibrary.data.request;

/**
 * 短信验证码: type 0 注册, 1 绑定手机号, 2 找回密码
 */
public class ReqSendSmsCode {
    private String mobile;
    /**
     * Defaults to 0, so a request whose type is never set asks for a registration code.
     */
    private int type;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
