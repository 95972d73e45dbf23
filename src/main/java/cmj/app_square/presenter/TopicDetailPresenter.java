/*
 * Loads a topic and its shows for the topic detail view. The constructor registers itself with the
 * view, and by BasePresenter's rule the view then calls bindPresenter, which fetches the topic
 * when asked to and then page 1 of the shows. Each page replaces mData, and the view is told to
 * redraw and reads the list back through getShowListData. Reporting, deleting and liking are
 * fire-and-forget requests, except that a successful delete removes the row at the given position.
 */
package cmj.app_square.presenter;

import cmj.app_square.contract.TopicDetailContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqGetShowList;
import cmj.baselibrary.data.request.ReqShowDel;
import cmj.baselibrary.data.request.ReqShowReport;
import cmj.baselibrary.data.result.GetShowListResult;
import cmj.baselibrary.data.result.GetShowTopicListResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题详情: the topic (fetched only when the view holds none) and its shows, 10 per page.
 */
public class TopicDetailPresenter implements TopicDetailContract.Presenter {
    private TopicDetailContract.View mView;
    private int topicId;
    /**
     * This is true when the view does not already hold the topic, so the presenter must fetch it.
     */
    private boolean loadTopic;
    private GetShowTopicListResult mTopic;
    private List<GetShowListResult> mData;

    /**
     * setPresenter is called last, once topicId and loadTopic are set, because bindPresenter uses
     * them.
     */
    public TopicDetailPresenter(TopicDetailContract.View view, int topicId, boolean loadTopic) {
        this.mView = view;
        this.topicId = topicId;
        this.loadTopic = loadTopic;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        if (loadTopic) {
            // The request body is built by hand, for example {"topicid":5} for topic 5. Only the
            // first result is kept, and an empty reply leaves mTopic null with no redraw.
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).getShowTopicList("{\"topicid\":" + topicId + "}", new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetShowTopicListResult>() {
                @Override
                public void onProcessResult(ArrayList<GetShowTopicListResult> datas) {
                    if (datas.size() > 0) {
                        mTopic = datas.get(0);
                        mView.updateTopicView();
                    }
                }
            }));
        }
        // Page 1 is requested at the same time, not after the topic, so the two replies may arrive
        // in either order.
        getShowListDataFromNet(1);
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    @Override
    public void getShowListDataFromNet(int pageIndex) {
        ReqGetShowList req = new ReqGetShowList();
        req.setPagesize(BaseConstant.PAGER_SIZE);
        req.setPageindex(pageIndex);
        req.setTopicid(topicId);
        // The user id is sent only when signed in. Visitors leave it unset.
        if (BaseApplication.getInstance().isLogin())
            req.setUserid(BaseApplication.getInstance().getUserId_2());
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getShowList(req, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetShowListResult>() {
            @Override
            public void onProcessResult(ArrayList<GetShowListResult> datas) {
                // Each page replaces mData rather than adding to it, so the view must append or
                // reset its list itself when it reads getShowListData.
                mData = datas;
                mView.updateShowList();
            }

            @Override
            public void onProcessResultBean(BaseArrayResult base) {
                // 空页或失败也结束刷新和加载更多
                if (!base.isSuccessRequest()) {
                    // On a failed reply mData becomes whatever list the server sent, possibly
                    // empty. The view is still told to update, so refresh and load-more can end.
                    mData = base.data;
                    mView.updateShowList();
                }
            }
        }));
    }

    @Override
    public List<GetShowListResult> getShowListData() {
        return mData;
    }

    @Override
    public GetShowTopicListResult getTopicDetail() {
        return mTopic;
    }

    @Override
    public void reportShow(ReqShowReport req) {
        // The reply is ignored on success.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).addShowReport(req, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack() {
            @Override
            public void onProcessResult(ArrayList datas) {
            }
        }));
    }

    @Override
    public void delShow(ReqShowDel req, final int pos) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).delShow(req, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack() {
            @Override
            public void onProcessResult(ArrayList datas) {
                // The row is removed only after the server reports success. pos is the value
                // captured when delShow was called.
                mView.removeShowItem(pos);
            }
        }));
    }

    @Override
    public void addSupport(ReqShowDel req) {
        // The reply is ignored, so the like count shown is not corrected from the server.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).addShowSupport(req, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack() {
            @Override
            public void onProcessResult(ArrayList datas) {
            }
        }));
    }
}
