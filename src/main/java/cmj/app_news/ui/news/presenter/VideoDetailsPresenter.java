/*
 * Fetches one video's details by id and keeps the result for the view, which is told to redraw
 * through updateView and reads the data through getVideoDetails.
 */
package cmj.app_news.ui.news.presenter;

import cmj.app_news.ui.news.contract.VideoDetailsContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.result.GetVideoDetailsResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

import java.util.ArrayList;

public class VideoDetailsPresenter implements VideoDetailsContract.Presenter {

    private VideoDetailsContract.View mView;
    private GetVideoDetailsResult mData;
    private final int videoid;

    public VideoDetailsPresenter(VideoDetailsContract.View mView, int videoid) {
        this.mView = mView;
        this.videoid = videoid;
        this.mView.setPresenter(this);
    }

    @Override
    public GetVideoDetailsResult getVideoDetails() {
        return mData;
    }

    /**
     * A positive videoid loads the video's details; without one nothing is requested.
     */
    @Override
    public void bindPresenter() {
        if (videoid < 1) return;
        // The id is sent in a hand-built JSON body, e.g. 42 gives {"videoid":42}.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getVideoDetails("{\"videoid\":" + videoid + "}", new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetVideoDetailsResult>() {
            @Override
            public void onProcessResult(ArrayList<GetVideoDetailsResult> data) {
                // Only the first record is kept, and getVideoDetails returns null until this
                // callback has run.
                mData = data.get(0);
                mView.updateView();
            }
        }));
    }

    @Override
    public void onDetach() {
        if (this.mView != null) {
            this.mView = null;
        }
    }
}
