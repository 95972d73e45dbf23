/*
 * Loads the user's push history 20 items a page, starting with page 1 when bound. Each response
 * replaces the held list with that page alone, and a failed request sets it to null before the
 * view is refreshed. getPushHistoryData hands out whatever is held at that moment.
 */
package cmj.app_mine.prensenter;

import java.util.ArrayList;
import java.util.List;

import cmj.app_mine.contract.PushHistoryContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.result.GetPushListResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

/**
 * 推送历史, 每页 20 条
 */
public class PushHistoryPresenter implements PushHistoryContract.Presenter {
    private PushHistoryContract.View mView;
    /**
     * Latest page only, or null before the first answer and after a failure.
     */
    private List<GetPushListResult> mData;

    public PushHistoryPresenter(PushHistoryContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        requestPushHistoryData(1);
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    @Override
    public void requestPushHistoryData(int pageIndex) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getPushList(MinePresenter.pageRequest(pageIndex, 20, 0),
                new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetPushListResult>() {
                    @Override
                    public void onProcessResult(ArrayList<GetPushListResult> data) {
                        mData = data;
                    }

                    @Override
                    public void onProcessResultBean(BaseArrayResult result) {
                        // Leaves null rather than the earlier page, so getPushHistoryData returns
                        // null after a failure.
                        if (!result.isSuccessRequest()) mData = null;
                        mView.updateView();
                    }
                }, true));
    }

    @Override
    public List<GetPushListResult> getPushHistoryData() {
        return mData;
    }
}
