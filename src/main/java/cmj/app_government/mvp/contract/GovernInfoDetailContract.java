/*
 * Pairs the info-detail view with its presenter. The presenter loads one info item and posts
 * comments, then calls back into the view to redraw, show an empty state, confirm a comment or
 * offer a gold dialog.
 */
package cmj.app_government.mvp.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.data.request.ReqGovernAddComent;
import cmj.baselibrary.data.result.GetGovernInfoDetailResult;

/**
 * 政务资讯详情契约
 */
public class GovernInfoDetailContract {

    public interface View extends BaseView<Presenter>, ContractImpl {

        void updateNewsDetailsView();

        void getEmptyData();

        void addCommentSuccess(String msg);

        void showAddGoldDialog(String msg);
    }

    public interface Presenter extends BasePresenter {

        GetGovernInfoDetailResult getNewsDetailsData();

        void addComment(ReqGovernAddComent req);
    }
}
