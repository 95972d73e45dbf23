/*
 * Links the user-activity screen to its presenter: a page is requested by index with
 * requestDynamicData, and the view reads the list with getListData when updateListView is called.
 */
package cmj.app_mine.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.common.LoadImpl;
import cmj.baselibrary.data.result.GetUserDynamicResult;

import java.util.List;

/**
 * 用户动态契约
 */
public class UserDynamicContract {
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updateListView();
    }

    public interface Presenter extends BasePresenter {
        void requestDynamicData(int pageIndex);
        List<GetUserDynamicResult> getListData();
    }
}
