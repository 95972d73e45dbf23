/*
 * Links the personal-centre screen to its presenter: the presenter supplies the menu rows and the
 * unread-notice counts, clears the cache and runs third-party sign-in, while the view redraws its
 * login state and header and opens phone binding.
 */
package cmj.app_mine.contract;

import cmj.app_mine.data.MineData;
import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.common.LoadImpl;
import cmj.baselibrary.data.result.GetUserNoticeNumResult;
import cmj.baselibrary.data.result.OtherLoginMessage;

import java.util.List;

/**
 * 个人中心契约
 */
public class MineContract {
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updateLoginState(boolean isLogin);
        void updateMineView();
        void showCallDialog();
        void goBindingPhone();
    }

    public interface Presenter extends BasePresenter {
        List<MineData> getMineListData();
        void clearCache();
        GetUserNoticeNumResult getUserNoticeData();
        void goOtherLogin(OtherLoginMessage msg);
    }
}
