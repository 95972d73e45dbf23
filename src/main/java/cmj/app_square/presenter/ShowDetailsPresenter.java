/*
 * Drives a show detail screen: it loads one show and the first page of its comments, and sends
 * comment, report and support requests, then tells the view to refresh. The view reads results
 * back through getShowDetailsData and getCommentListData after each update call. bindPresenter
 * must run after construction, and the network callbacks write mData and mCommentData, which the
 * getters return as they are.
 */
package cmj.app_square.presenter;

import cmj.app_square.contract.ShowDetailContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqAddComment;
import cmj.baselibrary.data.request.ReqComment;
import cmj.baselibrary.data.request.ReqCommentReport;
import cmj.baselibrary.data.result.GetCommentListResult;
import cmj.baselibrary.data.result.GetShowListResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;
import cmj.baselibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 秀场详情
 */

public class ShowDetailsPresenter implements ShowDetailContract.Presenter {
    private ShowDetailContract.View mView;
    private String showId;
    private GetShowListResult mData;//详情
    private List<GetCommentListResult> mCommentData;//评论列表
    /**
     * When false, bindPresenter sends no detail request and mData stays null.
     */
    private boolean isReload;//是否需要重新下载秀场详情

    public ShowDetailsPresenter(ShowDetailContract.View view,String showId,boolean isReload){
        this.mView=view;
        this.showId=showId;
        this.isReload=isReload;
        // Hands the view its presenter before bindPresenter sends any request, so the view's
        // update calls can reach back for data.
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        //本地获取
        if (!isReload)
            mView.updateShowDetailsView();
        else//网络获取
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).getShowDetail("{\"userid\":"+(BaseApplication.getInstance().isLogin()?BaseApplication.getInstance().getUserId_2():"0")+",\"showid\":"+showId+"}", new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetShowListResult>() {
                @Override
                public void onProcessResult(ArrayList<GetShowListResult> datas) {
                    // Only the first returned item is kept as the detail.
                    mData=datas.get(0);
                    mView.updateShowDetailsView();
                }
            },true));

        // Page 1 of comments is requested in both branches.
        getCommentListDataFromNet(1);
    }

    @Override
    public void onDetach() {
        if(mView !=null)
            mView =null;
    }

    @Override
    public void getCommentListDataFromNet(int pageIndex) {
        // Page size is fixed at 10 here, and each result replaces mCommentData rather than
        // appending, so getCommentListData returns only the latest page.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getShowCommentList("{\"pageindex\":"+pageIndex+",\"pagesize\":10,\"showid\":"+showId+"}", new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetCommentListResult>() {
            @Override
            public void onProcessResult(ArrayList<GetCommentListResult> datas) {
                mCommentData =datas;
                mView.updateCommentList();
            }
        },true));
    }

    @Override
    public void goSupport() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).addShowSupport("{\"userid\":"+(BaseApplication.getInstance().isLogin()?BaseApplication.getInstance().getUserId_2():"0")+",\"showid\":"+showId+"}", new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack() {
            @Override
            public void onProcessResult(ArrayList datas) {


            }

            @Override
            public void onProcessResultBean(BaseArrayResult base) {
                super.onProcessResultBean(base);
                // The support view refreshes only on state 1; any other state or a null result
                // leaves it unchanged.
                if (base !=null&&base.state==1){
                    mView.updateShowSupportView();
                }
            }
        },true));
    }

    @Override
    public GetShowListResult getShowDetailsData() {
        return mData;
    }

    @Override
    public List<GetCommentListResult> getCommentListData() {
        return mCommentData;
    }

    @Override
    public void addComment(ReqAddComment req) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).addShowComment(req, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack() {
            @Override
            public void onProcessResult(ArrayList datas) {
            }

            @Override
            public void onProcessResultBean(BaseArrayResult base) {
                // A positive state reports success with base.gift, and base.msg is toasted
                // whatever the state.
                if (base.state>0)mView.addCommentSuccess(base.gift);
                ToastUtil.showShort(base.msg);
            }
        }));
    }

    @Override
    public void reportComment(ReqCommentReport req) {
        // A null request shows an error tip and sends nothing.
        if (req == null){
            mView.showToastTips("举报出错",true);
            return;
        }
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).reportShowComment(req, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack() {
            @Override
            public void onProcessResult(ArrayList datas) {
            }
        }));
    }

    @Override
    public void addSupport(ReqComment req) {
        if (req == null){
            mView.showToastTips("点赞出错",true);
            return;
        }
        // No success handling is attached here, so the view is not told to update.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).supportShowComment(req, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack() {
            @Override
            public void onProcessResult(ArrayList datas) {
            }
        }));
    }

}
