/*
 * Runs the atlas details screen. bindPresenter fetches the atlas for the album and news ids given
 * at construction, keeps the first returned item and asks the view to redraw. Commenting and
 * collecting use the same API client and report back through the view. The collect call reuses the
 * details request. onDetach drops the view reference.
 */
package cmj.app_news.ui.news.presenter;

import cmj.app_news.ui.news.contract.AltasDetailsActivityContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqAddComment;
import cmj.baselibrary.data.request.ReqGetNewsDetails;
import cmj.baselibrary.data.result.GetAltasDetailsResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

import java.util.ArrayList;

/**
 * Loads an atlas; comments on it and collects it.
 */
public class AltasDetailsActivityPresenter implements AltasDetailsActivityContract.Presenter {
    private AltasDetailsActivityContract.View mView;
    private GetAltasDetailsResult mData;
    private final String albumId;
    private final String newsid;

    public AltasDetailsActivityPresenter(AltasDetailsActivityContract.View view, String albumId, String newsid) {
        this.mView = view;
        this.albumId = albumId;
        this.newsid = newsid;
        this.mView.setPresenter(this);
    }

    /**
     * Builds the request that both loading and collecting send: the album id, the news id and the
     * user id. The user id is read at each call, so a login between calls changes the user that is
     * sent.
     */
    private ReqGetNewsDetails request() {
        ReqGetNewsDetails req = new ReqGetNewsDetails();
        req.albumid = albumId;
        req.setNewsid(newsid);
        req.setUserid(BaseApplication.getInstance().getUserId_2());
        return req;
    }

    @Override
    public void bindPresenter() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getAltasDetails(request(), new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetAltasDetailsResult>() {
            @Override
            public void onProcessResult(ArrayList<GetAltasDetailsResult> data) {
                // Only the first returned item is kept as the atlas.
                mData = data.get(0);
                mView.updateView();
            }

            @Override
            public void onProcessResultBean(BaseArrayResult result) {
                // Only failures are surfaced here, as a toast marked unsuccessful.
                if (!result.isSuccessRequest()) mView.showToastTips(result.msg, false);
            }
        }));
    }

    @Override
    public GetAltasDetailsResult getAltasDetailsData() {
        return mData;
    }

    @Override
    public void addComment(ReqAddComment req) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).addComment(req, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<Object>() {
            @Override
            public void onProcessResult(ArrayList<Object> data) {
            }

            @Override
            public void onProcessResultBean(BaseArrayResult result) {
                // Success is read from the result bean, not from the empty data list, and the
                // server's message is passed to the view.
                if (result.isSuccessRequest()) mView.addCommentSuccess(result.msg);
                else mView.showToastTips(result.msg, false);
            }
        }));
    }

    @Override
    public void requestCollect() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).collectNews(request(), new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<Integer>() {
            @Override
            public void onProcessResult(ArrayList<Integer> data) {
                // The server's first value is the new collect state: 1 means collected, and any
                // other value means not collected.
                mView.updateCollect(data.get(0) == 1);
            }

            @Override
            public void onProcessResultBean(BaseArrayResult result) {
                // The server's message is shown on success and on failure alike, with the success
                // flag passed along.
                mView.showToastTips(result.msg, result.isSuccessRequest());
            }
        }));
    }

    @Override
    public void onDetach() {
        mView = null;
    }
}
