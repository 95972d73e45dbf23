/*
 * Declares the view and presenter pair for the atlas details screen. The presenter loads the
 * atlas, adds comments and toggles collection, and answers through updateView, addCommentSuccess
 * or updateCollect.
 */
package cmj.app_news.ui.news.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.common.LoadImpl;
import cmj.baselibrary.data.request.ReqAddComment;
import cmj.baselibrary.data.result.GetAltasDetailsResult;

/**
 * 图集详情契约
 */
public class AltasDetailsActivityContract {
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updateView();

        void addCommentSuccess(String msg);

        /**
         * collected is true only when the server answers 1 to the collect request.
         */
        void updateCollect(boolean collected);
    }

    public interface Presenter extends BasePresenter {
        /** null until loaded. */
        GetAltasDetailsResult getAltasDetailsData();

        void addComment(ReqAddComment req);

        /** Collects, or uncollects, the atlas. */
        void requestCollect();
    }
}
