package cmj.app_news.ui.news.presenter;

import cmj.app_news.ui.news.contract.VideoDetailsContract;
import cmj.baselibrary.data.result.GetVideoDetailsResult;

public class VideoDetailsPresenter implements VideoDetailsContract.Presenter {

    private VideoDetailsContract.View mView;
    private GetVideoDetailsResult mData;

    public VideoDetailsPresenter(VideoDetailsContract.View mView) {
        this.mView = mView;
        this.mView.setPresenter(this);
    }

    @Override
    public GetVideoDetailsResult getVideoDetails() {
        return mData;
    }

    /**
     * Nothing is requested on bind; getVideoDetails returns whatever mData currently holds.
     */
    @Override
    public void bindPresenter() {
    }

    @Override
    public void onDetach() {
        // Releases the view reference on detach.
        if (this.mView != null) {
            this.mView = null;
        }
    }
}
