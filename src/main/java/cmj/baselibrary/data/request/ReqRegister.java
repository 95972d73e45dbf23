/*
 * Gathers what a sign-up needs: the mobile number, the SMS code sent to it by a ReqSendSmsCode
 * request of type 0, the chosen password and a referral code, each filled through its setter.
 */
package cmj.baselibrary.data.request;

/**
 * 注册
 */
public class ReqRegister {
    private String mobile;
    private String code; // 短信验证码
    private String password;
    private String referralcode; // 推荐码

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getReferralcode() {
        return referralcode;
    }

    public void setReferralcode(String referralcode) {
        this.referralcode = referralcode;
    }
}
