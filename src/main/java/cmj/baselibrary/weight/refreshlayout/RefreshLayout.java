/*
 * Refresh layout that installs RefreshHeaderView as its header.
 */
package cmj.baselibrary.weight.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * 下拉刷新布局, with the app's header.
 */
public class RefreshLayout extends SmoothRefreshLayout {

    public RefreshLayout(Context context) {
        // Delegates so that the header is set in one place.
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHeaderView(new RefreshHeaderView(context));
    }
}
