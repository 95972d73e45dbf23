/*
 * Builds the square page: a header holding a recommended-news banner, three entry links, a
 * horizontal channel strip, a single live card and a service grid, above a paged list of shows
 * with like, delete, report and image-viewing actions. initView must run before initData, because
 * initData binds the show adapter to mRecyclerView and inflates the header into it. mPresenter is
 * assigned only through setPresenter, and each update method reads its section's data from the
 * presenter's getters, then fills that section or hides it when the data is empty. pagerIndex is
 * the state shared between paging and display: refresh resets it, load-more increments it, and
 * updateShowList reads it to choose between replacing and appending rows.
 */
package cmj.app_square;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cmj.app_square.adapter.ChannelAdapter;
import cmj.app_square.adapter.ServiceAdapter;
import cmj.app_square.adapter.ShowAdapter;
import cmj.app_square.contract.SquareContract;
import cmj.app_square.data.ChannelBean;
import cmj.app_square.presenter.SquarePresenter;
import cmj.app_square.ui.ServerListActivity;
import cmj.app_square.util.ShowImgUtil;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.common.BaseFragment;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.request.ReqShowDel;
import cmj.baselibrary.data.request.ReqShowReport;
import cmj.baselibrary.data.result.GetChannelResult;
import cmj.baselibrary.data.result.GetLiveListResult;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.data.result.GetServiceListResult;
import cmj.baselibrary.data.result.GetShowListResult;
import cmj.baselibrary.data.result.WebMessage;
import cmj.baselibrary.dialog.CommentItemDialog;
import cmj.baselibrary.dialog.ReportDialog;
import cmj.baselibrary.gowhere.ChoiceSkip;
import cmj.baselibrary.util.AppUtils;
import cmj.baselibrary.util.GlideAppUtil;
import cmj.baselibrary.weight.NoScrollGridView;
import cmj.baselibrary.weight.adapterloadmore.MLoadMoreView;
import cmj.baselibrary.weight.banner.Banner;
import cmj.baselibrary.weight.banner.BannerImageLoader;
import cmj.baselibrary.weight.refreshlayout.RefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.component.componentlib.service.JsonService;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

/**
 * Implements the view side of SquareContract; mActivity and contentView come from BaseFragment,
 * since neither is declared here.
 */
public class SquareFragment extends BaseFragment implements SquareContract.View {

    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private ShowAdapter mAdapter;
    /**
     * One-based page number of the show list; page 1 means the next result replaces the list, and
     * any larger page means it is appended.
     */
    private int pagerIndex = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter starts with no rows; the first page arrives later through updateShowList.
        mAdapter = new ShowAdapter(null);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // getHeaderView inflates against mRecyclerView, so it depends on initView having found
        // that view first.
        mAdapter.addHeaderView(getHeaderView());
        mAdapter.setLoadMoreView(new MLoadMoreView());
        // The pre-increment makes the request use the new page, e.g. 1 becomes 2 and page 2 is
        // fetched, so updateShowList later sees 2 and appends instead of replacing.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.getShowListDataFromNet(++pagerIndex), mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle mBundle = new Bundle();
            // The clicked item travels to the detail screen as a JSON string under DATA_KEY.
            mBundle.putString(BaseConstant.DATA_KEY, JSON.toJSONString(adapter.getItem(position)));
            UIRouter.getInstance().openUri(mActivity, "pmsm://square/showdetail", mBundle);
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            GetShowListResult result = (GetShowListResult) adapter.getItem(position);
            if (result == null) {
                return;
            }
            // The three branches cover the menu view, the like view, and every other child view,
            // which is treated as one of the image slots.
            if (view.getId() == R.id.one_xiala) {
                // One menu dialog is created lazily and reused across items; removeShowItem relies
                // on this same field.
                if (dialog == null) {
                    dialog = new CommentItemDialog();
                }
                // listeners are rebound on every show so they act on the item that opened the menu
                dialog.setReportClickListener(v -> {
                    // Each action runs only when handleLogin returns true; otherwise the dialog
                    // stays open.
                    if (AppUtils.handleLogin(mActivity)) {
                        dialog.dismiss();
                        reportShow(result.getShowid());
                    }
                });
                dialog.setDelClickListener(v -> {
                    if (AppUtils.handleLogin(mActivity)) {
                        // The row position captured at click time is sent along with the delete
                        // request, so the matching row can be removed afterwards.
                        mPresenter.delShow(new ReqShowDel(mAdapter.getItem(position).getShowid(), BaseApplication.getInstance().getUserId_2()), position);
                    }
                });
                dialog.setReplyViewVisiable(false);
                // Delete needs a logged-in user who owns the show, and report is the exact
                // negation of that test, so exactly one of the two is always visible; e.g. a
                // logged-out user sees only report.
                dialog.setDelViewVisiable(BaseApplication.getInstance().isLogin() && result.getUserid().equals(BaseApplication.getInstance().getUserId_2()));
                dialog.setReportViewVisiable(!BaseApplication.getInstance().isLogin() || !result.getUserid().equals(BaseApplication.getInstance().getUserId_2()));
                dialog.show(mActivity.getFragmentManager(), this.getClass().getName());
            } else if (view.getId() == R.id.one_zan) {
                // A flag of 1 means already liked. Otherwise the like is applied locally without
                // waiting for a response: the flag becomes 1 and a count of 4 becomes 5, then
                // updateSupport redraws only that row.
                if (result.getIsparised() != 1) {
                    mPresenter.addSupport(new ReqShowDel(result.getShowid(), BaseApplication.getInstance().getUserId_2()));
                    mAdapter.getItem(position).setIsparised(1);
                    mAdapter.getItem(position).setPraisenum(mAdapter.getItem(position).getPraisenum() + 1);
                    mAdapter.updateSupport(mAdapter.getData().get(position), position);
                } else {
                    showToastTips("您已点赞~");
                }
            } else {
                // The view id later selects the start index in the viewer, and the original-size
                // image URLs are taken from the item's image data.
                goScanImage(view, ShowImgUtil.getOriginalImages(result.getImgs()));
            }
        });

        mRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean automatic) {
                // Resetting before reloading makes the next updateShowList replace the list and
                // call refreshComplete instead of appending.
                pagerIndex = 1;
                // A refresh reloads through bindPresenter, the same call setPresenter makes on
                // attach.
                mPresenter.bindPresenter();
            }
        });
        // The new presenter is not stored here; mPresenter is filled only when setPresenter is
        // called.
        new SquarePresenter(this);
    }

    /**
     * Opens the image viewer at the clicked slot, 0 to 8, with every path JSON-encoded under
     * "mPaths". A null list returns early, and a view matching none of the nine slot ids opens
     * nothing.
     */
    private void goScanImage(View v, List<String> paths) {
        if (paths == null) return;
        // Copying into an array makes the JSON a plain string array, e.g. two paths become a
        // two-element array.
        String[] mPaths = new String[paths.size()];
        for (int i = 0; i < paths.size(); ++i) {
            mPaths[i] = paths.get(i);
        }
        Bundle mBundle = new Bundle();
        mBundle.putString("mPaths", JSON.toJSONString(mPaths));
        if (v.getId() == R.id.show_img_0) {
            UIRouter.getInstance().openUri(mActivity, "pmsm://news/scanimage?mPositon=0", mBundle);
        } else if (v.getId() == R.id.show_img_1) {
            UIRouter.getInstance().openUri(mActivity, "pmsm://news/scanimage?mPositon=1", mBundle);
        } else if (v.getId() == R.id.show_img_2) {
            UIRouter.getInstance().openUri(mActivity, "pmsm://news/scanimage?mPositon=2", mBundle);
        } else if (v.getId() == R.id.show_img_3) {
            UIRouter.getInstance().openUri(mActivity, "pmsm://news/scanimage?mPositon=3", mBundle);
        } else if (v.getId() == R.id.show_img_4) {
            UIRouter.getInstance().openUri(mActivity, "pmsm://news/scanimage?mPositon=4", mBundle);
        } else if (v.getId() == R.id.show_img_5) {
            UIRouter.getInstance().openUri(mActivity, "pmsm://news/scanimage?mPositon=5", mBundle);
        } else if (v.getId() == R.id.show_img_6) {
            UIRouter.getInstance().openUri(mActivity, "pmsm://news/scanimage?mPositon=6", mBundle);
        } else if (v.getId() == R.id.show_img_7) {
            UIRouter.getInstance().openUri(mActivity, "pmsm://news/scanimage?mPositon=7", mBundle);
        } else if (v.getId() == R.id.show_img_8) {
            UIRouter.getInstance().openUri(mActivity, "pmsm://news/scanimage?mPositon=8", mBundle);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.square_fragment_square;
    }

    @Override
    public View getStatueLayout(int position) {
        return null;
    }

    @Override
    public void initView() {
        mRefreshLayout = contentView.findViewById(R.id.mRefreshLayout);
        mRecyclerView = contentView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Header views, all assigned in getHeaderView and later filled by the update methods.
     */
    private Banner mBanner;
    private View mSquareActiveLayout;
    private TextView mSquareActive;
    private TextView mSquareShow;
    private TextView mSquareEPager;
    private View mChannelLayout;
    private TextView mLiveHeaderMore;
    private ImageView mLiveImage;
    private TextView mLiveTitle;
    private TextView mLivePlayers;
    private ImageView mLiveState;

    private ChannelAdapter mChannelAdapter;
    private View mLiveLayout;
    private RecyclerView mChannelRV;
    private NoScrollGridView mServiceGV;
    private ServiceAdapter mServiceAdapter;

    private View mServiceLayout;

    private View getHeaderView() {
        // The list is passed only for layout parameters and the view is not attached, because the
        // adapter adds it as a header.
        View view = getLayoutInflater().inflate(R.layout.square_layout_square_header, mRecyclerView, false);
        mBanner = view.findViewById(R.id.mBanner);
        // The banner is configured before any data arrives; updateRecomment later supplies its
        // items and starts it.
        mBanner.setIndicatorPaddingBottom(40);
        mBanner.setBannerStyle(4);
        mBanner.setImageLoader(new BannerImageLoader());
        mBanner.setIndicatorGravity(7);
        mSquareActiveLayout = view.findViewById(R.id.mSquareActiveLayout);
        mSquareActive = view.findViewById(R.id.mSquareActive);
        mSquareShow = view.findViewById(R.id.mSquareShow);
        mSquareEPager = view.findViewById(R.id.mSquareEPager);
        mChannelLayout = view.findViewById(R.id.mChannelLayout);
        mChannelRV = mChannelLayout.findViewById(R.id.mChannelRV);
        // Channels scroll horizontally inside the vertical list.
        mChannelRV.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mLiveLayout = view.findViewById(R.id.mLiveLayout);
        mLiveHeaderMore = mLiveLayout.findViewById(R.id.mLiveHeaderMore);
        mLiveTitle = mLiveLayout.findViewById(R.id.mLiveTitleTV);
        mLivePlayers = mLiveLayout.findViewById(R.id.mLivePopleNumTV);
        mLiveImage = mLiveLayout.findViewById(R.id.mLiveImageView);
        mLiveState = mLiveLayout.findViewById(R.id.mLiveStateIV);
        mServiceLayout = view.findViewById(R.id.mServiceLayout);
        mServiceGV = mServiceLayout.findViewById(R.id.mServiceGV);
        // With five columns, position 9 is the last cell of the second row, the cell updateService
        // turns into a link to the full list.
        mServiceGV.setNumColumns(5);
        mSquareActive.setOnClickListener(v -> UIRouter.getInstance().openUri(mActivity, "pmsm://square/activelist", null));
        mSquareShow.setOnClickListener(v -> UIRouter.getInstance().openUri(mActivity, "pmsm://square/showlist", null));
        mSquareEPager.setOnClickListener(v -> UIRouter.getInstance().openUri(mActivity, "pmsm://news/reportlist", null));
        mLiveHeaderMore.setOnClickListener(v -> UIRouter.getInstance().openUri(mActivity, "pmsm://news/livelist", null));
        // The live id is read from the presenter when the image is clicked, so it follows the
        // latest data passed to updateLiveView.
        mLiveImage.setOnClickListener(v -> UIRouter.getInstance().openUri(mActivity, "pmsm://news/livedetails?liveid=" + mPresenter.getLiveData().getLiveid(), null));
        return view;
    }

    private SquareContract.Presenter mPresenter;

    @Override
    public void setPresenter(SquareContract.Presenter presenter) {
        // Loading starts as soon as the presenter is attached, because bindPresenter is called
        // right after storing it.
        this.mPresenter = presenter;
        this.mPresenter.bindPresenter();
    }
    private ReportDialog mReportDialog;

    /**
     * Reuses one report dialog but rebinds its commit listener on each call, so the request
     * carries the latest showid.
     */
    private void reportShow(String showid) {
        if (mReportDialog == null) {
            mReportDialog = new ReportDialog();
        }
        mReportDialog.setOnClickCommitListener((position, content) -> {
            // The report holds the show id, the text from the dialog as the reason, and the
            // current user id; the dialog's position argument is not used.
            ReqShowReport mReport = new ReqShowReport();
            mReport.setShowid(showid);
            mReport.setReason(content);
            mReport.setUserid(BaseApplication.getInstance().getUserId_2());
            mPresenter.reportShow(mReport);
        });
        mReportDialog.show(mActivity.getFragmentManager(), this.getClass().getName());

    }

    @Override
    public void updateShowList() {
        List<GetShowListResult> showData = mPresenter.getShowListData();
        // A null page counts as zero rows.
        int size = showData != null ? showData.size() : 0;
        if (pagerIndex == 1) {
            // On page 1 the rows are replaced and the pull-to-refresh indicator is closed.
            mAdapter.setNewData(showData);
            mRefreshLayout.refreshComplete();
        } else {
            // On later pages, non-empty rows are appended and the load-more footer is reset. An
            // empty second page appends nothing, and because 0 is below the page size, loading
            // then ends.
            if (size > 0) {
                mAdapter.addData(showData);
            }
            mAdapter.loadMoreComplete();
        }
        // Any page shorter than PAGER_SIZE, including the first, stops further load-more requests;
        // a full page leaves it enabled.
        if (size < BaseConstant.PAGER_SIZE) {
            mAdapter.loadMoreEnd(false);
        }
    }

    @Override
    public void updateChannel() {

        // Builds the channel adapter and its click listener only once; later calls only swap the
        // data, and an empty or null list hides the strip.
        List<GetChannelResult> channelData = mPresenter.getChannelData();
        if (channelData != null && channelData.size() > 0) {
            if (mChannelAdapter == null) {
                mChannelAdapter = new ChannelAdapter();
                mChannelAdapter.setOnItemClickListener((adapter, view, position) -> {
                    GetChannelResult result = (GetChannelResult) adapter.getItem(position);
                    if (result.getJumpurl() != null) {
                        // A jump URL that does not start with "{" is treated as a web address and
                        // opened in the web view only if its trimmed length is at least 2. The
                        // header flag is true only when isshowhead is 1.
                        if (!result.getJumpurl().startsWith("{")) {
                            if (result.getJumpurl() != null && result.getJumpurl().trim().length() >= 2) {
                                Bundle mBundle = new Bundle();
                                mBundle.putString("message", JsonService.Factory.getInstance().create().toJsonString(new WebMessage(result.getJumpurl(), result.getIsshowhead() == 1)));
                                UIRouter.getInstance().openUri(mActivity, "pmsm://app/ZXWebViewVC", mBundle);
                            }
                        } else {
                            // A value starting with "{" is parsed as a JSON object whose type
                            // picks the destination; the news list also receives the channel title
                            // as "name" and the parsed id.
                            ChannelBean bean = JSON.parseObject(result.getJumpurl(), new TypeReference<ChannelBean>() {
                            });
                            switch (bean.getType()) {
                                case "newslist"://新闻列表
                                    Bundle mBundle = new Bundle();
                                    mBundle.putString("name", result.getTitle());
                                    mBundle.putInt("id", bean.getId());
                                    UIRouter.getInstance().openUri(mActivity, "pmsm://news/newslist", mBundle);
                                    break;
                                case "showlist": //话题列表
                                    UIRouter.getInstance().openUri(mActivity, "pmsm://square/showlist", null);
                                    break;
                                case "livelist"://直播列表
                                    UIRouter.getInstance().openUri(mActivity, "pmsm://news/livelist", null);
                                    break;
                                case "enrolllist"://活动报名列表
                                    break;
                                case "votelist"://投票
                                    break;
                                case "baoliao"://投诉爆料
                                    break;
                                case "drawlist"://摇一摇红包
                                    UIRouter.getInstance().openUri(mActivity, "pmsm://square/shakehome", null);
                                    break;
                                case "surveylist"://调查
                                    break;

                                case "goodslist"://商品列表
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
                // Binding happens once, together with creating the adapter.
                mChannelAdapter.bindToRecyclerView(mChannelRV);
            }
            mChannelLayout.setVisibility(View.VISIBLE);
            mChannelAdapter.setNewData(channelData);
        } else {
            mChannelLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateLiveView() {
        // A null result hides the live card; otherwise the banner image, title, viewer count and
        // state icon are filled.
        GetLiveListResult resutl = mPresenter.getLiveData();
        if (resutl != null) {
            mLiveLayout.setVisibility(View.VISIBLE);
            GlideAppUtil.glide(mActivity, resutl.getBannerimg(), mLiveImage, GlideAppUtil.DEFULT_TYPE.JIAODIANTU);
            mLiveTitle.setText(resutl.getTitle());
            // The online count is the total-people number with a text suffix.
            mLivePlayers.setText(resutl.getTotalpeople() + "人在线");
            // States 2 and 1 each pick their own drawable, and every other value shows the third.
            mLiveState.setImageResource(resutl.getLivestate() == 2 ? R.drawable.zb_jieshu : (resutl.getLivestate() == 1 ? R.drawable.zb_jinxing : R.drawable.zb_kaishi));
        } else {
            mLiveLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateService() {
        ArrayList<GetServiceListResult> result = mPresenter.getServiceData();
        if (result != null && result.size() > 0) {
            // The adapter and its click listener are built from each non-empty result.
                mServiceAdapter = new ServiceAdapter(false, result);
                // The tenth cell (position 9) opens the full service list only when there are more
                // than 10 services. With 12 services it opens the list, while with exactly 10 it
                // opens that service's own page like any other cell.
                mServiceAdapter.setOnItemClickListener((adapter, position) -> {
                    if (position == 9 && result.size() > 10) {
                        ServerListActivity.goHere(result);
                    } else {
                        GetServiceListResult getServiceListResult = (GetServiceListResult) adapter.getItem(position);
                        Bundle mBundle = new Bundle();
                        // Each service opens in the web view with its jump URL, and the header is
                        // shown only when isshowhead is 1.
                        mBundle.putString("message", JsonService.Factory.getInstance().create().toJsonString(new WebMessage(getServiceListResult.getJumpurl(), getServiceListResult.getIsshowhead() == 1)));
                        UIRouter.getInstance().openUri(mActivity, "pmsm://app/ZXWebViewVC", mBundle);
                    }
                });
            mServiceLayout.setVisibility(View.VISIBLE);
            mServiceGV.setAdapter(mServiceAdapter);
        } else {
            mServiceLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateRecomment() {

        List<ArrayList<GetNewsListResult>> result = mPresenter.getRecommentData();
        // Only the first group of recommended news is shown; an empty first group hides the banner
        // just as a null or empty result does.
        if (result != null && result.size() > 0 && result.get(0).size() > 0) {
            List<String> mTitles = new ArrayList<>();
            ArrayList<GetNewsListResult> mNews = result.get(0);
            // Titles are collected in the same order as the news, so banner index i maps to
            // mNews.get(i) in the click listener.
            for (GetNewsListResult getNewsListResult : mNews) {
                mTitles.add(getNewsListResult.title);
            }
            mBanner.update(mNews,mTitles);
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The negative top margin pulls the entry-link row up over the banner's bottom edge;
            // it is set only when the banner is shown.
            mLayoutParams.setMargins(20, -30, 20, 0);
            mSquareActiveLayout.setLayoutParams(mLayoutParams);
            mBanner.setVisibility(View.VISIBLE);
            mBanner.start();
            mBanner.setOnBannerListener(i -> ChoiceSkip.newsListSkip(mActivity, mNews.get(i)));
        } else {
            mBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void removeShowItem(int position) {
        // Removes the row at the position sent with the delete request and closes the menu dialog,
        // which the menu click path created earlier.
        mAdapter.remove(position);
        dialog.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // mBanner is null until the header has been built, so autoplay is tied to start and stop
        // only after that.
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
    }

    /**
     * The item menu dialog, shared by the menu click handler and removeShowItem.
     */
    private CommentItemDialog dialog;
}
