/*
 * Lists the comments on one government info item, ten per request. loadData and showPage follow
 * the info list tab: every response or failure becomes a page passed to showPage. pagerIndex is
 * the only paging state; pull-to-refresh resets it and load-more advances it.
 */
package cmj.app_government.ui.info;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import cmj.app_government.R;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.result.GetCommentListResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;
import cmj.baselibrary.util.TimeType;
import cmj.baselibrary.weight.refreshlayout.RefreshLayout;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

/**
 * 政务资讯评论列表 (extra INFO_COMMENT_LIST = infoid), 10 per page.
 */
public class InfoCommentListActivity extends BaseActivity {
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter<GetCommentListResult, BaseViewHolder> mAdapter;
    private int infoid;
    private int pagerIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.govern_activity_info_comment;
    }

    @Override
    public void initView() {
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If the extra is missing, infoid is 0, and that 0 is still sent to the server.
        infoid = getIntent().getIntExtra("INFO_COMMENT_LIST", 0);
        mAdapter = new BaseQuickAdapter<GetCommentListResult, BaseViewHolder>(R.layout.govern_item_comment) {
            @Override
            protected void convert(BaseViewHolder helper, GetCommentListResult item) {
                helper.setText(R.id.govern_comment_user, item.getUsername())
                        .setText(R.id.govern_comment_text, item.getComment())
                        .setText(R.id.govern_comment_time, TimeType.time(item.getAddtime()));
            }
        };
        mAdapter.bindToRecyclerView(mRecyclerView);
        // The index is incremented first, so after page 1 the first load-more requests page 2;
        // with no custom load-more view set, the adapter's default footer shows.
        mAdapter.setOnLoadMoreListener(() -> loadData(++pagerIndex), mRecyclerView);
        mRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean automatic) {
                // Resetting before the load keeps load-more in step after a refresh, so the next
                // load-more asks for page 2.
                pagerIndex = 1;
                loadData(1);
            }
        });
        loadData(1);
    }

    private void loadData(int page) {
        // The page size 10 appears here and again as the threshold in showPage, and both must
        // change together; infoid 8 and page 3 give {"infoid":8,"pageindex":3,"pagesize":10}.
        String req = "{\"infoid\":" + infoid + ",\"pageindex\":" + page + ",\"pagesize\":10}";
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getGovernInfoCommentList(req, new SimpleArrayCallBack<>(null, new ProcessArrayCallBack<GetCommentListResult>() {
            @Override
            public void onProcessResult(ArrayList<GetCommentListResult> data) {
                showPage(page, data);
            }

            @Override
            public void onProcessResultBean(BaseArrayResult result) {
                // Only a failed request is handled here, as an empty page; successful responses
                // arrive through onProcessResult.
                if (!result.isSuccessRequest()) showPage(page, null);
            }
        }));
    }

    private void showPage(int page, List<GetCommentListResult> data) {
        // A null list from a failure counts as zero rows.
        int size = data == null ? 0 : data.size();
        if (page == 1) {
            mAdapter.setNewData(data);
            mRefreshLayout.refreshComplete();
        } else {
            if (size > 0) mAdapter.addData(data);
            mAdapter.loadMoreComplete();
        }
        // This also runs for page 1, so a first page of seven comments fills the list and turns
        // off load-more at once, while ten rows keep it on.
        if (size < 10) mAdapter.loadMoreEnd(false);
    }
}
