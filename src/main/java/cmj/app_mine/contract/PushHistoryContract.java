/*
 * Links the push-history screen to its presenter: pages are requested by index and read back with
 * getPushHistoryData, and the view has one callback for the list and a separate one for its state.
 */
package cmj.app_mine.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.common.LoadImpl;
import cmj.baselibrary.data.result.GetPushListResult;

import java.util.List;

/**
 * 推送历史契约
 */
public class PushHistoryContract {
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updateView();
        void updateStateView();
    }

    public interface Presenter extends BasePresenter {
        void requestPushHistoryData(int pageIndex);
        List<GetPushListResult> getPushHistoryData();
    }
}
