/*
 * Fetches the user's questions page by page and hands them to the view: bindPresenter loads page
 * 1, and each reply replaces mData with that page before updateView is called. mData therefore
 * only ever holds the latest page, and getAskGovermentData returns null before the first reply or
 * after an unsuccessful one.
 */
package cmj.app_mine.prensenter;

import java.util.ArrayList;
import java.util.List;

import cmj.app_mine.contract.AskGovermentContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.result.GetGovernInsQuestionResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

/**
 * 我的问政: 用户向政务机构提的问题, 每页 10 条
 */
public class AskGovermentPresenter implements AskGovermentContract.Presenter {
    private AskGovermentContract.View mView;
    private List<GetGovernInsQuestionResult> mData;

    public AskGovermentPresenter(AskGovermentContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        requestAskGovermentData(1);
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    @Override
    public void requestAskGovermentData(int pageIndex) {
        // pageRequest fills in the user id, this index, BaseConstant.PAGER_SIZE and type 0;
        // pageIndex 2 asks for the second page.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getMyQuestionList(MinePresenter.pageRequest(pageIndex, BaseConstant.PAGER_SIZE, 0),
                new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetGovernInsQuestionResult>() {
                    @Override
                    public void onProcessResult(ArrayList<GetGovernInsQuestionResult> data) {
                        // Replaces rather than appends: the reply for page 2 overwrites page 1.
                        mData = data;
                    }

                    @Override
                    public void onProcessResultBean(BaseArrayResult result) {
                        // an empty or failed page is the end of the list
                        if (!result.isSuccessRequest()) mData = null;
                        // Called on failure as well, so the view also learns when there is nothing
                        // more to show.
                        mView.updateView();
                    }
                }));
    }

    @Override
    public List<GetGovernInsQuestionResult> getAskGovermentData() {
        return mData;
    }
}
