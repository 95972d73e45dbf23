/*
 * Backs a paged show list with a topic strip: bindPresenter requests the topic list and page 1 of
 * shows, and each callback stores its result and calls the matching view update. One
 * ReqGetShowList is built on the first fetch and reused, with only its page index changed per
 * call. Delete and support callbacks pass the caller's list position back to the view.
 */
package cmj.app_square.presenter;

import cmj.app_square.contract.ShowListContract;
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
 * 秀场列表
 */

public class ShowListPresenter implements ShowListContract.Presenter {
    private ShowListContract.View mView;
    private List<GetShowListResult> mData;//列表数据
    private List<GetShowTopicListResult> mTopicData;//话题列表
    /**
     * Built lazily by getShowListDataFromNet; page size and user id are set once and not refreshed
     * if login state changes later.
     */
    private ReqGetShowList req;

    public ShowListPresenter(ShowListContract.View view){
        this.mView=view;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // The topic request body is fixed, and mTopicData is replaced by each result.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getShowTopicList("{\"topnum\":4}", new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetShowTopicListResult>() {
            @Override
            public void onProcessResult(ArrayList<GetShowTopicListResult> datas) {
                mTopicData=datas;
                mView.updateTopicView();
            }
        }));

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
            req=new ReqGetShowList();
            req.setPagesize(BaseConstant.PAGER_SIZE);
            // A logged-out user gets no userid on the request.
            if (BaseApplication.getInstance().isLogin())
                req.setUserid(BaseApplication.getInstance().getUserId_2());
        }
        // e.g. getShowListDataFromNet(3) reuses the same request object with pageindex 3.
        req.setPageindex(pageIndex);
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getShowList(req, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetShowListResult>() {
            @Override
            public void onProcessResult(ArrayList<GetShowListResult> datas) {
                // mData holds only the latest page, not all pages loaded; the view reads it
                // through getShowListData after updateShowList.
                mData=datas;
                mView.updateShowList();
            }

            @Override
            public void onProcessResultBean(BaseArrayResult base) {
                // An empty or failed page also ends the refresh spinner or the load-more footer.
                if (!base.isSuccessRequest()){
                    // On an unsuccessful result mData takes base.data, which may be null, so
                    // getShowListData can return null.
                    mData=base.data;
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
    public List<GetShowTopicListResult> getTopicList() {
        return mTopicData;
    }

    @Override
    public void reportShow(ReqShowReport req) {
        // A null request is dropped silently, with no tip to the view.
        if (req == null)
            return;
        // Reports send no view update on success.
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
                // The row is removed only when the result is non-null and successful; pos is not
                // checked against the list here.
                if (base != null&&base.isSuccessRequest())
                    mView.removeShowItem(pos);
            }
        }));
    }

    @Override
    public void addSupport(ReqShowDel req, final int pos) {
        if (req == null)
            return;
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).addShowSupport(req, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack() {
            @Override
            public void onProcessResult(ArrayList datas) {


            }

            @Override
            public void onProcessResultBean(BaseArrayResult base) {
                super.onProcessResultBean(base);
                // The item's support state updates only on state 1.
                if (base.state==1){
                    mView.updateShowItemSupport(pos);
                }
            }
        }));
    }

}
