/*
 * Backs the address screen with three server calls. bindPresenter fetches the user's whole address
 * list into mData and calls updateView, setting mData to null on an unsuccessful reply;
 * requestSetDefaultAddress and requestDelAddress post a small JSON body built by addressRequest
 * and report the outcome with a toast plus updateDefaultItem or updateItem. Neither of those two
 * changes mData, so the view updates its own rows from the success flag.
 */
package cmj.app_mine.prensenter;

import java.util.ArrayList;
import java.util.List;

import cmj.app_mine.contract.ManageAddressContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.result.GetAddressDetailsResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

/**
 * 收货地址: 列表, 设为默认, 删除
 */
public class ManageAddressPresenter implements ManageAddressContract.Presenter {
    private ManageAddressContract.View mView;
    private List<GetAddressDetailsResult> mData;

    public ManageAddressPresenter(ManageAddressContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // userRequest sends only the user id, so the whole list arrives in one reply with no
        // paging.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getAddressList(MinePresenter.userRequest(),
                new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetAddressDetailsResult>() {
                    @Override
                    public void onProcessResult(ArrayList<GetAddressDetailsResult> data) {
                        mData = data;
                    }

                    @Override
                    public void onProcessResultBean(BaseArrayResult result) {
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
    public List<GetAddressDetailsResult> getAddressListData() {
        return mData;
    }

    /** {"userid": …, "addressid": …} */
    private static String addressRequest(int addressId) {
        // The body is built by hand: the user id is quoted as a string and the address id is a
        // bare number, so user 42 and address 7 give {"userid":"42","addressid":7}.
        return "{\"userid\":\"" + BaseApplication.getInstance().getUserId_2() + "\",\"addressid\":" + addressId + "}";
    }

    @Override
    public void requestSetDefaultAddress(GetAddressDetailsResult details) {
        // Only the address id of details is sent.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).setDefaultAddress(addressRequest(details.getAddressid()),
                new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<Object>() {
                    // The reply data is not used; only the status in onProcessResultBean matters.
                    @Override
                    public void onProcessResult(ArrayList<Object> data) {
                    }

                    @Override
                    public void onProcessResultBean(BaseArrayResult result) {
                        mView.showToastTips(result.msg, result.isSuccessRequest());
                        mView.updateDefaultItem(result.isSuccessRequest());
                    }
                }));
    }

    @Override
    public void requestDelAddress(int addressId) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).delAddress(addressRequest(addressId),
                new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<Object>() {
                    @Override
                    public void onProcessResult(ArrayList<Object> data) {
                    }

                    @Override
                    public void onProcessResultBean(BaseArrayResult result) {
                        mView.showToastTips(result.msg, result.isSuccessRequest());
                        // The view gets only the success flag, not the id, so it has to know
                        // itself which row was being deleted.
                        mView.updateItem(result.isSuccessRequest());
                    }
                }));
    }
}
