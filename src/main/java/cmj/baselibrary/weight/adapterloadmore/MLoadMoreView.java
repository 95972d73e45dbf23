/*
 * Points BaseRecyclerViewAdapterHelper's load-more footer at the base_view_load_more layout and at
 * the three views inside it that the library switches between for the loading, failed and ended
 * states.
 */
package cmj.baselibrary.weight.adapterloadmore;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import cmj.baselibrary.R;

/**
 * 加载更多: "正在加载...", "加载失败，点击重试", "没有更多了".
 */
public class MLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.base_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.mLoadMoreLoading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.mLoadMoreFail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.mLoadMoreEnd;
    }
}
