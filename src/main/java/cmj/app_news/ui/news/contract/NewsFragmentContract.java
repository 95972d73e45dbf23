package cmj.app_news.ui.news.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.common.LoadImpl;
import cmj.baselibrary.data.result.GetNextcolumnListResult;

import java.util.List;

/**
 * 新闻首页（栏目）契约
 */
public class NewsFragmentContract {
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updateNewsColumn();
    }

    public interface Presenter extends BasePresenter {
        /** The columns to show: the saved channel edit, if any, in its order, else the server's. */
        List<GetNextcolumnListResult> getNewsColumnList();
    }
}
