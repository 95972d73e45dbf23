/*
 * Links the profile screen to its presenter: the view exposes one update method per shown field
 * (sex, user name, phone, verification flag), while the presenter's only action beyond
 * BasePresenter is updateSex.
 */
package cmj.app_mine.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.common.LoadImpl;

/**
 * 用户信息契约
 */
public class UserMessageContract {
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updateSexView(String sex);
        void updateUserName(String userName);
        void updatePhone(String phone);
        void updateAthu(boolean athu);
    }

    public interface Presenter extends BasePresenter {
        /** sex: 1 男, 0 女 */
        void updateSex(int sex);
    }
}
