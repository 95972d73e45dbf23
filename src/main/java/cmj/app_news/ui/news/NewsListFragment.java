/*
 * Shows one news category as a paged list with pull-to-refresh, load-more, read marking and a
 * popup for deleting a recommended item. The list header holds an image banner and a flipping
 * notice strip. A NewsListFragmentPresenter fetches the data, and each update method reads the
 * result back through the presenter's getters and pushes it into the adapter, banner or flipper.
 * The refresh and load-more callbacks share pageIndex, which decides whether a result replaces or
 * extends the list. The fragment also sets up a receiver group for the shared AssistPlayer so list
 * items can play video, and reattaches it on every resume.
 */
package cmj.app_news.ui.news;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cmj.app_news.R;
import cmj.app_news.adapter.NewsListAdapter;
import cmj.app_news.data.CateType;
import cmj.app_news.play.AssistPlayer;
import cmj.app_news.play.ReceiverGroupManager;
import cmj.app_news.ui.news.contract.NewsListFragmentContract;
import cmj.app_news.ui.news.presenter.NewsListFragmentPresenter;
import cmj.app_news.ui.popup.RecommendPopup;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.common.BaseFragment;
import cmj.baselibrary.data.result.GetNewsAdListResult;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.data.result.GetNextcolumnListResult;
import cmj.baselibrary.gowhere.ChoiceSkip;
import cmj.baselibrary.weight.adapterloadmore.MLoadMoreView;
import cmj.baselibrary.weight.banner.Banner;
import cmj.baselibrary.weight.banner.BannerImageLoader;
import cmj.baselibrary.weight.refreshlayout.RefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * 推荐新闻多级新闻列表页面
 */
public class NewsListFragment extends BaseFragment implements NewsListFragmentContract.View, RecommendPopup.OnDeletListener {

    private RecyclerView mRecyclerView;
    private NewsListAdapter mAdapter;
    /**
     * Next page to request: refresh resets it to 1 and load-more pre-increments it, so the first
     * load-more asks for page 2.
     */
    private int pageIndex = 1;
    private RefreshLayout mRefreshLayout;
    private Banner mBanner;
    private ViewFlipper mNoticeLayout;
    private TextView mToast;
    /**
     * Category types passed as parcelable arguments and handed on to the adapter.
     */
    private ArrayList<CateType> cateTypes;
    private NewsListFragmentContract.Presenter mPresenter;
    private static final String KEY_CATDATA = "KEY_CATDATA";
    private static final String KEY_CATEYPE = "KEY_CATEYPE";
    private RecommendPopup recommendPopup;
    /**
     * Adapter position of the row whose delete button opened the popup; OnDel reads it later.
     */
    private int delPosition = 0;
    private ReceiverGroup mReceiverGroup;//控制器组

    public static NewsListFragment newInstance(GetNextcolumnListResult getNextcolumnListResult) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_CATDATA, getNextcolumnListResult);
        NewsListFragment fragment = new NewsListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Same as the one-argument factory, but it also stores the category types for the adapter.
     */
    public static NewsListFragment newInstance(GetNextcolumnListResult getNextcolumnListResult, ArrayList<CateType> cateTypes) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_CATDATA, getNextcolumnListResult);
        args.putParcelableArrayList(KEY_CATEYPE, cateTypes);
        NewsListFragment fragment = new NewsListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    String name = "默认值";

    @Override
    public void initData(Bundle saveInstanceState) {
        // BaseFragment hands in the arguments that newInstance wrote.
        if (saveInstanceState != null) {
            GetNextcolumnListResult result = (GetNextcolumnListResult) saveInstanceState.getSerializable(KEY_CATDATA);
            cateTypes = saveInstanceState.getParcelableArrayList(KEY_CATEYPE);
            // Falls back to an empty name when no category was stored.
            name = result != null ? result.getCatename() : "";
            new NewsListFragmentPresenter(this, (GetNextcolumnListResult) saveInstanceState.getSerializable(KEY_CATDATA));
            mAdapter.setCateTypes(cateTypes);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_fragment_public_list;
    }

    @Override
    public void initView() {
        // This receiver group is handed to AssistPlayer in onResume; the flags below are stored in
        // its group values.
        mReceiverGroup = ReceiverGroupManager.get().getLiteReceiverGroup(mActivity);
        //打开播放器内的网络状态提示
        mReceiverGroup.getGroupValue().putBoolean("network_resource", true);
        //关闭控制面板回退按钮处理
        mReceiverGroup.getGroupValue().putBoolean("screen_switch_enable", false);

        mRefreshLayout = contentView.findViewById(R.id.mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // A refresh always restarts from the first page, so updateNewsListView replaces
                // the list instead of appending to it.
                pageIndex = 1;
                mPresenter.bindPresenter();
            }

            @Override
            public void onRefreshComplete(boolean isSuccessful) {

            }
        });

        mRecyclerView = contentView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // The layout style comes from the category's guidetype, or 0 when there are no arguments
        // or no stored category.
        mAdapter = new NewsListAdapter(null, mRecyclerView, (getArguments() != null) && (getArguments().getSerializable(KEY_CATDATA) != null) ? ((GetNextcolumnListResult) getArguments().getSerializable(KEY_CATDATA)).getGuidetype() : 0);
        mAdapter.setLoadMoreView(new MLoadMoreView());
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // getHeaderView also assigns mBanner and mNoticeLayout, so the banner and notice updates
        // depend on this call having run.
        mAdapter.addHeaderView(getHeaderView());
        // Pre-increment: the page number advances before the request is sent.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.requestData(++pageIndex), mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetNewsListResult item = (GetNewsListResult) adapter.getItem(position);
            ChoiceSkip.newsListSkip(mActivity, item);
            // Marks the row as read and redraws only that position.
            mAdapter.getItem(position).isread = true;
            mAdapter.updateReadState(position);
        });
        // Clicks inside an item's nested views open the same target but do not mark the row as
        // read.
        mAdapter.setOnInnerItemClickListener((adapter, view, position) -> {
            GetNewsListResult item = (GetNewsListResult) adapter.getItem(position);
            ChoiceSkip.newsListSkip(mActivity, item);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            // Only the delete child reacts. The popup is built once, with this fragment as its
            // OnDeletListener, and reused for later rows.
            if (id == R.id.mDelet) {
                delPosition = position;
                if (recommendPopup == null) {
                    recommendPopup = new RecommendPopup(mActivity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, NewsListFragment.this);
                }
                recommendPopup.show(view);
            }
        });
    }

    @Override
    public void setPresenter(NewsListFragmentContract.Presenter presenter) {
        mPresenter = presenter;
        // Each new presenter starts a load at once.
        mPresenter.bindPresenter();
    }

    @Override
    public void updateNewsListView(int pageIndex) {
        // The parameter pageIndex is the page the presenter loaded, not the field with the same
        // name.
        List<GetNewsListResult> newsListData = mPresenter.getNewsListData();
        int count = 0;
        if (newsListData != null) {
            count = newsListData.size();
        }

        mAdapter.loadMoreComplete();
        // A page shorter than pageSize ends load-more; for example, 4 items against a page size of
        // 10 stops further paging.
        if (count < NewsListFragmentPresenter.pageSize) {
            mAdapter.loadMoreEnd(false);
        }
        // Page 1 replaces the data and closes the refresh indicator, and
        // disableLoadMoreIfNotFullPage turns load-more off when the first page does not fill the
        // screen; later pages append only when they returned items.
        if (pageIndex == 1) {
            mRefreshLayout.refreshComplete(true);
            mAdapter.setNewData(newsListData);
            mAdapter.disableLoadMoreIfNotFullPage();
        } else if (count > 0) {
            mAdapter.addData(newsListData);
        }
    }

    @Override
    public void updateBannerListView() {
        List<GetNewsListResult> bannerListData = mPresenter.getBannerListData();
        // Titles are collected in the same order as bannerListData, so banner position i matches
        // item i for both the caption and the click.
        List<String> imagesList = new ArrayList<>();
        if (bannerListData != null && bannerListData.size() > 0) {
            for (GetNewsListResult getNewsBannerListResult : bannerListData) {
                imagesList.add(getNewsBannerListResult.title);
            }
            mBanner.update(bannerListData, imagesList);
            mBanner.setVisibility(View.VISIBLE);
            mBanner.start();
            mBanner.setOnBannerListener(position -> {
                GetNewsListResult data = bannerListData.get(position);
                ChoiceSkip.newsListSkip(mActivity, data);
            });
        } else {
            // With no banner items, the whole banner is hidden.
            mBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateAdListView() {
        List<GetNewsAdListResult> adListData = mPresenter.getAdListData();
        // Ad entries go to the adapter as a list separate from the news items.
        mAdapter.setAdListData(adListData);
    }

    @Override
    public void updatePublicNoticeView() {
        List<GetNewsListResult> noticeData = mPresenter.getNoticeData();
        if (noticeData != null && noticeData.size() > 0) {
            mNoticeLayout.setVisibility(View.VISIBLE);
            // A reload replaces the notices the flipper already holds.
            mNoticeLayout.removeAllViews();
            for (GetNewsListResult getNewsNoticeListResult : noticeData) {
                // One row per notice shows its article type and title; tapping it opens the notice
                // the same way as a list item.
                View view = getLayoutInflater().inflate(R.layout.news_layout_flash_view, mNoticeLayout, false);
                TextView mType = view.findViewById(R.id.mType);
                TextView mTitle = view.findViewById(R.id.mTitle);
                mType.setText(getNewsNoticeListResult.articletype);
                mTitle.setText(getNewsNoticeListResult.title);
                view.setOnClickListener(v -> {
                    ChoiceSkip.newsListSkip(mActivity, getNewsNoticeListResult);
                });
                mNoticeLayout.addView(view);
            }
            // A single notice stays still; flipping starts only when there are at least two rows.
            if (mNoticeLayout.getChildCount() > 1) {
                mNoticeLayout.startFlipping();
            }
        } else {
            mNoticeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the list header and stores its banner, notice flipper and toast views in fields for
     * the update methods.
     */
    public View getHeaderView() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.news_layout_newslist_header, mRecyclerView, false);
        mBanner = headerView.findViewById(R.id.mBanner);
        mBanner.setBannerStyle(4);
        mBanner.setImageLoader(new BannerImageLoader());

        mBanner.setIndicatorGravity(6);
        mNoticeLayout = headerView.findViewById(R.id.mNoticeLayout);
        mToast = headerView.findViewById(R.id.mToast);

        return headerView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // These fields stay null until getHeaderView runs, hence the checks; flipping restarts
        // only with two or more notices, as in updatePublicNoticeView.
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }
        if (mNoticeLayout != null && mNoticeLayout.getChildCount() > 1) {
            mNoticeLayout.startFlipping();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }

        if (mNoticeLayout != null) {
            mNoticeLayout.stopFlipping();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared player is given this fragment's receiver group before attachList adjusts it
        // and before playback resumes.
        AssistPlayer.get().setReceiverGroup(mReceiverGroup);
        attachList();
        AssistPlayer.get().resume();
        // Set again after resume so the top controller stays disabled.
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void OnDel() {
        // The delete request uses the newsid at the position saved when the popup opened, and the
        // row is removed locally without waiting for the result.
        mPresenter.requestDelRecommendNews(mAdapter.getData().get(delPosition).newsid);
        mAdapter.remove(delPosition);
    }

    @Override
    public View getStatueLayout(int state) {
        return null;
    }

    private void attachList() {
        if (mAdapter != null) {
            // Removes the "gesture_cover" receiver from the group and disables the top controller
            // before list playback is attached.
            mReceiverGroup.removeReceiver("gesture_cover");

            mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", false);
            if (mAdapter.getListPlayLogic() != null) {
                mAdapter.getListPlayLogic().attachPlay();
            }
            // Playback is stopped unless the application reports that something is playing.
            if (!BaseApplication.getInstance().isPlaying()) {
                AssistPlayer.get().stop();
            }
        }
    }
}
