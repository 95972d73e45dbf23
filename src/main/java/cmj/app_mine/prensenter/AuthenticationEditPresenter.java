/*
 * Submits an identity-verification request and reports back: goAuthentication sends the
 * ReqAuthentication as given, with no checks here, and the reply gives the view updateView when
 * result data arrives and a toast of the server's message marked as success or failure.
 */
package cmj.app_mine.prensenter;

import java.util.ArrayList;

import cmj.app_mine.contract.AuthenticationEditContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqAuthentication;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

/**
 * 身份认证: 提交姓名, 机构和部门
 */
public class AuthenticationEditPresenter implements AuthenticationEditContract.Presenter {
    private AuthenticationEditContract.View mView;

    public AuthenticationEditPresenter(AuthenticationEditContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
    }

    /**
     * Nothing to load on bind; this screen only sends data.
     */
    @Override
    public void bindPresenter() {
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    @Override
    public void goAuthentication(ReqAuthentication req) {
        // The reply's payload is not read, so the element type is Object.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).goAuthentication(req, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<Object>() {
            @Override
            public void onProcessResult(ArrayList<Object> data) {
                mView.updateView();
            }

            @Override
            public void onProcessResultBean(BaseArrayResult result) {
                mView.showToastTips(result.msg, result.isSuccessRequest());
            }
        }));
    }
}
