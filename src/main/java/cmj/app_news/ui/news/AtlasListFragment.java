/*
 * Lists albums in a paged RecyclerView with pull-to-refresh and load-more, and opens an album on
 * tap. Refresh resets pageIndex to 1 and load-more increments it, and both call
 * presenter.requestData. The presenter answers through updateAltasListView, where refreshStatue 1
 * replaces the adapter's data and any other value appends the fetched list. The size of the
 * presenter's list compared with BaseConstant.PAGER_SIZE is the only test for whether another page
 * may exist.
 */
package cmj.app_news.ui.news;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cmj.app_news.R;
import cmj.app_news.adapter.AltasListAdapter;
import cmj.app_news.ui.news.contract.AltasListFragmentContract;
import cmj.app_news.ui.news.presenter.AltasListFragmentPresenter;
import cmj.baselibrary.common.BaseFragment;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.result.GetAltasListResult;
import cmj.baselibrary.weight.adapterloadmore.MLoadMoreView;
import cmj.baselibrary.weight.refreshlayout.RefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * 图集列表
 */
public class AtlasListFragment extends BaseFragment implements AltasListFragmentContract.View {
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private AltasListAdapter mAdapter;
    private AltasListFragmentContract.Presenter mPresenter;
    /**
     * One-based page number sent with each request.
     */
    private int pageIndex = 1;
    @Override
    public void initData(Bundle savedInstanceState) {
       new AltasListFragmentPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_fragment_public_list;
    }

    @Override
    public void initView() {

        mRefreshLayout=contentView.findViewById(R.id.mRefreshLayout);
        mRecyclerView=contentView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new AltasListAdapter();
        mAdapter.setLoadMoreView(new MLoadMoreView());
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnLoadMoreListener(() -> {
            // A further page is requested only when the last result came back with exactly
            // PAGER_SIZE items, so a full first page leads to a request for page 2; a short, empty
            // or null result ends load-more instead.
            if (mPresenter.getAltasListData()!=null&&mPresenter.getAltasListData().size()==BaseConstant.PAGER_SIZE)  mPresenter.requestData(++pageIndex);
            else mAdapter.loadMoreEnd();
        },mRecyclerView);

       mAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) ->
       {
           GetAltasListResult item = (GetAltasListResult) adapter.getItem(position);
           // A non-null scheme path takes priority; otherwise the detail route is opened with the
           // album id as id_2 and no newsid.
           if ( item.getSchemepath()!=null)
           {
               UIRouter.getInstance().openUri(mActivity, item.getSchemepath(), null);
           }
           else {
               UIRouter.getInstance().openUri(mActivity, "pmsm://news/AtlasDetailsVC?id_2="+item.getAtlasid(), null);
           }
       });

        SmoothRefreshLayout.OnRefreshListener  refreshListener=new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // A refresh always starts again from the first page.
                pageIndex=1;
                mPresenter.requestData(pageIndex);
            }

            @Override
            public void onRefreshComplete(boolean isSuccessful) {

            }
        };


        mRefreshLayout.setOnRefreshListener(refreshListener);
    }

    @Override
    public void setPresenter(AltasListFragmentContract.Presenter presenter) {
        mPresenter=presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public View getStatueLayout(int statue) {
        return null;
    }

    @Override
    public void updateAltasListView(int refreshStatue) {
        List<GetAltasListResult> altasList = mPresenter.getAltasListData();
        int dataLength=altasList!=null?altasList.size():0;
        // loadMoreComplete runs first so that a short page can then mark the end; a null list
        // counts as length 0 and ends load-more.
        mAdapter.loadMoreComplete();
        if (dataLength<BaseConstant.PAGER_SIZE)
        {
            mAdapter.loadMoreEnd();
        }
        // On a refresh the spinner stops, the list is replaced, and load-more is switched off when
        // the items do not fill the screen; otherwise a non-empty result is appended.
        if (refreshStatue==1)
        {
            mRefreshLayout.refreshComplete(true);
            mAdapter.setNewData(altasList);
            mAdapter.disableLoadMoreIfNotFullPage();
        }
        else if (dataLength>0) mAdapter.addData(altasList);

    }
}
