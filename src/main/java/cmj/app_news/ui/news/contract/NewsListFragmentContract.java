/*
 * Declares the view and presenter pair for one column's news list. The presenter fetches pages of
 * news plus banner, notice and ad lists, and takes a news id for recommended news. The view
 * refreshes each of those parts through its own callback. The three boolean queries report the
 * kind of column.
 */
package cmj.app_news.ui.news.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.common.LoadImpl;
import cmj.baselibrary.data.result.GetNewsAdListResult;
import cmj.baselibrary.data.result.GetNewsListResult;

import java.util.List;

/**
 * 栏目新闻列表契约
 */
public class NewsListFragmentContract {
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updateNewsListView(int pageIndex);

        void updateBannerListView();

        void updateAdListView();

        void updatePublicNoticeView();
    }

    public interface Presenter extends BasePresenter {
        void requestData(int pageindex);

        void requestDelRecommendNews(String newsid);

        List<GetNewsListResult> getNewsListData();

        List<GetNewsListResult> getBannerListData();

        List<GetNewsListResult> getNoticeData();

        List<GetNewsAdListResult> getAdListData();

        boolean isVirtualColumns();

        boolean isCloudColumns();

        boolean isRecommendColumns();
    }
}
