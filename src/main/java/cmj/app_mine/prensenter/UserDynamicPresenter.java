/*
 * Loads a user's dynamic list page by page. The type fixed at construction goes to the request
 * alongside the page index and the shared page size, and binding loads page 1. Each reply replaces
 * the held list with that page alone, a failed request leaves it null, and the view's list is
 * refreshed after every answer.
 */
package cmj.app_mine.prensenter;

import java.util.ArrayList;
import java.util.List;

import cmj.app_mine.contract.UserDynamicContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.result.GetUserDynamicResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

/**
 * 用户动态: type 1 活动, 2 动态, 3 点赞; 每页 10 条
 */
public class UserDynamicPresenter implements UserDynamicContract.Presenter {
    private UserDynamicContract.View mView;
    private final int type;
    /**
     * Holds the latest page only, so callers that page get replaced data, not an accumulated list.
     */
    private List<GetUserDynamicResult> mData;

    public UserDynamicPresenter(UserDynamicContract.View view, int type) {
        this.mView = view;
        this.type = type;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        requestDynamicData(1);
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    @Override
    public void requestDynamicData(int pageIndex) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getUserDynamic(MinePresenter.pageRequest(pageIndex, BaseConstant.PAGER_SIZE, type),
                new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetUserDynamicResult>() {
                    @Override
                    public void onProcessResult(ArrayList<GetUserDynamicResult> data) {
                        mData = data;
                    }

                    @Override
                    public void onProcessResultBean(BaseArrayResult result) {
                        // Null after a failure, so getListData never returns a stale page.
                        if (!result.isSuccessRequest()) mData = null;
                        mView.updateListView();
                    }
                }, true));
    }

    @Override
    public List<GetUserDynamicResult> getListData() {
        return mData;
    }
}
