/*
 * Loads one news column's list page by page, plus its banner, notice and ad data, and tells the
 * view to refresh after each response. requestData picks one of three request paths from the
 * column's category data: recommend, cloud, or a common path that also covers virtual columns.
 * Each path asks for banners only on page 1 and reuses one request object built on first use,
 * changing only its page index between calls. Results are stored in fields that the view reads
 * back through the getters, which return null until the matching response has arrived.
 */
package cmj.app_news.ui.news.presenter;

import cmj.app_news.ui.news.contract.NewsListFragmentContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqADNewsList;
import cmj.baselibrary.data.request.ReqGetNewsContentList;
import cmj.baselibrary.data.request.ReqGetNewsDetails;
import cmj.baselibrary.data.request.ReqGetPlaceList;
import cmj.baselibrary.data.result.GetNewsAdListResult;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.data.result.GetNextcolumnListResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiAdClient;
import cmj.baselibrary.network.api.ApiClient;
import cmj.baselibrary.util.PushUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsListFragmentPresenter implements NewsListFragmentContract.Presenter {

    /**
     * Page size sent with every content-list request; it is written once, when the shared request
     * object is first built.
     */
    public static final int pageSize = 10;

    private NewsListFragmentContract.View mView;
    /**
     * Each field holds only the latest response: every page replaces mData rather than appending
     * to it, and a content response with state 0 sets it to null.
     */
    private List<GetNewsListResult> mData, mBannerData, mNoticeData;
    private List<GetNewsAdListResult> mAdListData;
    /**
     * Request objects are built on first use and then reused, so the category, user and device
     * values captured at that moment stay fixed for this presenter; later calls change only the
     * page index or the news id.
     */
    private ReqGetPlaceList reqBannerList;
    private ReqGetNewsContentList reqContentList;
    private ReqGetNewsDetails reqDelRecommend;
    private GetNextcolumnListResult cateData;

    /**
     * Registers itself with the view at once; cateData must be non-null because every column check
     * reads it.
     */
    public NewsListFragmentPresenter(NewsListFragmentContract.View mView, GetNextcolumnListResult cateData) {
        this.mView = mView;
        this.cateData = cateData;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // Page 1 also triggers the banner request on every path, and the ad request below runs
        // alongside it with no ordering between their callbacks.
        requestData(1);

        ReqADNewsList params = new ReqADNewsList();
        params.setUserid(BaseApplication.getInstance().getUserId_2());
        // Ads are looked up by the column's category id together with the current user id.
        params.setAdcolumnid(cateData.getCateid());
        ApiAdClient.getApiClientInstance(BaseApplication.getInstance()).getNewsAdList(params, new SimpleArrayCallBack<GetNewsAdListResult>(mView, new ProcessArrayCallBack<GetNewsAdListResult>() {
            @Override
            public void onProcessResult(ArrayList<GetNewsAdListResult> data) {
                mAdListData = data;
                mView.updateAdListView();
            }
        }, true));
    }

    @Override
    public void onDetach() {
        if (this.mView != null) {
            this.mView = null;
        }
    }

    @Override
    public void requestData(int pageindex) {
        // Recommend is checked before cloud, so a column that matches both takes the recommend
        // path; every other column, virtual ones included, takes the common path.
        if (isRecommendColumns()) {//--推荐专栏--
            requestRecommendColumns(pageindex);
        } else if (isCloudColumns()) {// --集团云专栏--
            requestCloudColumns(pageindex);
        } else {
            requestCommonColumns(pageindex);
        }
    }

    @Override
    public void requestDelRecommendNews(String id) {
        // Device SN and user id are set only on the first call; later calls change just the news
        // id, and the response body is ignored.
        if (reqDelRecommend == null) {
            reqDelRecommend = new ReqGetNewsDetails();
            reqDelRecommend.setSn(PushUtil.getDeviceTokenForSN());
            reqDelRecommend.setUserid(BaseApplication.getInstance().getUserId_2());
        }
        reqDelRecommend.setNewsid(id);
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).delRecommendNews(reqDelRecommend, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack() {
            @Override
            public void onProcessResult(ArrayList data) {

            }
        }));
    }

    @Override
    public List<GetNewsListResult> getNewsListData() {
        return mData;
    }

    @Override
    public List<GetNewsListResult> getBannerListData() {
        return mBannerData;
    }

    @Override
    public List<GetNewsListResult> getNoticeData() {
        return mNoticeData;
    }

    @Override
    public List<GetNewsAdListResult> getAdListData() {
        return mAdListData;
    }

    @Override
    public boolean isVirtualColumns() {
        // Guidetype 2 switches requestCommonColumns to the combined first-page call and to
        // place-based paging.
        return cateData.getGuidetype() == 2;
    }

    @Override
    public boolean isCloudColumns() {
        return cateData.getIsyun() == 1;
    }

    @Override
    public boolean isRecommendColumns() {
        // Guidetype 4 sends requestData down the recommend path, which identifies the reader by
        // user or device instead of by category.
        return cateData.getGuidetype() == 4;
    }

    /**
     * 一般专栏列表获取
     *
     * @param pageindex
     */
    private void requestCommonColumns(int pageindex) {
        //请求banner
        if (pageindex == 1) {
            // A virtual column's page 1 comes from one call that returns three lists in order
            // (banner, notice, then the news list), and all three views refresh from that single
            // response.
            if (this.isVirtualColumns()) {//虚拟专栏
                String source = "{\"source\":\"Android\"}";

                ApiClient.getApiClientInstance(BaseApplication.getInstance()).getFirstPageNewsList(source, new SimpleArrayCallBack<ArrayList<GetNewsListResult>>(mView, new ProcessArrayCallBack<ArrayList<GetNewsListResult>>() {
                    @Override
                    public void onProcessResult(ArrayList<ArrayList<GetNewsListResult>> data) {
                        mBannerData = data.get(0);
                        mNoticeData = data.get(1);
                        mData = data.get(2);
                        mView.updateNewsListView(pageindex);
                        mView.updateBannerListView();
                        mView.updatePublicNoticeView();
                    }
                }, true));
            } else {//不是虚拟专栏请求BannerList
                requestBannerData();
            }
        }
        // Page 1 of a virtual column is fully served by the call above, so only later pages use
        // the content request.
        if (this.isVirtualColumns() && pageindex == 1)
            return;
        if (reqContentList == null) {
            reqContentList = new ReqGetNewsContentList();
            reqContentList.pagesize = pageSize;
            // The choice between place and column type is made once, when the request is first
            // built.
            if (isVirtualColumns()) reqContentList.place = 103;
            else reqContentList.coulmntype = this.cateData.getCateid();
        }
        reqContentList.pageindex = pageindex;
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getColumnNewsList(reqContentList, new SimpleArrayCallBack<GetNewsListResult>(mView, new ProcessArrayCallBack<GetNewsListResult>() {
            @Override
            public void onProcessResult(ArrayList<GetNewsListResult> data) {
                mData = data;
                mView.updateNewsListView(pageindex);
            }

            @Override
            public void onProcessResultBean(BaseArrayResult bean) {
                super.onProcessResultBean(bean);
                // State 0 clears the list and still refreshes the view, so the view gets a null
                // list for this page instead of the previous page's data.
                if (bean.state == 0) {
                    mData = null;
                    mView.updateNewsListView(pageindex);
                }
            }
        }, true));

    }

    /**
     * 集团云专栏列表获取
     *
     * @param pageindex
     */
    private void requestCloudColumns(int pageindex) {
        // Same shape as the common path but without the virtual case; it always filters by
        // category id and calls the cloud list endpoint.
        if (pageindex == 1) {
            requestBannerData();
        }

        if (reqContentList == null) {
            reqContentList = new ReqGetNewsContentList();
            reqContentList.pagesize = pageSize;
            reqContentList.coulmntype = this.cateData.getCateid();
        }
        reqContentList.pageindex = pageindex;

        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getCloudColumnNewsList(reqContentList, new SimpleArrayCallBack<GetNewsListResult>(mView, new ProcessArrayCallBack<GetNewsListResult>() {
            @Override
            public void onProcessResult(ArrayList<GetNewsListResult> data) {
                mData = data;
                mView.updateNewsListView(pageindex);
            }

            @Override
            public void onProcessResultBean(BaseArrayResult bean) {
                super.onProcessResultBean(bean);
                if (bean.state == 0) {
                    mData = null;
                    mView.updateNewsListView(pageindex);
                }
            }
        }, true));
    }

    /**
     * 推荐专栏列表获取
     *
     * @param pageindex
     */
    private void requestRecommendColumns(int pageindex) {
        //请求banner
        if (pageindex == 1) {
            requestBannerData();
        }

        if (reqContentList == null) {
            reqContentList = new ReqGetNewsContentList();
            reqContentList.pagesize = pageSize;
            // Logged-in readers are identified by user id and others by device SN; this is decided
            // when the request is built, so a later login does not change it.
            if (BaseApplication.getInstance().isLogin()) {
                reqContentList.userid = BaseApplication.getInstance().getUserId_2();
            } else {
                reqContentList.sn = PushUtil.getDeviceTokenForSN();
            }
        }
        reqContentList.pageindex = pageindex;

        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getRecommendColumnNewsList(reqContentList, new SimpleArrayCallBack<GetNewsListResult>(mView, new ProcessArrayCallBack<GetNewsListResult>() {
            @Override
            public void onProcessResult(ArrayList<GetNewsListResult> data) {
                mData = data;
                mView.updateNewsListView(pageindex);
            }

            @Override
            public void onProcessResultBean(BaseArrayResult bean) {
                super.onProcessResultBean(bean);
                if (bean.state == 0) {
                    mData = null;
                    mView.updateNewsListView(pageindex);
                }
            }
        }, true));


    }

    private void requestBannerData() {
        // With a top count of 0 no banner request is made, and mBannerData keeps its previous
        // value.
        if (cateData.getFptopnum() == 0) return;
        if (reqBannerList == null) {
            reqBannerList = new ReqGetPlaceList();
            reqBannerList.setCateid(this.cateData.getCateid());
            reqBannerList.setSource("Android");
            // The top count is sent as text with a "-0" suffix, e.g. 5 becomes "5-0".
            reqBannerList.setTopnum(cateData.getFptopnum() + "-0");
        }
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getPlaceList(reqBannerList, new SimpleArrayCallBack<ArrayList<GetNewsListResult>>(mView, new ProcessArrayCallBack<ArrayList<GetNewsListResult>>() {
            @Override
            public void onProcessResult(ArrayList<ArrayList<GetNewsListResult>> data) {
                // Only the first returned list is used as banners; an empty response leaves the
                // banners and the view unchanged.
                if (data.size() > 0) {
                    mBannerData = data.get(0);
                    mView.updateBannerListView();
                }
            }
        }));
    }
}
