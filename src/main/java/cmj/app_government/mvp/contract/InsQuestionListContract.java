/*
 * Pairs the institution question list view with its presenter. The view asks for a page by index,
 * then either reads that page through getActiveListData after updateActiveList or shows an empty
 * state.
 */
package cmj.app_government.mvp.contract;

import java.util.List;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.common.LoadImpl;
import cmj.baselibrary.data.result.GetGovernInsQuestionResult;

/**
 * 机构问题列表契约
 */
public class InsQuestionListContract {

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void updateActiveList();

        void getEmptyData();
    }

    public interface Presenter extends BasePresenter {

        void getActiveListDataFromNet(int pageIndex);

        List<GetGovernInsQuestionResult> getActiveListData();
    }
}
