package cmj.app_news.ui.news.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.common.LoadImpl;
import cmj.baselibrary.data.result.GetAltasListResult;

import java.util.List;

/**
 * 图集列表契约
 */
public class AltasListFragmentContract {
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        /** pageIndex 1 replaces the list, a later page is appended. */
        void updateAltasListView(int pageIndex);
    }

    public interface Presenter extends BasePresenter {
        void requestData(int pageIndex);

        /** The last page received, null when it held nothing. */
        List<GetAltasListResult> getAltasListData();
    }
}
