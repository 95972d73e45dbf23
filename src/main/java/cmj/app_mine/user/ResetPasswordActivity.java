/*
 * Resets a forgotten password in two steps on one screen: phone and SMS code first, then the new
 * password entered twice. The steps switch by toggling visibility, and mPhone's visibility tells
 * the Next button and the back arrow which step is active. The presenter sends the SMS code and
 * holds the code that the entered one is checked against locally. The view callbacks
 * updateTimeView and resetPassword start the countdown and close the screen after a reset.
 */
package cmj.app_mine.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cmj.app_mine.R;
import cmj.app_mine.contract.ResetPasswordContract;
import cmj.app_mine.prensenter.ResetPasswordPresenter;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.data.request.ReqFindPassword;
import cmj.baselibrary.util.RegexUtils;
import cmj.baselibrary.weight.TopHeadView;

public class ResetPasswordActivity extends BaseActivity implements ResetPasswordContract.View {
    private TopHeadView mTopHeadView;
    private TextView mPhoneSendSms;
    private EditText mPhone;
    private EditText mPhoneSmsCode;
    private EditText mNewPassword;
    private EditText mRepeatNewPassword;
    private Button mNext;
    private MyCountDownTimer newTimer;
    private ResetPasswordContract.Presenter mPresenter;
    /**
     * Saved when the code is requested and reused in the reset request, so the number sent is the
     * one the code went to, even if the field is edited later.
     */
    private String phone;

    @Override
    public void initData(Bundle savedInstanceState) {
        new ResetPasswordPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_reset_password;
    }

    @Override
    public void initView() {
        mTopHeadView = findViewById(R.id.mTopHeadView);
        mPhoneSendSms = findViewById(R.id.mPhoneSendSms);
        mPhone = findViewById(R.id.mPhone);
        mPhoneSmsCode = findViewById(R.id.mPhoneSmsCode);
        mNewPassword = findViewById(R.id.mNewPassword);
        mRepeatNewPassword = findViewById(R.id.mRepeatNewPassword);
        mNext = findViewById(R.id.mNext);

        mPhoneSendSms.setOnClickListener(view -> {
            phone = mPhone.getText().toString().trim();
            if (!TextUtils.isEmpty(phone)) {
                if (RegexUtils.isMobileSimple(phone)) {
                    // Type 2 is passed for this flow; registration sends 0 or 1.
                    mPresenter.sendSmsCode(phone, 2);
                } else showToastTips("输入的手机号有误");
            } else showToastTips("请输入手机号");
        });

        mNext.setOnClickListener(view -> {
            if (mPhone.getVisibility() == View.VISIBLE) {
                String code = mPhoneSmsCode.getText().toString().trim();
                if (!TextUtils.isEmpty(code)) {
                    // The trimmed input must equal the presenter's stored code exactly before step
                    // two is shown.
                    if (code.equals(mPresenter.getSmsCode())) {
                        toNextView();
                    } else showToastTips("验证码有误");
                } else showToastTips("请输入验证码");
            } else {
                // Step two checks that the passwords match first, then that the length is 6 to 12
                // characters inclusive; for example, 5 characters are rejected and 12 are
                // accepted. Neither check trims.
                if (!mNewPassword.getText().toString().equals(mRepeatNewPassword.getText().toString())) {
                    showToastTips("两次密码输入不一致");
                    return;
                }
                if (TextUtils.isEmpty(mNewPassword.getText()) || mNewPassword.getText().length() < 6 ||
                        mNewPassword.getText().length() > 12) {
                    showToastTips("密码长度在6-12位");
                    return;
                }
                ReqFindPassword params = new ReqFindPassword();
                params.setMobile(phone);
                // The same SMS code is sent again with the new password.
                params.setCode(mPhoneSmsCode.getText().toString().trim());
                params.setNewpwd(mNewPassword.getText().toString());
                mPresenter.resetPassword(params);
            }
        });

        mTopHeadView.setLeftImageClickListener(view -> {
            // On step one the back arrow closes the screen; on step two it returns to step one.
            if (mPhone.getVisibility() == View.VISIBLE)
                finish();
            else
                toUpView();
        });
    }

    @Override
    public void setPresenter(ResetPasswordContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void toNextView() {
        // INVISIBLE keeps the hidden fields' space in the layout, so the form does not shift
        // between steps.
        mPhone.setVisibility(View.INVISIBLE);
        mPhoneSendSms.setVisibility(View.INVISIBLE);
        mPhoneSmsCode.setVisibility(View.INVISIBLE);
        mNewPassword.setVisibility(View.VISIBLE);
        mRepeatNewPassword.setVisibility(View.VISIBLE);
        mNext.setText("确定");
    }

    @Override
    public void toUpView() {
        // Going back stops the countdown and calls onFinish to re-enable the send button, so a new
        // code can be requested at once.
        if (newTimer != null) {
            newTimer.cancel();
            newTimer.onFinish();
        }
        mPhone.setVisibility(View.VISIBLE);
        mPhoneSendSms.setVisibility(View.VISIBLE);
        mPhoneSmsCode.setVisibility(View.VISIBLE);
        mNewPassword.setVisibility(View.INVISIBLE);
        mRepeatNewPassword.setVisibility(View.INVISIBLE);
        mNext.setText("下一步");
    }

    @Override
    public void updateTimeView() {
        // 120 seconds with 1-second ticks, counted down on the send button.
        newTimer = new MyCountDownTimer(120000, 1000);
        newTimer.start();
    }

    @Override
    public void resetPassword() {
        showToastTips("密码重置成功，请重新登录", true);
        finish();
    }

    @Override
    public View getStatueLayout(int status) {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Cancelled before destruction so no later tick updates the views of a destroyed activity.
        if (newTimer != null) newTimer.cancel();
        super.onDestroy();
    }

    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Disabled during the countdown, so no new code can be requested until onFinish runs.
            mPhoneSendSms.setEnabled(false);
            mPhoneSendSms.setText(l / 1000 + "S");
        }

        @Override
        public void onFinish() {
            mPhoneSendSms.setEnabled(true);
            mPhoneSendSms.setText("获取验证码");
        }
    }
}
