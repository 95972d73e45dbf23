/*
 * Fetches an institution's questions twenty at a time and hands each page to the view, starting
 * with page 1 from bindPresenter. Every response overwrites mData with just that page. So the view
 * has to read getActiveListData right after updateActiveList and append the rows itself.
 */
package cmj.app_government.mvp.presenter;

import java.util.ArrayList;
import java.util.List;

import cmj.app_government.mvp.contract.InsQuestionListContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.result.GetGovernInsQuestionResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

/**
 * 机构问题列表: 20 per page. An empty first page is getEmptyData, an empty later page an empty
 * update (which ends paging).
 */
public class InsQuestionListPresenter implements InsQuestionListContract.Presenter {
    private InsQuestionListContract.View mView;
    private int agid;
    private List<GetGovernInsQuestionResult> mData;

    public InsQuestionListPresenter(InsQuestionListContract.View view, int agid) {
        this.mView = view;
        this.agid = agid;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        getActiveListDataFromNet(1);
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    @Override
    public void getActiveListDataFromNet(int pageIndex) {
        // For agid 5 and page 2 this gives {"agencyid":5,"pageindex":2,"pagesize":20}; the page
        // size is fixed here.
        String req = "{\"agencyid\":" + agid + ",\"pageindex\":" + pageIndex + ",\"pagesize\":20}";
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getGovernInsQuestionList(req, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetGovernInsQuestionResult>() {
            @Override
            public void onProcessResult(ArrayList<GetGovernInsQuestionResult> datas) {
                mData = datas;
                mView.updateActiveList();
            }

            @Override
            public void onProcessResultBean(BaseArrayResult result) {
                // Successful responses are left to onProcessResult, so only a failed request
                // reaches the branches below.
                if (result.isSuccessRequest()) return;
                if (pageIndex == 1) {
                    mView.getEmptyData();
                } else {
                    // On a later page, a failure becomes a zero-length page instead of the empty
                    // state, so the rows already shown stay in place.
                    mData = new ArrayList<>();
                    mView.updateActiveList();
                }
            }
        }));
    }

    @Override
    public List<GetGovernInsQuestionResult> getActiveListData() {
        return mData;
    }
}
