/*
 * Declares the view and presenter pair for a special topic. After loading, the presenter calls
 * updateSpecialTopic, and the view reads the result through getSpecialDetail.
 */
package cmj.app_news.ui.news.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.common.LoadImpl;
import cmj.baselibrary.data.result.GetSpecialDetailsResult;

/**
 * 专题契约
 */
public class SpecialTopicContract {
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updateSpecialTopic();
    }

    public interface Presenter extends BasePresenter {
        /** null until loaded. */
        GetSpecialDetailsResult getSpecialDetail();
    }
}
