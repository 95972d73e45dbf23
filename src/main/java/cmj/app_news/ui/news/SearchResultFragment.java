/*
 * Lists search results with pull to refresh and paging. setSearchKey stores the key in the shared
 * request, shows the loading state and fetches page 1. A refresh fetches page 1 again, and load
 * more asks for the next page. Each response replaces the list on page 1 or appends to it, then
 * ends the refresh and load-more spinners and decides whether more pages remain.
 */
package cmj.app_news.ui.news;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cmj.app_news.R;
import cmj.app_news.adapter.SeachListAdapter;
import cmj.baselibrary.common.BaseFragment;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqGetNewsContentList;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.gowhere.ChoiceSkip;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;
import cmj.baselibrary.weight.adapterloadmore.MLoadMoreView;
import cmj.baselibrary.weight.refreshlayout.RefreshLayout;

import java.util.ArrayList;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * 搜索结果: the news whose title holds the key, 10 a page, the key marked in red.
 */
public class SearchResultFragment extends BaseFragment {
    private static final String KEY = "key";
    private RefreshLayout mRefreshLayout;
    private SeachListAdapter mAdapter;
    /**
     * One request object is reused for every call; the key, page and size are set on it before
     * each request.
     */
    private final ReqGetNewsContentList req = new ReqGetNewsContentList();
    /**
     * The last page asked for. It is reset to 1 on a new search or refresh and raised by load
     * more.
     */
    private int pageIndex = 1;

    public static SearchResultFragment newInstance(String key) {
        Bundle args = new Bundle();
        args.putString(KEY, key);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_fragment_public_list;
    }

    @Override
    public void initView() {
        mRefreshLayout = contentView.findViewById(R.id.mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                request(pageIndex = 1);
            }

            @Override
            public void onRefreshComplete(boolean isSuccessful) {
            }
        });
        RecyclerView recyclerView = contentView.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new SeachListAdapter(null);
        mAdapter.setLoadMoreView(new MLoadMoreView());
        mAdapter.bindToRecyclerView(recyclerView);
        // Pre-increment, so the first load more after page 1 asks for page 2.
        mAdapter.setOnLoadMoreListener(() -> request(++pageIndex), recyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> ChoiceSkip.newsListSkip(mActivity, (GetNewsListResult) adapter.getItem(position)));
        // A tap on an inner item opens the same news as a tap on the row.
        mAdapter.setOnInnerItemClickListener((adapter, view, position) -> ChoiceSkip.newsListSkip(mActivity, (GetNewsListResult) adapter.getItem(position)));
        initStatusLayout(recyclerView, 0, "没有找到相关内容", null);
    }

    @Override
    public void initData(Bundle arguments) {
        setSearchKey(arguments.getString(KEY));
    }

    /** Searches the key from its first page. */
    public void setSearchKey(String key) {
        req.searchkey = key;
        mAdapter.setKeyword(key);
        showLoadingState();
        request(pageIndex = 1);
    }

    private void request(int page) {
        req.pageindex = page;
        req.pagesize = BaseConstant.PAGER_SIZE;
        ApiClient.getApiClientInstance(mActivity).getSearchNewsList(req, new SimpleArrayCallBack<>(null, new ProcessArrayCallBack<GetNewsListResult>() {
            @Override
            public void onProcessResult(ArrayList<GetNewsListResult> data) {
                // page is the value captured when the request was sent, so a late answer still
                // replaces or appends correctly.
                if (page == 1) mAdapter.setNewData(data);
                else mAdapter.addData(data);
                showSuccessLayout();
            }

            @Override
            public void onProcessResultBean(BaseArrayResult result) {
                // Runs for every answer, successful or not, so neither spinner is left turning.
                mRefreshLayout.refreshComplete(true);
                mAdapter.loadMoreComplete();
                // A failed first page clears the list, then shows an error when no data came back
                // and an empty state otherwise. A failed later page keeps what is already shown.
                if (!result.isSuccessRequest() && page == 1) {
                    mAdapter.setNewData(null);
                    if (result.data == null) showErrorState();
                    else showEmptyState();
                }
                // A page shorter than PAGER_SIZE is the last one. With a page size of 10, for
                // example, 7 results end load more, while 10 leave it open. No data at all also
                // ends it.
                if (result.data == null || result.data.size() < BaseConstant.PAGER_SIZE) mAdapter.loadMoreEnd();
            }
        }));
    }
}
