/*
 * Links the address screen to its presenter: the view reads the list after updateView, and after a
 * delete or set-default request it gets updateItem or updateDefaultItem with whether the server
 * reported success.
 */
package cmj.app_mine.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.common.LoadImpl;
import cmj.baselibrary.data.result.GetAddressDetailsResult;

import java.util.List;

/**
 * 收货地址契约
 */
public class ManageAddressContract {
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updateView();
        void updateItem(boolean isSuss);
        void updateDefaultItem(boolean isSuss);
    }

    public interface Presenter extends BasePresenter {
        List<GetAddressDetailsResult> getAddressListData();
        void requestSetDefaultAddress(GetAddressDetailsResult details);
        void requestDelAddress(int addressId);
    }
}
