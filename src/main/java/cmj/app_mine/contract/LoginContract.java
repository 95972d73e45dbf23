/*
 * Links the login screen to its presenter: the presenter pulls the typed account and password from
 * the view rather than taking them as arguments, and asks the view to open phone binding for a new
 * third-party account.
 */
package cmj.app_mine.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.common.LoadImpl;
import cmj.baselibrary.data.result.OtherLoginMessage;

/**
 * 登录契约
 */
public class LoginContract {
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        String getAccountContent();
        String getPassword();
        void goBindingPhone();
    }

    public interface Presenter extends BasePresenter {
        void goLogin();
        void goOtherLogin(OtherLoginMessage msg);
    }
}
