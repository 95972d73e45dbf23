/*
 * Declares the view and presenter pair for the channel editor. Once the presenter holds the
 * server's columns it calls updateChannelTagView, and the view then reads them through
 * getNewsColumnList.
 */
package cmj.app_news.ui.news.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.common.LoadImpl;
import cmj.baselibrary.data.result.GetNextcolumnListResult;

import java.util.List;

/**
 * 频道编辑契约
 */
public class ChannelTagContract {
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updateChannelTagView();
    }

    public interface Presenter extends BasePresenter {
        /** Every column the server offers. */
        List<GetNextcolumnListResult> getNewsColumnList();
    }
}
