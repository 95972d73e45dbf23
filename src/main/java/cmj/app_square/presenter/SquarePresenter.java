/*
 * Loads the square home screen: bindPresenter sends five requests, for banner groups, channels,
 * one live item, services and page 1 of shows, and each callback stores its own field and calls
 * its own view update. The view then reads the fields back through the getters, so a getter
 * returns null until its callback has run. Show paging reuses one lazily built ReqGetShowList, and
 * report, delete and support requests go out as in the show list screen.
 */
package cmj.app_square.presenter;

import cmj.app_square.contract.SquareContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqGetPlaceList;
import cmj.baselibrary.data.request.ReqGetPublicList;
import cmj.baselibrary.data.request.ReqGetShowList;
import cmj.baselibrary.data.request.ReqShowDel;
import cmj.baselibrary.data.request.ReqShowReport;
import cmj.baselibrary.data.result.GetChannelResult;
import cmj.baselibrary.data.result.GetLiveListResult;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.data.result.GetServiceListResult;
import cmj.baselibrary.data.result.GetShowListResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 广场
 */

public class SquarePresenter implements SquareContract.Presenter {
    /**
     * Banner data is a list of lists of news results, stored as returned.
     */
    private List<ArrayList<GetNewsListResult>> mBannerData;//首页banner
    private SquareContract.View mView;
    private ArrayList<GetServiceListResult> mServiceData;
    private GetLiveListResult mLiveData;
    private List<GetChannelResult> mChannelData;
    private List<GetShowListResult> mData;
    /**
     * Set only by getShowListDataFromNet; the local req in bindPresenter is a different
     * ReqGetPlaceList.
     */
    private ReqGetShowList req;

    public SquarePresenter(SquareContract.View view){
        this.mView=view;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // This local request shadows the req field and is used only for the banner call.
        ReqGetPlaceList req=new ReqGetPlaceList();
        req.setCateid(0);
        req.setTopnum("5-0");
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getPlaceList(req, new SimpleArrayCallBack(mView, new ProcessArrayCallBack<ArrayList<GetNewsListResult>>() {
            @Override
            public void onProcessResult(ArrayList<ArrayList<GetNewsListResult>> datas) {
                mBannerData =datas;
                mView.updateRecomment();
            }
        }));

        // Channels and services are requested with a null body.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getChannel(null, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetChannelResult>() {
            @Override
            public void onProcessResult(ArrayList<GetChannelResult> datas) {
                mChannelData=datas;
                mView.updateChannel();
            }
        }));

        ReqGetPublicList liveReq=new ReqGetPublicList();
        // One item from page 1 is asked for; an empty or null result leaves mLiveData unchanged
        // and updateLiveView uncalled.
        liveReq.pagesize=1;
        liveReq.pageindex=1;
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getLiveList(liveReq, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetLiveListResult>() {
            @Override
            public void onProcessResult(ArrayList<GetLiveListResult> datas) {
                if (datas != null&&datas.size()>0) {
                    mLiveData=datas.get(0);
                    mView.updateLiveView();
                }
            }
        }));

        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getService(null, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetServiceListResult>() {
            @Override
            public void onProcessResult(ArrayList<GetServiceListResult> datas) {
                // mServiceData is replaced by each result rather than merged.
                mServiceData=datas;
                mView.updateService();
            }
        }));
        // Page 1 of shows is requested after the four calls above are sent.
        getShowListDataFromNet(1);
    }

    @Override
    public void onDetach() {
        if(mView !=null)
            mView =null;
    }

    @Override
    public void getShowListDataFromNet(final int pageIndex) {
        if (req == null){
            // Page size and user id are fixed on first use, so a later login does not add a userid
            // to this request.
            req=new ReqGetShowList();
            req.setPagesize(BaseConstant.PAGER_SIZE);
            if (BaseApplication.getInstance().isLogin())
                req.setUserid(BaseApplication.getInstance().getUserId_2());
        }
        // e.g. loading page 2 sets pageindex 2 on the same request object, keeping its page size
        // and user id.
        req.setPageindex(pageIndex);
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getShowList(req, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetShowListResult>() {
            @Override
            public void onProcessResult(ArrayList<GetShowListResult> datas) {
                // mData holds only the latest page; the view reads it through getShowListData.
                mData=datas;
                mView.updateShowList();
            }

            @Override
            public void onProcessResultBean(BaseArrayResult base) {
                // Base handling runs before the state check below.
                super.onProcessResultBean(base);
                // State 0 or empty data still overwrites mData with base.data, which may be null
                // or empty: on page 1 no rows from an earlier load are left showing, and on any
                // page the refresh spinner or the load-more footer ends.
                if (base.state==0||(base.data == null||base.data.size()==0)){
                    mData=base.data;
                    mView.updateShowList();
                }
            }
        }));
    }

    @Override
    public List<GetShowListResult> getShowListData() {
        // Null until the first show page or empty result arrives.
        return mData;
    }

    @Override
    public List<GetChannelResult> getChannelData() {
        return mChannelData;
    }

    @Override
    public ArrayList<GetServiceListResult> getServiceData() {
        return mServiceData;
    }

    @Override
    public List<ArrayList<GetNewsListResult>> getRecommentData() {
        return mBannerData;
    }

    @Override
    public GetLiveListResult getLiveData() {
        // Stays null if the live list came back empty.
        return mLiveData;
    }

    @Override
    public void reportShow(ReqShowReport req) {
        // A null request is dropped with no tip.
        if (req == null)
            return;
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).addShowReport(req, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack() {
            @Override
            public void onProcessResult(ArrayList datas) {

            }
        }));
    }

    @Override
    public void delShow(ReqShowDel req, final int pos) {
        if (req == null)
            return;
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).delShow(req, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack() {
            @Override
            public void onProcessResult(ArrayList datas) {

            }

            @Override
            public void onProcessResultBean(BaseArrayResult base) {
                // The row is removed only on a non-null, successful result; pos comes back as the
                // caller passed it.
                if (base != null&&base.isSuccessRequest())
                    mView.removeShowItem(pos);
            }
        }));
    }

    @Override
    public void addSupport(ReqShowDel req) {
        if (req == null)
            return;
        // Support has no result handler beyond an empty onProcessResult, so the view is not told
        // of success.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).addShowSupport(req, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack() {
            @Override
            public void onProcessResult(ArrayList datas) {


            }
        }));
    }
}
