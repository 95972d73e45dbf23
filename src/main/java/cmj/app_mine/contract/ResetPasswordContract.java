/*
 * Links the password-reset flow to its presenter, which sends an SMS code to a phone number with a
 * type, keeps the code the server returned, and submits a ReqFindPassword; the view moves between
 * steps with toNextView and toUpView.
 */
package cmj.app_mine.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.common.LoadImpl;
import cmj.baselibrary.data.request.ReqFindPassword;

/**
 * 找回密码契约
 */
public class ResetPasswordContract {
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void toNextView();
        void toUpView();
        /** 验证码已发出 */
        void updateTimeView();
        /** 密码已重置 */
        void resetPassword();
    }

    public interface Presenter extends BasePresenter {
        void sendSmsCode(String phone, int type);
        /** 服务器发出的验证码 */
        String getSmsCode();
        void resetPassword(ReqFindPassword req);
    }
}
