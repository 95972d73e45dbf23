/*
 * Collects an account and password for the presenter's login, and starts QQ, WeChat or Sina login
 * through a single OtherLoginUtil created on first use. A successful third-party login stores its
 * message and passes it to the presenter. The presenter may then call goBindingPhone, which sends
 * that stored message to BindingPhoneActivity. When that screen returns its bind result code, this
 * screen reports BaseConstant.LOGIN_RESULT_CODE to its own caller and closes. Activity results are
 * also forwarded to OtherLoginUtil.
 */
package cmj.app_mine.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;

import cmj.app_mine.R;
import cmj.app_mine.contract.LoginContract;
import cmj.app_mine.prensenter.LoginPresenter;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.result.OtherLoginMessage;
import cmj.baselibrary.util.ActivityUtil;
import cmj.baselibrary.util.OtherLoginUtil;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.RouteNode;

@RouteNode(path = "/login", desc = "登录")
public class LoginActivity extends BaseActivity implements LoginContract.View, OtherLoginUtil.OtherMessageListener {
    private AppCompatEditText mLoginPhone;
    private AppCompatEditText mLoginPassword;
    private Button mLoginGo;
    private LoginContract.Presenter mPresenter;
    /**
     * Created on the first third-party button tap and shared by all three buttons, so its listener
     * is registered only once.
     */
    private OtherLoginUtil otherLoginUtil;
    /**
     * Last third-party login message; onSuccess sets it before the presenter is asked to log in,
     * so goBindingPhone has it.
     */
    private OtherLoginMessage msg;

    @Override
    public void initData(Bundle savedInstanceState) {
        new LoginPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_login;
    }

    @Override
    public void initView() {
        mLoginPhone = findViewById(R.id.mLoginPhone);
        mLoginPassword = findViewById(R.id.mLoginPassword);
        mLoginGo = findViewById(R.id.mLoginGo);
        mLoginGo.setOnClickListener(view -> mPresenter.goLogin());

        findViewById(R.id.mLoginRegister).setOnClickListener(view -> {
            UIRouter.getInstance().openUri(this, "pmsm://mine/register", null);
        });
        findViewById(R.id.mLoginForget).setOnClickListener(view -> ActivityUtil.startActivity(ResetPasswordActivity.class));
        findViewById(R.id.mLoginQQ).setOnClickListener(view -> {
            if (null == otherLoginUtil) {
                otherLoginUtil = new OtherLoginUtil(this);
                otherLoginUtil.setOnOtherLoginListener(this);
            }
            otherLoginUtil.loginQQ();
        });
        findViewById(R.id.mLoginWechat).setOnClickListener(view -> {
            if (null == otherLoginUtil) {
                otherLoginUtil = new OtherLoginUtil(this);
                otherLoginUtil.setOnOtherLoginListener(this);
            }
            otherLoginUtil.loginWechat();
        });
        findViewById(R.id.mLoginSina).setOnClickListener(view -> {
            if (null == otherLoginUtil) {
                otherLoginUtil = new OtherLoginUtil(this);
                otherLoginUtil.setOnOtherLoginListener(this);
            }
            otherLoginUtil.loginSina();
        });
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public String getAccountContent() {
        // Trimmed so that surrounding spaces never reach the presenter; an empty field gives an
        // empty string.
        return mLoginPhone.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return mLoginPassword.getText().toString().trim();
    }

    @Override
    public void goBindingPhone() {
        startActivityForResult(BindingPhoneActivity.newIntance(this, msg), 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request that comes back with the bind code closes this screen with the login result,
        // whatever its request code.
        if (resultCode == BindingPhoneActivity.BIND_RESULT_CODE) {
            setResult(BaseConstant.LOGIN_RESULT_CODE);
            finish();
        }
        // Every result is also passed on so the third-party login can complete; this is skipped if
        // no third-party button was tapped.
        if (null != otherLoginUtil) {
            otherLoginUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSuccess(OtherLoginMessage message) {
        msg = message;
        mPresenter.goOtherLogin(message);
    }

    @Override
    public View getStatueLayout(int holderType) {
        return null;
    }

    @Override
    public Context getContext() {
        // Gives the presenter this activity as its Context.
        return this;
    }
}
