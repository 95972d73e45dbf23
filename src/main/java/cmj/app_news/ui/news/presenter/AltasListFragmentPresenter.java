/*
 * Loads the atlas list one page at a time for the fragment. bindPresenter requests page 1. Each
 * answer replaces mData with just that page and then tells the view which page index arrived, so
 * the view can choose whether to replace or append.
 */
package cmj.app_news.ui.news.presenter;

import cmj.app_news.ui.news.contract.AltasListFragmentContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqGetNewsContentList;
import cmj.baselibrary.data.result.GetAltasListResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the atlas list, 10 a page.
 */
public class AltasListFragmentPresenter implements AltasListFragmentContract.Presenter {
    private AltasListFragmentContract.View mView;
    private List<GetAltasListResult> mData;

    public AltasListFragmentPresenter(AltasListFragmentContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        requestData(1);
    }

    @Override
    public void requestData(int pageIndex) {
        ReqGetNewsContentList req = new ReqGetNewsContentList();
        req.pageindex = pageIndex;
        // The page size comes from BaseConstant.PAGER_SIZE, and the page index is sent unchanged.
        req.pagesize = BaseConstant.PAGER_SIZE;
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getAltasList(req, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetAltasListResult>() {
            @Override
            public void onProcessResult(ArrayList<GetAltasListResult> data) {
                // mData holds only the latest page, never the accumulated list.
                mData = data;
                mView.updateAltasListView(pageIndex);
            }

            @Override
            public void onProcessResultBean(BaseArrayResult result) {
                // nothing more (state 0) or no answer: the page is empty
                if (!result.isSuccessRequest()) {
                    // The view still gets a call for the same index, this time with null data. For
                    // example, asking for page 3 past the end yields updateAltasListView(3) while
                    // getAltasListData returns null.
                    mData = null;
                    mView.updateAltasListView(pageIndex);
                }
            }
        }, true));
    }

    @Override
    public List<GetAltasListResult> getAltasListData() {
        return mData;
    }

    @Override
    public void onDetach() {
        mView = null;
    }
}
