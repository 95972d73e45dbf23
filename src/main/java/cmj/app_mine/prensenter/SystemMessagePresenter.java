/*
 * Loads the first page of system messages once, when the presenter is bound, using the shared page
 * size. The reply replaces the held list, and a failed request leaves it null. Either way the view
 * is then refreshed and reads the list through getSystemMessageData.
 */
package cmj.app_mine.prensenter;

import java.util.ArrayList;
import java.util.List;

import cmj.app_mine.contract.SystemMessageContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.result.GetSystemMessageResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

/**
 * 系统消息 (读过即不再计入未读数)
 */
public class SystemMessagePresenter implements SystemMessageContract.Presenter {
    private SystemMessageContract.View mView;
    private List<GetSystemMessageResult> mData;

    public SystemMessagePresenter(SystemMessageContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // Only page 1 is ever requested here, with 0 as the third argument.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getSystemMessage(MinePresenter.pageRequest(1, BaseConstant.PAGER_SIZE, 0),
                new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetSystemMessageResult>() {
                    @Override
                    public void onProcessResult(ArrayList<GetSystemMessageResult> data) {
                        mData = data;
                    }

                    @Override
                    public void onProcessResultBean(BaseArrayResult result) {
                        // Null after a failure, so the view is not handed a stale list.
                        if (!result.isSuccessRequest()) mData = null;
                        mView.updateView();
                    }
                }));
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    @Override
    public List<GetSystemMessageResult> getSystemMessageData() {
        return mData;
    }
}
