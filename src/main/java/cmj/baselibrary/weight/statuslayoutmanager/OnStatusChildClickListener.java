package cmj.baselibrary.weight.statuslayoutmanager;

import android.view.View;

/**
 * Taps on the status layout's empty, error and custom views.
 */
public interface OnStatusChildClickListener {
    void onEmptyChildClick(View view);

    void onErrorChildClick(View view);

    void onCustomerChildClick(View view);
}
