/*
 * Registers a new account or binds a phone number, depending on the routed type (0 registers, any
 * other value binds). The user asks for an SMS code, which starts a 120-second countdown on the
 * send button. The user then submits the code, the password twice and an optional referral code.
 * Validation marks bad fields by turning their hint red and changing its text rather than with
 * toasts. Both submit paths build the same ReqRegister and differ only in the API call and the
 * messages shown.
 */
package cmj.app_mine.user;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import cmj.app_mine.R;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqRegister;
import cmj.baselibrary.data.request.ReqSendSmsCode;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;
import cmj.baselibrary.util.RegexUtils;
import cmj.baselibrary.weight.TopHeadView;

import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.ArrayList;

/**
 * @description 注册
 */
@RouteNode(path = "/register", desc = "注册")
public class RegisterActivity extends BaseActivity {
    /**
     * Injected by the router. The title, the SMS code type and the submit path all branch on 0
     * versus any other value.
     */
    @Autowired
    int type = 0;
    private AppCompatEditText mLoginPhone;
    private AppCompatEditText mLoginSmsCode;
    private AppCompatEditText mRegisterPassword;
    private AppCompatEditText mRegisterPasswordSure;
    private AppCompatEditText mRegisterRecommendCode;
    private TopHeadView mTopHeadView;
    private TextView mRegisterSendSms;


    @Override
    public void initData(Bundle savedInstanceState) {
        mTopHeadView.setTitle(type == 0 ? "注册" : "绑定手机号");
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_register;
    }

    @Override
    public void initView() {
        mTopHeadView = findViewById(R.id.mTopHeadView);
        mRegisterSendSms = findViewById(R.id.mRegisterSendSms);
        mLoginPhone = findViewById(R.id.mLoginPhone);
        mLoginSmsCode = findViewById(R.id.mLoginSmsCode);
        mRegisterPassword = findViewById(R.id.mRegisterPassword);
        mRegisterPasswordSure = findViewById(R.id.mRegisterPasswordSure);
        mRegisterRecommendCode = findViewById(R.id.mRegisterRecommendCode);

        mRegisterSendSms.setOnClickListener(view -> {
            // The phone must be non-empty and match the simple mobile pattern; a non-matching
            // number does nothing, with no hint. The timer is created once and restarted on later
            // valid taps.
            if (!isEmptyEditText(mLoginPhone, "手机号不能为空") && RegexUtils.isMobileSimple(mLoginPhone.getText())) {
                // 120000 ms in total with 1000 ms ticks; the button shows the whole seconds left,
                // so 45500 ms left shows 45S.
                if (timer == null) timer = new MyCountDownTimer(120000, 1000);
                timer.start();

                ReqSendSmsCode smsCode = new ReqSendSmsCode();
                smsCode.setMobile(mLoginPhone.getText().toString());
                // 0 register, 1 bind the phone
                smsCode.setType(type == 0 ? 0 : 1);
                ApiClient.getApiClientInstance(this).sendSmsCode(smsCode,
                        new SimpleArrayCallBack<>(null, new ProcessArrayCallBack() {
                            @Override
                            public void onProcessResultBean(BaseArrayResult result) {
                                // A null result counts as a failure.
                                if (result != null && result.isSuccessRequest()) {
                                    showToastTips("短信验证码发送成功", true);
                                } else {
                                    showToastTips("短信验证码发送失败", false);
                                }
                            }

                            @Override
                            public void onProcessResult(ArrayList arrayResult) {

                            }
                        }));
            }
        });

        findViewById(R.id.mRegisterGo).setOnClickListener(view -> {
            // The checks short-circuit in order, so only the first empty field gets the red hint;
            // the passwords are compared only once all three fields are filled.
            if (!isEmptyEditText(mLoginSmsCode, "验证码不能为空") && !isEmptyEditText(mRegisterPassword, "密码不能为空") &&
                    !isEmptyEditText(mRegisterPasswordSure, "确认密码不能为空") &&
                    isSamePassword(mRegisterPassword, mRegisterPasswordSure)) {
                if (type == 0) {
                    goRegister();
                } else {
                    goOtherRegister();
                }
            }
        });

    }

    /**
     * Sends the mobile, code, password and referral code (which may be an empty string). On
     * success the activity finishes so the user can go back and log in.
     */
    private void goRegister() {
        ReqRegister register = new ReqRegister();
        register.setMobile(mLoginPhone.getText().toString());
        register.setCode(mLoginSmsCode.getText().toString());
        register.setPassword(mRegisterPassword.getText().toString());
        register.setReferralcode(mRegisterRecommendCode.getText().toString());
        ApiClient.getApiClientInstance(this).goRegister(register, new SimpleArrayCallBack<>(null
                , new ProcessArrayCallBack() {
            @Override
            public void onProcessResultBean(BaseArrayResult result) {
                if (result != null && result.isSuccessRequest()) {
                    showToastTips("注册成功,请前去登录~", true);
                    RegisterActivity.this.finish();
                } else {
                    showToastTips("注册失败", false);
                }
            }

            @Override
            public void onProcessResult(ArrayList arrayResult) {

            }
        }));
    }

    /**
     * Builds the same request as goRegister but sends it to bindPhone; on failure it shows the
     * server's msg when a result exists.
     */
    private void goOtherRegister() {
        ReqRegister register = new ReqRegister();
        register.setMobile(mLoginPhone.getText().toString());
        register.setCode(mLoginSmsCode.getText().toString());
        register.setPassword(mRegisterPassword.getText().toString());
        register.setReferralcode(mRegisterRecommendCode.getText().toString());
        ApiClient.getApiClientInstance(this).bindPhone(register, new SimpleArrayCallBack<>(null
                , new ProcessArrayCallBack() {
            @Override
            public void onProcessResultBean(BaseArrayResult result) {
                if (result != null && result.isSuccessRequest()) {
                    showToastTips("绑定成功", true);
                    RegisterActivity.this.finish();
                } else {
                    showToastTips(result != null ? result.msg : "绑定失败", false);
                }
            }

            @Override
            public void onProcessResult(ArrayList arrayResult) {

            }
        }));
    }

    /**
     * Compares the exact, untrimmed texts. On a mismatch it clears the confirm field so the red
     * error hint becomes visible there.
     */
    private boolean isSamePassword(EditText pwEt, EditText surePwEt) {
        if (!pwEt.getText().toString().equals(surePwEt.getText().toString())) {
            surePwEt.setText("");
            surePwEt.setHintTextColor(Color.parseColor("#f7605e"));
            surePwEt.setHint("密码输入不一致");
            return false;
        }
        return true;
    }

    private boolean isEmptyEditText(EditText editText, String hint) {
        // Whitespace-only input counts as empty. The text is not cleared, so the red hint shows
        // only if the field is really blank.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            editText.setHintTextColor(Color.parseColor("#f7605e"));
            editText.setHint(hint);
            return true;
        }
        return false;
    }

    /**
     * Created on the first valid send tap and set back to null in onDestroy.
     */
    MyCountDownTimer timer;

    //倒计时
    class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 间隔时间
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // The button stays disabled while ticking, so it cannot restart the countdown before
            // it ends.
            mRegisterSendSms.setEnabled(false);
            mRegisterSendSms.setText(l / 1000 + "S");
        }

        @Override
        public void onFinish() {
            mRegisterSendSms.setEnabled(true);
            mRegisterSendSms.setText("获取验证码");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            // onFinish is called by hand to restore the button label, because cancel alone does
            // not call it.
            timer.onFinish();
            timer.cancel();
            timer = null;
        }
    }
}
