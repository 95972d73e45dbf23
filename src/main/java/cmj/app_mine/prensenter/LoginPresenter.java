/*
 * Drives the login screen: goLogin validates and sends the typed credentials, and goOtherLogin
 * hands third-party sign-in to MinePresenter.otherLogin. Both paths reach loggedIn only after the
 * user data is stored in BaseApplication, so the caller that receives LOGIN_RESULT_CODE can read
 * the signed-in user at once.
 */
package cmj.app_mine.prensenter;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;

import cmj.app_mine.contract.LoginContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqLogin;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.baselibrary.data.result.OtherLoginMessage;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

/**
 * 登录: 账号密码登录或第三方登录, 成功后保存用户并以 LOGIN_RESULT_CODE 关闭登录页
 */
public class LoginPresenter implements LoginContract.Presenter {
    private LoginContract.View mView;

    public LoginPresenter(LoginContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    @Override
    public void goLogin() {
        String account = mView.getAccountContent();
        String password = mView.getPassword();
        // The account is checked first, so with both fields empty only the phone-number prompt
        // shows.
        if (TextUtils.isEmpty(account)) {
            mView.showToastTips("请输入手机号", false);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mView.showToastTips("请输入密码", false);
            return;
        }
        ReqLogin req = new ReqLogin();
        req.setAccount(account);
        req.setPassword(password);
        ApiClient.getApiClientInstance(mView.getContext()).goLogin(req, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetMemberMessageResult>() {
            @Override
            public void onProcessResult(ArrayList<GetMemberMessageResult> data) {
                // An empty list stores no user and leaves the login screen open.
                if (!data.isEmpty()) {
                    BaseApplication.getInstance().setUserData(data.get(0));
                    loggedIn();
                }
            }

            @Override
            public void onProcessResultBean(BaseArrayResult result) {
                mView.showToastTips(result.msg, result.isSuccessRequest());
            }
        }));
    }

    @Override
    public void goOtherLogin(OtherLoginMessage msg) {
        // mView::goBindingPhone captures the current view now; a new third-party account goes to
        // phone binding instead of finishing this screen.
        MinePresenter.otherLogin(mView, msg, this::loggedIn, mView::goBindingPhone);
    }

    private void loggedIn() {
        // The view's context has to be the login Activity for the cast and the result code to
        // work.
        Activity activity = (Activity) mView.getContext();
        activity.setResult(BaseConstant.LOGIN_RESULT_CODE);
        activity.finish();
    }
}
