package cmj.baselibrary.common;

/**
 * 契约中 Presenter 的基础接口
 */
public interface BasePresenter {
    /** Starts the presenter's first requests; the view calls it from setPresenter. */
    void bindPresenter();

    void onDetach();
}
