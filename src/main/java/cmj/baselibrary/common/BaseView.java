package cmj.baselibrary.common;

import android.view.View;

/**
 * 契约中 View 的基础接口
 */
public interface BaseView<P> {
    void setPresenter(P presenter);

    /** The view's own layout for a status, or null for the default status layout. */
    View getStatueLayout(int status);
}
