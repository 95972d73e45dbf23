/*
 * Binds a phone number to a third-party account. The caller passes the account details as the msg
 * extra; the user asks for an SMS code, then submits the phone together with that code. After a
 * successful send, the send button stays disabled for a two-minute countdown. A successful bind
 * stores the returned user in the application, sets BIND_RESULT_CODE as the result and closes the
 * screen; any failure only shows the server message.
 */
package cmj.app_mine.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import cmj.app_mine.R;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqSendSmsCode;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.baselibrary.data.result.OtherLoginMessage;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;
import cmj.baselibrary.util.RegexUtils;
import cmj.baselibrary.weight.TopHeadView;

/**
 * 绑定手机号: 第三方账号首次登录时绑定手机号, 成功后登录并以 1000 返回
 */
public class BindingPhoneActivity extends BaseActivity {
    /**
     * Result code the caller checks to know the bind went through.
     */
    public static final int BIND_RESULT_CODE = 1000;
    private EditText mPhone, mSmsCode;
    private TextView mSendSms;
    /**
     * Null until the first successful send; onDestroy cancels it.
     */
    private CountDownTimer timer;

    public static Intent newIntance(Context context, OtherLoginMessage msg) {
        // The message must be serializable, since bind reads it back under the same key with
        // getSerializableExtra.
        return new Intent(context, BindingPhoneActivity.class).putExtra("msg", msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_binding_phone;
    }

    @Override
    public void initView() {
        TopHeadView head = findViewById(R.id.mTopHeadView);
        head.setTitle("绑定手机号");
        head.setLeftImageClickListener(v -> finish());
        mPhone = findViewById(R.id.mPhone);
        mSmsCode = findViewById(R.id.mSmsCode);
        mSendSms = findViewById(R.id.mSendSms);
        mSendSms.setOnClickListener(v -> sendSmsCode());
        findViewById(R.id.mBind).setOnClickListener(v -> bind());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * Returns the trimmed phone, or null after a toast saying why; an empty field and a malformed
     * number get different messages.
     */
    private String phone() {
        String phone = mPhone.getText().toString().trim();
        if (!RegexUtils.isMobileSimple(phone)) {
            showToastTips(phone.isEmpty() ? "请输入手机号" : "输入的手机号有误");
            return null;
        }
        return phone;
    }

    private void sendSmsCode() {
        String phone = phone();
        if (phone == null) return;
        ReqSendSmsCode req = new ReqSendSmsCode();
        req.setMobile(phone);
        req.setType(1);
        // The callback gets a null view, and messages are shown by onProcessResultBean below.
        ApiClient.getApiClientInstance(this).sendSmsCode(req, new SimpleArrayCallBack<>(null, new ProcessArrayCallBack<String>() {
            @Override
            public void onProcessResult(ArrayList<String> data) {
                // Disabled first so the code cannot be requested again during the countdown.
                mSendSms.setEnabled(false);
                // Runs for 120000 ms in 1000 ms ticks; a tick with 119500 ms left shows "119S".
                timer = new CountDownTimer(120000, 1000) {
                    @Override
                    public void onTick(long l) {
                        mSendSms.setText(l / 1000 + "S");
                    }

                    @Override
                    public void onFinish() {
                        // Re-enabled with its original label when the countdown ends.
                        mSendSms.setEnabled(true);
                        mSendSms.setText("获取验证码");
                    }
                }.start();
            }

            @Override
            public void onProcessResultBean(BaseArrayResult result) {
                // Shows the server message after success and failure alike.
                showToastTips(result.msg);
            }
        }));
    }

    private void bind() {
        String phone = phone();
        if (phone == null) return;
        if (TextUtils.isEmpty(mSmsCode.getText().toString().trim())) {
            showToastTips("请输入验证码");
            return;
        }
        // the third-party account, with the phone and the code
        JSONObject req = (JSONObject) JSON.toJSON(getIntent().getSerializableExtra("msg"));
        req.put("mobile", phone);
        // The code is trimmed the same way as in the check above, so surrounding spaces never
        // reach the server.
        req.put("code", mSmsCode.getText().toString().trim());
        ApiClient.getApiClientInstance(this).bindPhone(req, new SimpleArrayCallBack<>(null, new ProcessArrayCallBack<GetMemberMessageResult>() {
            @Override
            public void onProcessResult(ArrayList<GetMemberMessageResult> data) {
                // The first user in the reply becomes the logged-in user before the result is set.
                BaseApplication.getInstance().setUserData(data.get(0));
                setResult(BIND_RESULT_CODE);
                finish();
            }

            @Override
            public void onProcessResultBean(BaseArrayResult result) {
                showToastTips(result.msg);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer ticks into a finished screen.
        if (timer != null) timer.cancel();
    }
}
