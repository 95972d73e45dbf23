package cmj.baselibrary.common;

import android.content.Context;

/**
 * What BaseActivity and BaseFragment give every contract view.
 */
public interface ContractImpl {
    void showToastTips(String msg, boolean isSuccess);

    Context getContext();
}
