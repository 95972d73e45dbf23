/*
 * Links the identity-verification screen to its presenter: the view hands a filled
 * ReqAuthentication to goAuthentication and is called back through updateView.
 */
package cmj.app_mine.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.common.LoadImpl;
import cmj.baselibrary.data.request.ReqAuthentication;

/**
 * 身份认证契约
 */
public class AuthenticationEditContract {
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        /** 认证成功 */
        void updateView();
    }

    public interface Presenter extends BasePresenter {
        void goAuthentication(ReqAuthentication req);
    }
}
