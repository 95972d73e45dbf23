/*
 * Pairs the 我的问政 screen with its presenter: the view asks for a page by index, and when updateView
 * is called it reads the result back through getAskGovermentData.
 */
package cmj.app_mine.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.common.LoadImpl;
import cmj.baselibrary.data.result.GetGovernInsQuestionResult;

import java.util.List;

/**
 * 我的问政契约
 */
public class AskGovermentContract {
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updateView();
    }

    public interface Presenter extends BasePresenter {
        void requestAskGovermentData(int pageIndex);
        List<GetGovernInsQuestionResult> getAskGovermentData();
    }
}
