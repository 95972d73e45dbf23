/*
 * Loads one government info item for the current user, submits comments on it, and reports each
 * outcome to the bound view. The constructor registers the presenter with the view, and
 * bindPresenter starts the load. The first returned item is cached, and getNewsDetailsData serves
 * it from then on.
 */
package cmj.app_government.mvp.presenter;

import java.util.ArrayList;

import cmj.app_government.mvp.contract.GovernInfoDetailContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqGovernAddComent;
import cmj.baselibrary.data.result.GetGovernInfoDetailResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

/**
 * 政务资讯详情: the info (with the user's follow state) and adding a comment.
 */
public class GovernInfoDetailPresenter implements GovernInfoDetailContract.Presenter {
    private GovernInfoDetailContract.View mView;
    private int infoid;
    private GetGovernInfoDetailResult mData;

    public GovernInfoDetailPresenter(GovernInfoDetailContract.View view, int infoid) {
        this.mView = view;
        this.infoid = infoid;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // The body is built by hand, with infoid as a bare number and the user id as a quoted
        // string; infoid 42 and user 7 give {"infoid":42,"userid":"7"}.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getGovernInfoDetail("{\"infoid\":" + infoid + ",\"userid\":\"" + BaseApplication.getInstance().getUserIdForNeedJudge() + "\"}", new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetGovernInfoDetailResult>() {
            @Override
            public void onProcessResult(ArrayList<GetGovernInfoDetailResult> datas) {
                // Only the first element is used; an empty list leaves mData null, which is the
                // condition onProcessResultBean checks before reporting empty data.
                if (datas.size() > 0) {
                    mData = datas.get(0);
                    // mData is stored first because updateNewsDetailsView takes no argument, and
                    // the item can only be reached through getNewsDetailsData.
                    mView.updateNewsDetailsView();
                    mView.showAddGoldDialog(mData.gift);
                }
            }

            @Override
            public void onProcessResultBean(BaseArrayResult result) {
                if (mData == null) mView.getEmptyData();
            }
        }));
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    @Override
    public GetGovernInfoDetailResult getNewsDetailsData() {
        return mData;
    }

    @Override
    public void addComment(ReqGovernAddComent req) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).addGovernInfoComment(req, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack() {
            @Override
            public void onProcessResult(ArrayList datas) {
            }

            @Override
            public void onProcessResultBean(BaseArrayResult result) {
                // The outcome is decided here from the result bean alone, since the data list
                // above is ignored; both branches pass on the server's msg.
                if (result.isSuccessRequest()) {
                    mView.addCommentSuccess(result.msg);
                } else {
                    mView.showToastTips(result.msg, false);
                }
            }
        }));
    }
}
