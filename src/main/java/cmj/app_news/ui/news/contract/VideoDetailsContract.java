/*
 * Declares the view and presenter pair for video details. The view extends only BaseView and adds
 * updateView; it reads its data through getVideoDetails.
 */
package cmj.app_news.ui.news.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.data.result.GetVideoDetailsResult;

/**
 * 视频详情契约
 */
public class VideoDetailsContract {
    public interface View extends BaseView<Presenter> {
        void updateView();
    }

    public interface Presenter extends BasePresenter {
        GetVideoDetailsResult getVideoDetails();
    }
}
