package cmj.app_news.ui.news.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.common.LoadImpl;
import cmj.baselibrary.data.request.ReqAddComment;
import cmj.baselibrary.data.request.ReqComment;
import cmj.baselibrary.data.result.GetAdListResult;
import cmj.baselibrary.data.result.GetCommentListResult;
import cmj.baselibrary.data.result.GetNewsDetailsResult;

import java.util.List;

/**
 * 新闻详情契约
 */
public class NewsDetailsActivityContract {
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updateNewsDetailsView();

        void updateHotCommentAdapter();

        void addCommentSuccess(String msg);

        void updateCollect(boolean collected);

        void updateSupportView();

        void updateAdView();

        /** The reward for reading, e.g. "阅读新闻 +2金币". */
        void showAddGoldDialog(String msg);
    }

    public interface Presenter extends BasePresenter {
        /** null until loaded. */
        GetNewsDetailsResult getNewsDetailsData();

        /** Hot comments, 10 a page, from page 1. */
        void requestCommentData(int page);

        /** The last page received, null when it held nothing. */
        List<GetCommentListResult> getCommentList();

        void addCommentSupport(ReqComment req);

        /** Collects, or uncollects, the news. */
        void requestCollect();

        void supportNews();

        void addComment(ReqAddComment req);

        List<GetAdListResult> getAdList();
    }
}
