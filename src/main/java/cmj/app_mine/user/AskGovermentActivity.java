/*
 * Shows a paged, pull-to-refresh list of question entries fetched through the presenter, and opens
 * a detail route for a tapped entry. initView must run before initData, because initData binds the
 * adapter to the RecyclerView that initView looks up. Pull-to-refresh and the adapter's load-more
 * listener both set pagerIndex and ask the presenter for that page. The presenter later calls
 * updateView, which reads the fetched list back and uses pagerIndex to decide between replacing
 * the list and appending to it.
 */
package cmj.app_mine.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cmj.app_mine.R;
import cmj.app_mine.adapter.AskGovermentAdapter;
import cmj.app_mine.contract.AskGovermentContract;
import cmj.app_mine.prensenter.AskGovermentPresenter;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.result.GetGovernInsQuestionResult;
import cmj.baselibrary.weight.refreshlayout.RefreshHeaderView;
import cmj.baselibrary.weight.refreshlayout.RefreshLayout;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

@RouteNode(path = "/askgoverment", desc = "问政")
public class AskGovermentActivity extends BaseActivity implements AskGovermentContract.View {
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private AskGovermentContract.Presenter mPresenter;
    private AskGovermentAdapter mAdapter;
    /**
     * 1-based page number shared by the refresh and load-more callbacks; updateView reads it to
     * tell the first page from a later one.
     */
    private int pagerIndex = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        mAdapter = new AskGovermentAdapter();
        mAdapter.openLoadAnimation(1);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnLoadMoreListener(() -> {
            ++pagerIndex;
            mPresenter.requestAskGovermentData(pagerIndex);
        }, mRecyclerView);

        //item点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            UIRouter.getInstance().openUri(this,
                    "pmsm://government/govern_question_detial?pid=" + mAdapter.getData().get(position).getQid(), null);
        });
        // The new presenter is not stored here; mPresenter is set only in setPresenter, which must
        // have run before any refresh or load-more sends a request.
        new AskGovermentPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_ask_goverment;
    }

    @Override
    public void initView() {
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mRefreshLayout.setHeaderView(new RefreshHeaderView(this));
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // A refresh always restarts at page 1, so the next updateView replaces the whole
                // list.
                pagerIndex = 1;
                mPresenter.requestAskGovermentData(pagerIndex);
            }

            @Override
            public void onRefreshComplete(boolean isSuccessful) {

            }
        });
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public View getStatueLayout(int holderType) {
        return null;
    }

    @Override
    public void setPresenter(AskGovermentContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void updateView() {
        List<GetGovernInsQuestionResult> list = mPresenter.getAskGovermentData();
        int showCount = list != null ? list.size() : 0;
        mAdapter.loadMoreComplete();
        // A page shorter than BaseConstant.PAGER_SIZE counts as the last one and ends load-more; a
        // null list counts as 0 items, so it also ends paging.
        if (showCount < BaseConstant.PAGER_SIZE) {
            mAdapter.loadMoreEnd(false);
        }
        // Page 1 stops the refresh animation and replaces the data, and
        // disableLoadMoreIfNotFullPage turns load-more off when the items do not fill the screen.
        // Later pages are appended only when they are non-empty.
        if (pagerIndex == 1) {
            mRefreshLayout.refreshComplete(true);
            mAdapter.setNewData(list);
            mAdapter.disableLoadMoreIfNotFullPage();
        } else if (showCount > 0) {
            mAdapter.addData(list);
        }
    }
}
