/*
 * Runs the news details screen. bindPresenter starts three independent requests at once: the
 * article, page 1 of hot comments and the ads. Each is stored in its own field and followed by its
 * own view refresh, so the answers may arrive in any order. Liking, collecting, commenting and
 * comment likes go through the same request builder. That builder carries the news id, the user,
 * the device token and the cloud flag fixed at construction.
 */
package cmj.app_news.ui.news.presenter;

import cmj.app_news.ui.news.contract.NewsDetailsActivityContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqAddComment;
import cmj.baselibrary.data.request.ReqComment;
import cmj.baselibrary.data.request.ReqGetNewsDetails;
import cmj.baselibrary.data.result.GetAdListResult;
import cmj.baselibrary.data.result.GetCommentListResult;
import cmj.baselibrary.data.result.GetNewsDetailsResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiAdClient;
import cmj.baselibrary.network.api.ApiClient;
import cmj.baselibrary.util.PushUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a news item with its hot comments and ads; likes, collects and comments on it.
 */
public class NewsDetailsActivityPresenter implements NewsDetailsActivityContract.Presenter {
    private NewsDetailsActivityContract.View mView;
    private GetNewsDetailsResult mData;
    /**
     * Holds only the latest comment page, or null after a failed page request.
     */
    private List<GetCommentListResult> mComments;
    private List<GetAdListResult> mAds;
    private final String newsid;
    /**
     * Sent as isyun in every request this presenter builds.
     */
    private final int isCloud;

    public NewsDetailsActivityPresenter(NewsDetailsActivityContract.View view, String newsid, int isCloud) {
        this.mView = view;
        this.newsid = newsid;
        this.isCloud = isCloud;
        this.mView.setPresenter(this);
    }

    /** The news, the user (a visitor by the device token) and, for the comments, a page. */
    private ReqGetNewsDetails request(Integer page) {
        ReqGetNewsDetails req = new ReqGetNewsDetails();
        req.setNewsid(newsid);
        req.setUserid(BaseApplication.getInstance().getUserId_2());
        req.setSn(PushUtil.getDeviceTokenForSN());
        req.isyun = isCloud;
        req.pageindex = page;
        // Paging is sent only for comment requests. For example, request(2) sends pageindex 2 with
        // pagesize PAGER_SIZE, while request(null) leaves both null.
        req.pagesize = page == null ? null : BaseConstant.PAGER_SIZE;
        return req;
    }

    private ApiClient api() {
        return ApiClient.getApiClientInstance(BaseApplication.getInstance());
    }

    @Override
    public void bindPresenter() {
        api().getNewsDetails(request(null), new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetNewsDetailsResult>() {
            @Override
            public void onProcessResult(ArrayList<GetNewsDetailsResult> data) {
                // Only the first returned item is used as the article.
                mData = data.get(0);
                mView.updateNewsDetailsView();
                // The article's gift text is passed straight to the reward dialog, right after the
                // redraw.
                mView.showAddGoldDialog(mData.getGift());
            }

            @Override
            public void onProcessResultBean(BaseArrayResult result) {
                if (!result.isSuccessRequest()) {
                    // A failed article load puts the screen into its error state and shows the
                    // server's message; the comment and ad requests already started are left
                    // running.
                    mView.showErrorState();
                    mView.showToastTips(result.msg, false);
                }
            }
        }));
        // Comments start at page 1 alongside the article request, not after it.
        requestCommentData(1);
        // Ads come from a separate ad client but reuse the unpaged article request. No failure
        // handling is added, so on failure mAds keeps its previous value.
        ApiAdClient.getApiClientInstance(BaseApplication.getInstance()).getNewsDetailsAdList(request(null), new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetAdListResult>() {
            @Override
            public void onProcessResult(ArrayList<GetAdListResult> data) {
                mAds = data;
                mView.updateAdView();
            }
        }));
    }

    @Override
    public GetNewsDetailsResult getNewsDetailsData() {
        return mData;
    }

    @Override
    public void requestCommentData(int page) {
        api().getNewsCommentList(request(page), new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetCommentListResult>() {
            @Override
            public void onProcessResult(ArrayList<GetCommentListResult> data) {
                // Replaces whatever page was held before.
                mComments = data;
                mView.updateHotCommentAdapter();
            }

            @Override
            public void onProcessResultBean(BaseArrayResult result) {
                if (!result.isSuccessRequest()) {
                    // A failed page clears the list and still refreshes the view, so the view sees
                    // null for that page.
                    mComments = null;
                    mView.updateHotCommentAdapter();
                }
            }
        }));
    }

    @Override
    public List<GetCommentListResult> getCommentList() {
        return mComments;
    }

    @Override
    public void addCommentSupport(ReqComment req) {
        // The comment-like answer is ignored, and no view refresh follows.
        api().addCommentSupport(req, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<Object>() {
            @Override
            public void onProcessResult(ArrayList<Object> data) {
            }
        }));
    }

    @Override
    public void requestCollect() {
        // Collecting reuses the unpaged details request.
        api().collectNews(request(null), new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<Integer>() {
            @Override
            public void onProcessResult(ArrayList<Integer> data) {
                // 1 means the news is now collected; any other value means it is not.
                mView.updateCollect(data.get(0) == 1);
            }

            @Override
            public void onProcessResultBean(BaseArrayResult result) {
                mView.showToastTips(result.msg, result.isSuccessRequest());
            }
        }));
    }

    @Override
    public void supportNews() {
        api().supportNews(request(null), new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<Object>() {
            @Override
            public void onProcessResult(ArrayList<Object> data) {
                // The view refreshes only on a data answer; failures show a toast instead.
                mView.updateSupportView();
            }

            @Override
            public void onProcessResultBean(BaseArrayResult result) {
                if (!result.isSuccessRequest()) mView.showToastTips(result.msg, false);
            }
        }));
    }

    @Override
    public void addComment(ReqAddComment req) {
        api().addComment(req, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<Object>() {
            @Override
            public void onProcessResult(ArrayList<Object> data) {
            }

            @Override
            public void onProcessResultBean(BaseArrayResult result) {
                // Success is read from the result bean, and its message is given to the view; the
                // empty data list is ignored.
                if (result.isSuccessRequest()) mView.addCommentSuccess(result.msg);
                else mView.showToastTips(result.msg, false);
            }
        }));
    }

    @Override
    public List<GetAdListResult> getAdList() {
        return mAds;
    }

    @Override
    public void onDetach() {
        mView = null;
    }
}
