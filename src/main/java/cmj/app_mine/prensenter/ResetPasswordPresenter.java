/*
 * Drives the password recovery screen. It asks the server to send an SMS code to a phone and, on
 * success, keeps the first value the server returns so the screen can compare it through
 * getSmsCode. Resetting the password is a separate call: its success goes straight to the view,
 * and its failure only shows the server message. Nothing is loaded when the presenter is bound.
 */
package cmj.app_mine.prensenter;

import java.util.ArrayList;

import cmj.app_mine.contract.ResetPasswordContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqFindPassword;
import cmj.baselibrary.data.request.ReqSendSmsCode;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

/**
 * 找回密码: 发送验证码 (保留服务器发出的验证码供页面核对), 重置密码
 */
public class ResetPasswordPresenter implements ResetPasswordContract.Presenter {
    private ResetPasswordContract.View mView;
    /**
     * Null until a send succeeds with a non-empty reply; a later send overwrites it.
     */
    private String smsCode;

    public ResetPasswordPresenter(ResetPasswordContract.View view) {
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
    public void sendSmsCode(String phone, int type) {
        ReqSendSmsCode req = new ReqSendSmsCode();
        req.setMobile(phone);
        req.setType(type);
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).sendSmsCode(req, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<String>() {
            @Override
            public void onProcessResult(ArrayList<String> data) {
                // An empty reply keeps the previous code but still starts the view's timer.
                if (!data.isEmpty()) smsCode = data.get(0);
                mView.updateTimeView();
            }

            @Override
            public void onProcessResultBean(BaseArrayResult result) {
                // Shows the server message for both outcomes, flagged with success.
                mView.showToastTips(result.msg, result.isSuccessRequest());
            }
        }));
    }

    @Override
    public String getSmsCode() {
        return smsCode;
    }

    @Override
    public void resetPassword(ReqFindPassword req) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).findPassword(req, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<Object>() {
            @Override
            public void onProcessResult(ArrayList<Object> data) {
                mView.resetPassword();
            }

            @Override
            public void onProcessResultBean(BaseArrayResult result) {
                // Only failures are reported here; success reaches the view through
                // onProcessResult.
                if (!result.isSuccessRequest()) mView.showToastTips(result.msg, false);
            }
        }));
    }
}
