/*
 * Shows the paged government info list and opens a row's detail screen when it is tapped. Requests
 * go through loadData, whose callbacks send every outcome, success or failure, into showPage.
 * pagerIndex is the only paging state: pull-to-refresh resets it to 1 and load-more advances it.
 */
package cmj.app_government.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import cmj.app_government.R;
import cmj.app_government.ui.info.GovernInfoDetailActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.common.BaseFragment;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqGetPublicList;
import cmj.baselibrary.data.result.GetGovernInfoDetailResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;
import cmj.baselibrary.util.GlideAppUtil;
import cmj.baselibrary.util.TimeType;
import cmj.baselibrary.weight.adapterloadmore.MLoadMoreView;
import cmj.baselibrary.weight.refreshlayout.RefreshLayout;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

/**
 * 政务 tab: the government info list, 10 per page (pull-to-refresh, load-more); a row opens its
 * detail.
 */
public class GovernmentFragment extends BaseFragment {
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter<GetGovernInfoDetailResult, BaseViewHolder> mAdapter;
    /**
     * Holds the index of the last page requested; pages count from 1.
     */
    private int pagerIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.base_fragment_public_list;
    }

    @Override
    public void initView() {
        mRefreshLayout = contentView.findViewById(R.id.mRefreshLayout);
        mRecyclerView = contentView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mAdapter = new BaseQuickAdapter<GetGovernInfoDetailResult, BaseViewHolder>(R.layout.govern_item_info) {
            @Override
            protected void convert(BaseViewHolder helper, GetGovernInfoDetailResult item) {
                helper.setText(R.id.govern_info_title, item.getTitle())
                        .setText(R.id.govern_info_source, item.getName() + "  " + TimeType.time(item.getCreatetime()));
                GlideAppUtil.glide(mContext, item.getIcon(), helper.getView(R.id.govern_info_icon), GlideAppUtil.DEFULT_TYPE.XINWENLIEBIAO);
            }
        };
        mAdapter.bindToRecyclerView(mRecyclerView);
        // MLoadMoreView replaces the adapter's default footer, which shows while the next page
        // loads.
        mAdapter.setLoadMoreView(new MLoadMoreView());
        // The index is incremented before the call, so after page 1 the first load-more requests
        // page 2.
        mAdapter.setOnLoadMoreListener(() -> loadData(++pagerIndex), mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mActivity, GovernInfoDetailActivity.class);
            intent.putExtra(GovernInfoDetailActivity.GOVERN_INFO_DETAIL, mAdapter.getItem(position).infoid);
            startActivity(intent);
        });
        mRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean automatic) {
                // The reset comes before the load so that the first load-more after a refresh asks
                // for page 2 again.
                pagerIndex = 1;
                loadData(1);
            }
        });
        // Loads page 1 when the data is first set up; pagerIndex already starts at 1.
        loadData(1);
    }

    private void loadData(int page) {
        ReqGetPublicList req = new ReqGetPublicList();
        req.pagesize = BaseConstant.PAGER_SIZE;
        req.pageindex = page;
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getGovernInfoList(req, new SimpleArrayCallBack<>(null, new ProcessArrayCallBack<GetGovernInfoDetailResult>() {
            @Override
            public void onProcessResult(ArrayList<GetGovernInfoDetailResult> data) {
                showPage(page, data);
            }

            @Override
            public void onProcessResultBean(BaseArrayResult result) {
                // A failed request is shown as an empty page: page 1 clears the list and a later
                // page adds nothing. Successful responses arrive through onProcessResult.
                if (!result.isSuccessRequest()) showPage(page, null);
            }
        }));
    }

    /** Page 1 replaces the rows and ends the refresh, a later page is added; a short page ends paging. */
    private void showPage(int page, List<GetGovernInfoDetailResult> data) {
        // A null list from a failure counts as zero rows.
        int size = data == null ? 0 : data.size();
        if (page == 1) {
            mAdapter.setNewData(data);
            mRefreshLayout.refreshComplete();
        } else {
            if (size > 0) mAdapter.addData(data);
            // loadMoreComplete runs even when nothing was added, so the footer leaves its loading
            // state before loadMoreEnd may replace it.
            mAdapter.loadMoreComplete();
        }
        // This also runs for page 1, so a first page shorter than PAGER_SIZE turns off load-more
        // at once. If page 3 returns 0 rows, nothing is added, the load is completed, and then
        // paging ends.
        if (size < BaseConstant.PAGER_SIZE) mAdapter.loadMoreEnd(false);
    }
}
