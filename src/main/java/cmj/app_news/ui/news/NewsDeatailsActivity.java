/*
 * Shows one news article: a header holding a web view for the article body, an optional second web
 * view for an external page, likes, ads and related news, followed by a paged comment list in a
 * RecyclerView. The router fills the article id, and initData builds the presenter with it. The
 * presenter is handed back through setPresenter and then drives the screen by calling the update
 * methods here. Those methods read their data back from the presenter's getters instead of
 * receiving it as arguments. Text-to-speech reading, the saved scroll position and the web views'
 * lifecycle are tied to the activity callbacks: back press, page start and finish, resume, pause
 * and destroy.
 */
package cmj.app_news.ui.news;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterViewFlipper;
import android.widget.LinearLayout;
import android.widget.TextView;

import cmj.app_news.R;
import cmj.app_news.adapter.CommentAdapter;
import cmj.app_news.adapter.NewsAdListAdapter;
import cmj.app_news.adapter.NewsListAdapter;
import cmj.app_news.ui.dialog.FontDialog;
import cmj.app_news.ui.news.common.CommonJS;
import cmj.app_news.ui.news.contract.NewsDetailsActivityContract;
import cmj.app_news.ui.news.presenter.NewsDetailsActivityPresenter;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.NewsReadPosition;
import cmj.baselibrary.data.ShareData;
import cmj.baselibrary.data.request.ReqAddComment;
import cmj.baselibrary.data.request.ReqComment;
import cmj.baselibrary.data.result.GetAdListResult;
import cmj.baselibrary.data.result.GetCommentListResult;
import cmj.baselibrary.data.result.GetNewsDetailsResult;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.dialog.AddGoldDialog;
import cmj.baselibrary.dialog.QRCodeDialog;
import cmj.baselibrary.dialog.ShareDialog;
import cmj.baselibrary.dialog.WriteCommentDialog;
import cmj.baselibrary.gowhere.ChoiceSkip;
import cmj.baselibrary.util.AppUtils;
import cmj.baselibrary.util.BarUtil;
import cmj.baselibrary.util.NewsPositionDB;
import cmj.baselibrary.util.SPUtils;
import cmj.baselibrary.util.ShareUtil;
import cmj.baselibrary.util.TimeType;
import cmj.baselibrary.util.WebUtil;
import cmj.baselibrary.util.XunFeiUtil;
import cmj.baselibrary.weight.web.AppWebJavaScript;
import cmj.baselibrary.weight.web.GetHtmlData;
import cmj.baselibrary.weight.web.OnPageStateListener;
import cmj.baselibrary.weight.web.TWebChromeClient;
import cmj.baselibrary.weight.web.TWebView;
import cmj.baselibrary.weight.web.TWebViewClient;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 新闻详情页
 */
@SuppressWarnings("ALL")
@RouteNode(path = "/NewsDetailsVC", desc = "新闻详情页")
public class NewsDeatailsActivity extends BaseActivity implements NewsDetailsActivityContract.View, OnPageStateListener {

    /**
     * Filled by the router from the route's parameters and passed to the presenter in initData;
     * also sent with comments, collects, shares and the saved scroll position.
     */
    @Autowired
    String newsid;
    @Autowired
    int isCloud;
    @Autowired
    boolean isFromAd;

    /**
     * mReadDailyAnim is the voice button; its icon is switched between the idle and playing
     * drawables to show the reading state.
     */
    private AppCompatImageButton mBackIB, mFontSizeIB, mShareBtn, mReadDailyAnim;
    private AppCompatCheckedTextView mCollectBtn;
    private TextView mNewsTitleTV, mSourceAndTime, mOriginal, mCommentsNum, mSupportNum, mCommentsLayout;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    /**
     * Set only in setPresenter; every click handler and update method reads article, comment and
     * ad data through it.
     */
    private NewsDetailsActivityContract.Presenter mPresenter;

    private TWebView mWebView;
    private RecyclerView mRecyclerView;
    private NewsListAdapter mAdapter;
    private CommentAdapter mCommentAdapter;
    private NewsAdListAdapter mAdAdapter;
    /**
     * Becomes true on the first onPageFinished, so the saved scroll position is restored only once
     * even if the page loads again.
     */
    private boolean isFirst;
    private TWebChromeClient mWebChromeClient;
    private GifImageView mSupportNews;
    private QRCodeDialog QRDialog;
    private AdapterViewFlipper mAdViewFlipper;
    private AddGoldDialog mAddGoldDialog;
    /**
     * Created only when the article carries an external URL, and added under the body web view in
     * the header's webLayout.
     */
    private TWebView mOtherWebView;
    private WriteCommentDialog writeCommentDialog;
    /**
     * Mirrors the speech state; updated both by the voice button and by the speech listener, and
     * checked by showAddGoldDialog to keep reward dialogs from popping up while reading.
     */
    private boolean isReading = false;
    private RecyclerView mAboutNewsRecyclerView;
    private View mAboutNewsTip;
    /**
     * Page number of the last comment request; starts at 1 and is increased before each load-more
     * request, so updateHotCommentAdapter can tell the first page (replace) from later pages
     * (append).
     */
    private int commentIndex = 1;
    private View mCommentsBtn;
    private View mCommentNewsTip;
    private ShareDialog shareDialog;
    private FontDialog mFontDialog;
    XunFeiUtil xunFeiUtil;
    private LinearLayout webLayout;
    private ShareUtil shareUtil;
    private ShareData shareData;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The new presenter is not stored here; mPresenter is assigned only when setPresenter is
        // called.
        new NewsDetailsActivityPresenter(this, newsid, isCloud);
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_news_details;
    }

    @Override
    public void initView() {
        // Views inside the header, such as the web views, support count and ad flipper, are
        // created by getHeaderView and not found here, because they live in the inflated header
        // rather than the activity layout.
        BarUtil.subtractMarginBottomHeight(findViewById(R.id.mParentView));
        mCollapsingToolbarLayout = findViewById(R.id.mCollapsingToolbarLayout);
        mNewsTitleTV = findViewById(R.id.mNewsTitleTV);
        mBackIB = findViewById(R.id.mBackIB);
        mFontSizeIB = findViewById(R.id.mFontSizeIB);
        mReadDailyAnim = findViewById(R.id.mVoiceIB);
        mReadDailyAnim.setOnClickListener(v -> {
            readDaily();
        });
        mCollectBtn = findViewById(R.id.mCollectBtn);
        mShareBtn = findViewById(R.id.mShareBtn);
        mCommentsNum = findViewById(R.id.mCommentsNum);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCommentAdapter = new CommentAdapter();
        mRecyclerView.setAdapter(mCommentAdapter);
        // The header is added before any data arrives, so header fields like mOriginal and
        // webLayout exist by the time updateNewsDetailsView runs.
        mCommentAdapter.addHeaderView(getHeaderView());
        // Asks for the next page; the pre-increment means the first load-more asks for page 2.
        mCommentAdapter.setOnLoadMoreListener(() -> {
            mPresenter.requestCommentData(++commentIndex);
        }, mRecyclerView);
        // 点赞评论
        mCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A like is sent only when the clicked child is the like count and the comment is not
            // yet liked; the item is then marked liked and its count raised by one locally,
            // without waiting for the server.
            if (view.getId() == R.id.mSupportNum && !mCommentAdapter.getItem(position).isSupport()) {
                mPresenter.addCommentSupport(new ReqComment(mCommentAdapter.getItem(position).getCommentid(), BaseApplication.getInstance().getUserId_2()));
                mCommentAdapter.getItem(position).setSupport(true);
                mCommentAdapter.getItem(position).setSupport(mCommentAdapter.getItem(position).getSupport() + 1);
                // Adapter item positions exclude the header, so the header count is added to reach
                // the row; with one header, comment 0 is row 1.
                mCommentAdapter.notifyItemChanged(position + mCommentAdapter.getHeaderLayoutCount());
            } else {
                showToastTips("您已经点过赞了", true);
            }
        });
        // 查看所有评论
        mCommentsBtn = findViewById(R.id.mCommentsBtn);
        mCommentsBtn.setOnClickListener(v -> {
            // Opens the full comment list with the article id, album id 0 and the comment count
            // from the loaded details.
            UIRouter.getInstance().openUri(NewsDeatailsActivity.this, "pmsm://news/commentlist?newsid=" + newsid + "&albumid=" + 0 + "&comnum=" + mPresenter.getNewsDetailsData().getCommentnum(), null);
        });
        mCollectBtn.setOnClickListener(v -> {
            // 是否登陆了
            if (AppUtils.handleLogin(NewsDeatailsActivity.this)) {
                mPresenter.requestCollect();
            }
        });
        mShareBtn.setOnClickListener(v -> {
            GetNewsDetailsResult newsDetailsData = mPresenter.getNewsDetailsData();
            if (null == newsDetailsData) {
                showToastTips("分享失败", false);
                return;
            }
            // The share dialog is built once from the details present at the first tap and reused
            // on later taps.
            if (null == shareDialog) {
                shareDialog = ShareDialog.newsIntent(new ShareData(newsDetailsData.getTitle(), newsDetailsData.getNotes(), newsDetailsData.getBreviaryimges(), newsDetailsData.getShareurl()));
                shareDialog.setShareAddGoldParams(ShareUtil.SHARE_CONNECT_TYPE.NEWS, newsid);
            }
            shareDialog.show(getFragmentManager(), getLocalClassName());
        });
        // The activity's back handling runs first (it saves the scroll position), then speech is
        // told about the back action if it was ever started.
        mBackIB.setOnClickListener(v -> {
            onBackPressed();
            if (xunFeiUtil != null) {
                xunFeiUtil.onBack();
            }
        });
        mFontSizeIB.setOnClickListener(v -> {
            // The font dialog is given the body web view so it can change its text size directly.
            if (mFontDialog == null) {
                mFontDialog = new FontDialog(NewsDeatailsActivity.this, mWebView);
            }
            mFontDialog.show();
        });
        mCommentsLayout = findViewById(R.id.mCommentsLayout);
        mCommentsLayout.setOnClickListener(v -> {
            writeComment();
        });
        initStatusLayout(mRecyclerView);
        // The loading state stays until the body web view reports onPageFinished.
        showLoadingState();
    }

    //阅读新闻内容
    private void readDaily() {
        // Reading needs the article body, so nothing happens until the details are loaded.
        if (mPresenter.getNewsDetailsData() == null) {
            showToastTips("新闻内容走失啦");
            return;
        }
        if (isReading) {
            //如果已经为开始播放状态  Stop播放
            mReadDailyAnim.setImageResource(R.drawable.news_voice);
            isReading = false;
            xunFeiUtil.controlSpeech(false);
        } else {
            mReadDailyAnim.setImageResource(R.drawable.news_voice_on);
            isReading = true;
            // The speech helper is created once, from the body HTML turned into plain text and the
            // voice saved under the "voicekey" preference (with a default voice); later taps only
            // start or stop it.
            if (xunFeiUtil == null) {
                String htmlString = GetHtmlData.HtmlToText(mPresenter.getNewsDetailsData().getBodys());
                xunFeiUtil = new XunFeiUtil(this, htmlString, SPUtils.getInstance().getString("voicekey", "xiaoyan"));
                xunFeiUtil.setVoicePlayListener(type -> {
                    switch (type) {
                        // Error, pause and completion all reset isReading and the idle icon; cases
                        // 1 and 2 share the same branch and only mark reading as active, keeping
                        // the current icon.
                        case -1:
                            //播放出错
                            isReading = false;
                            mReadDailyAnim.setImageResource(R.drawable.news_voice);
                            break;
                        case 0:
                            //暂停
                            isReading = false;
                            mReadDailyAnim.setImageResource(R.drawable.news_voice);
                            showToastTips("暂停播放");
                            break;
                        case 1:
                            //播放下一个
                        case 2:
                            //开始播放
                            isReading = true;
                            showToastTips("开始播放");
                            break;
                        case 3:
                            isReading = false;
                            mReadDailyAnim.setImageResource(R.drawable.news_voice);
                            showToastTips("播放完成");
                            break;
                    }
                });
            }
            xunFeiUtil.controlSpeech(true);
        }
    }

    // 输入评论
    private void writeComment() {
        // The comment dialog and its send listener are created once and reused.
        if (null == writeCommentDialog) {
            writeCommentDialog = new WriteCommentDialog();
            writeCommentDialog.setSendClickListener(inputView -> {
                String content = inputView.getText().toString();
                // Input is checked before login: empty text and anything under five characters are
                // refused, so a four-character comment only gets a hint.
                if (content.isEmpty()) {
                    showToastTips("评论内容不能为空");
                } else if (content.length() < 5) {
                    showToastTips("再多说点什么吧");
                } else {
                    // 是否登录
                    if (AppUtils.handleLogin(NewsDeatailsActivity.this)) {
                        ReqAddComment addCommentParams = new ReqAddComment();
                        addCommentParams.userid = BaseApplication.getInstance().getUserId_2();
                        addCommentParams.newsid = newsid;
                        addCommentParams.comment = inputView.getText().toString();
                        mPresenter.addComment(addCommentParams);
                    }
                }
            });
        }
        writeCommentDialog.show(getFragmentManager(), getLocalClassName());
    }

    @Override
    public void setPresenter(NewsDetailsActivityContract.Presenter presenter) {
        mPresenter = presenter;
        // bindPresenter runs as soon as the presenter is stored, so mPresenter is never null when
        // the presenter starts calling back.
        mPresenter.bindPresenter();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void updateNewsDetailsView() {
        // Relies on the details having been loaded, since the result is used without a null check.
        GetNewsDetailsResult newsDetailsResult = mPresenter.getNewsDetailsData();
        mCollapsingToolbarLayout.setTitle(newsDetailsResult.getTitle());
        mNewsTitleTV.setText(newsDetailsResult.getTitle());
        if (newsDetailsResult.getIscopyright() == 1) {
            mOriginal.setVisibility(View.VISIBLE);
            mOriginal.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        }
        mSourceAndTime.setText(newsDetailsResult.getCopyright() + " " + TimeType.getDate(newsDetailsResult.getReleasetime(), "yyyy-MM-dd HH:mm"));
        // 去掉末尾的空段落
        while (newsDetailsResult.getBodys().endsWith("<p><br></p>")) {
            newsDetailsResult.setBodys(newsDetailsResult.getBodys().substring(0, newsDetailsResult.getBodys().length() - "<p><br></p>".length()));
        }
        // The gray source, planner and editor block is appended after the body, so it appears at
        // the end of the article.
        mWebView.loadData(newsDetailsResult.getBodys() + getEditorStyleString(newsDetailsResult));
        // Only a URL longer than 10 characters is loaded into the second web view; anything
        // shorter or null is ignored.
        if (newsDetailsResult.getUrl() != null && newsDetailsResult.getUrl().length() > 10) {
            if (mOtherWebView == null) {
                mOtherWebView = new TWebView(this);
                WebUtil.setWebView(mOtherWebView, this);
                // The third argument is true as for the body web view, but no page-state listener
                // is given, so this page does not switch the loading state.
                mOtherWebView.setWebViewClient(new TWebViewClient(this, mOtherWebView, true));
                // 设置WebChromeClient类
                mWebChromeClient = new TWebChromeClient(this);
                mOtherWebView.setWebChromeClient(mWebChromeClient);
                // The same interface object is registered under two names, so page scripts can
                // call it by either one.
                mOtherWebView.addJavascriptInterface(new CommonJS(this), "onClick");
                mOtherWebView.addJavascriptInterface(new AppWebJavaScript(this, mOtherWebView), "jsInterfaceGo");
                mOtherWebView.addJavascriptInterface(new AppWebJavaScript(this, mOtherWebView), "jsInterfaceName");
                mOtherWebView.removeAllViews();
                webLayout.addView(mOtherWebView);
            }
            mOtherWebView.loadUrl(newsDetailsResult.getUrl());
        }
        // The support count is shown only when above zero, and the liked icon is set when the
        // user's flag is 1.
        if (newsDetailsResult.getSupportnum() > 0) {
            mSupportNum.setVisibility(View.VISIBLE);
            mSupportNum.setText("收到" + newsDetailsResult.getSupportnum() + "次赞");
            if (newsDetailsResult.getIssupport() == 1) {//是否点过赞
                mSupportNews.setImageResource(R.drawable.news_sup);
            }
        }
        // Comments are allowed when the flag is 1; otherwise the count and "all comments" button
        // are hidden and the input bar becomes a disabled notice with a ban icon.
        if (newsDetailsResult.getSetcomment() == 1) {
            mCommentsLayout.setEnabled(true);
            if (newsDetailsResult.getCommentnum() > 0) {
                mCommentsNum.setVisibility(View.VISIBLE);
                // Counts from 100 up are shown as "99+"; for example 120 shows "99+", while 42
                // shows "42".
                mCommentsNum.setText(newsDetailsResult.getCommentnum() < 100 ? String.valueOf(newsDetailsResult.getCommentnum()) : "99+");
            }
            mCommentsBtn.setVisibility(View.VISIBLE);
        } else {
            mCommentsNum.setVisibility(View.GONE);
            mCommentsBtn.setVisibility(View.GONE);
            mCommentsLayout.setText("当前文章暂不支持评论");
            mCommentsLayout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_ban, 0, 0, 0);
            mCommentsLayout.setCompoundDrawablePadding(4);
        }
        if (newsDetailsResult.getIscollection() == 1) {
            mCollectBtn.setChecked(true);
        } else {
            mCollectBtn.setChecked(false);
        }
        // Related news and their heading appear only when the list has at least one item.
        if (newsDetailsResult.getRelatenews() != null && newsDetailsResult.getRelatenews().size() > 0) {
            mAdapter.setNewData(newsDetailsResult.getRelatenews());
            mAboutNewsTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateHotCommentAdapter() {
        List<GetCommentListResult> result = mPresenter.getCommentList();
        // The current load-more is ended first so the adapter can accept another request.
        mCommentAdapter.loadMoreComplete();
        // An empty or null page ends paging, and the list is left unchanged.
        if (result == null || result.size() <= 0) {
            mCommentAdapter.loadMoreEnd();
            return;
        }
        if (commentIndex == 1) {
            mCommentAdapter.setNewData(result);
            mCommentNewsTip.setVisibility(View.VISIBLE);
        } else {
            mCommentAdapter.addData(result);
        }
        // A page shorter than PAGER_SIZE is taken as the last page, so no further load-more is
        // fired.
        if (result.size() < BaseConstant.PAGER_SIZE) {
            mCommentAdapter.loadMoreEnd();
        }
    }

    @Override
    public void addCommentSuccess(String msg) {
        // The comment dialog closes on any success, while the reward dialog appears only when the
        // message mentions gold coins.
        if (null != writeCommentDialog) {
            writeCommentDialog.dismiss();
        }
        if (msg != null && msg.contains("金币")) {
            if (mAddGoldDialog == null) {
                mAddGoldDialog = AddGoldDialog.newsIntent(msg);
            } else {
                mAddGoldDialog.setMsg(msg);
            }
            mAddGoldDialog.show(getFragmentManager(), getLocalClassName());
        }
    }

    @Override
    public void updateCollect(boolean fav) {
        mCollectBtn.setChecked(fav);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void updateSupportView() {
        mSupportNum.setVisibility(View.VISIBLE);
        // Shows the loaded count plus one, the user's new like, since the details are not
        // reloaded; with no details it shows 1.
        mSupportNum.setText("收到" + (mPresenter.getNewsDetailsData() != null ? mPresenter.getNewsDetailsData().getSupportnum() + 1 : 1) + "次赞");
        mSupportNews.setImageResource(R.drawable.news_support_gif);
        // The GIF drawable is set just above, so the cast holds; it is set to loop once so the
        // animation plays a single time.
        GifDrawable gifDrawable = (GifDrawable) mSupportNews.getDrawable();
        gifDrawable.setLoopCount(1);
        gifDrawable.start();
    }

    @Override
    public void updateAdView() {
        List<GetAdListResult> aList = mPresenter.getAdList();
        // The ad flipper stays hidden when the ad list is null or empty.
        if (aList != null && aList.size() > 0) {
            mAdViewFlipper.setVisibility(View.VISIBLE);
            mAdAdapter.setNewData(aList);
        }
    }

    @Override
    public void showAddGoldDialog(String msg) {
        // Reward messages are dropped while speech is playing, not delayed.
        if (isReading) {
            return;
        }
        if (msg != null && msg.contains("金币")) {
            if (mAddGoldDialog == null) {
                mAddGoldDialog = AddGoldDialog.newsIntent(msg);
            } else {
                mAddGoldDialog.setMsg(msg);
            }
            mAddGoldDialog.show(getFragmentManager(), getLocalClassName());
        }
    }

    @SuppressLint("AddJavascriptInterface")
    private View getHeaderView() {
        // Inflated against the RecyclerView's parent for layout parameters but not attached,
        // because the comment adapter adds it as its header.
        View headerView = getLayoutInflater().inflate(R.layout.news_layout_newsdetalis_header, (ViewGroup) mRecyclerView.getParent(), false);
        mOriginal = headerView.findViewById(R.id.mOriginal);
        mSourceAndTime = headerView.findViewById(R.id.mSourceAndTime);
        webLayout = headerView.findViewById(R.id.webLayout);
        mSupportNews = headerView.findViewById(R.id.mSupportNews);
        mSupportNum = headerView.findViewById(R.id.mSupportNum);
        mAboutNewsTip = headerView.findViewById(R.id.mAboutNewsTip);
        mAdViewFlipper = headerView.findViewById(R.id.mAdViewFlipper);
        mWebView = new TWebView(this);
        WebUtil.setWebView(mWebView, this);
        // The fourth argument passes this activity as the OnPageStateListener, which is how
        // onPageStarted and onPageFinished drive the loading state for the body.
        mWebView.setWebViewClient(new TWebViewClient(this, mWebView, true, this));
        // 设置WebChromeClient类
        mWebView.setWebChromeClient(new TWebChromeClient(this));
        mWebView.addJavascriptInterface(new CommonJS(this), "onClick");
        webLayout.removeAllViews();
        webLayout.addView(mWebView);
        mWebView.getSettings().setDefaultFontSize(14);
        int newsFontSize = BaseApplication.getInstance().getNewsFontSize();
        // The saved font size is mapped to a zoom over the base size of 14: 14 gives 100, 16 gives
        // 114, 18 gives 128, and any other value gives 143.
        mWebView.getSettings().setTextZoom(newsFontSize == 14 ? 100 : newsFontSize == 16 ? 114 : newsFontSize == 18 ? 128 : 143);
        mWebView.setOnLongClickListener(view -> {
            WebView.HitTestResult result = mWebView.getHitTestResult();
            if (null == result) return false;
            int type = result.getType();
            if (type == WebView.HitTestResult.UNKNOWN_TYPE) return false;
            // Long presses on edit fields are consumed; unknown targets and all other types fall
            // through with false.
            if (type == WebView.HitTestResult.EDIT_TEXT_TYPE) {
                //处理长按事件
                return true;
            } else {
                if (type == WebView.HitTestResult.IMAGE_TYPE) {
                    //获取图片的路径，弹出二维码对话框
                    QRDialog = QRCodeDialog.newInstance(result.getExtra());
                    QRDialog.show(getFragmentManager(), "QRDialog");
                    return false;
                }
            }
            return false;
        });
        mSupportNews.setOnClickListener(v -> {
            // The like is sent only when the details are loaded and the user has not liked yet;
            // the button is disabled at once so repeated taps cannot send it twice.
            if (mPresenter.getNewsDetailsData() != null && mPresenter.getNewsDetailsData().getIssupport() != 1) { // 等于1为点过赞
                mSupportNews.setEnabled(false);
                mPresenter.supportNews();
            }
        });
        mOriginal.setOnClickListener(v -> UIRouter.getInstance().openUri(this, "pmsm://app/agreement?type=8", null));
        mAdAdapter = new NewsAdListAdapter(this);
        mAdViewFlipper.setAdapter(mAdAdapter);
        mAdAdapter.setOnItemClickListener(model -> {
            ChoiceSkip.adListSkip(NewsDeatailsActivity.this, model);
        });
        mCommentNewsTip = headerView.findViewById(R.id.mCommentNewsTip);
        mAboutNewsRecyclerView = headerView.findViewById(R.id.mAboutNewsRecyclerView);
        mAboutNewsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Related news are a fixed list inside the header, so load-more is turned off on this
        // adapter.
        mAdapter = new NewsListAdapter(null, mAboutNewsRecyclerView);
        mAboutNewsRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChoiceSkip.newsListSkip(this, (GetNewsListResult) adapter.getItem(position));
        });
        return headerView;
    }

    /**
     * Builds a gray block with one line per non-empty field; planner and editor lines start with a
     * break, so when only the editor is set the block opens with a line break.
     */
    private String getEditorStyleString(GetNewsDetailsResult model) {
        StringBuilder editorString = new StringBuilder();
        editorString.append("<div style=\"color: #999999;font-size:15px;\">");
        if (model.getAuthor() != null && model.getAuthor().length() > 0) {
            editorString.append("来源：" + model.getAuthor());
        }
        if (model.getPlaner() != null && model.getPlaner().length() > 0) {
            editorString.append("<br>统筹：" + model.getPlaner());
        }
        if (model.getEditor() != null && model.getEditor().length() > 0) {
            editorString.append("<br>编辑：" + model.getEditor());
        }
        editorString.append("</div>");
        return editorString.toString();
    }

    @Override
    protected void onResume() {
        // Speech and the body web view are resumed along with the activity, matching the pause in
        // onPause.
        super.onResume();
        if (xunFeiUtil != null) {
            xunFeiUtil.onResume();
        }
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (xunFeiUtil != null) {
            xunFeiUtil.onPause();
        }
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The body is blanked and its history cleared before the view is detached from its parent
        // and destroyed; the parent cast relies on the view still being in webLayout.
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html",
                    "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        // The second web view is torn down the same way, but only when an external URL created it.
        if (mOtherWebView != null) {
            mOtherWebView.loadDataWithBaseURL(null, "", "text/html",
                    "utf-8", null);
            mOtherWebView.clearHistory();

            ((ViewGroup) mOtherWebView.getParent()).removeView(mOtherWebView);
            mOtherWebView.destroy();
        }
        if (xunFeiUtil != null) {
            xunFeiUtil.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handles only the file-chooser result, and only when the chromeClient of the second web
        // view has a pending upload callback.
        if (requestCode == BaseConstant.WEBVIEW_CHOOSER_RESULT_CODE) {
            if (null == mWebChromeClient ||
                    (null == mWebChromeClient.getUploadMessage() && null == mWebChromeClient.getUploadMessageAboveL())) {
                return;
            }
            // A cancelled pick or missing intent gives null, which tells the page that no file was
            // chosen.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The multi-file callback is preferred; the single-URI one is used only when it is
            // absent, and is then cleared so it is not answered twice.
            if (mWebChromeClient.getUploadMessageAboveL() != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mWebChromeClient.getUploadMessage() != null) {
                mWebChromeClient.getUploadMessage().onReceiveValue(result);
                mWebChromeClient.setUploadMessage(null);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // The checks are repeated so this method returns early when called with no pending
        // multi-file callback.
        if (null == mWebChromeClient || requestCode != BaseConstant.WEBVIEW_CHOOSER_RESULT_CODE || mWebChromeClient.getUploadMessageAboveL() == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Each clip item becomes one URI; when the intent also has a data string, that
                // string replaces the array with a single URI.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];

                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            } else {
                results = null;
            }
        }
        // The callback is always answered, with null for a cancel, and then cleared so the next
        // chooser request starts fresh.
        mWebChromeClient.getUploadMessageAboveL().onReceiveValue(results);
        mWebChromeClient.setUploadMessageAboveL(null);
    }

    @Override
    public void onBackPressed() {
        // The offset is saved only while the header is the first visible row and the list has
        // moved; in any other case the saved record for this article is deleted.
        if (getScollYDistance() != 0 && ((LinearLayoutManager) (mRecyclerView.getLayoutManager())).findFirstVisibleItemPosition() == 0)
            NewsPositionDB.insertOrUpdate(new NewsReadPosition(getScollYDistance(), newsid));
        else
            NewsPositionDB.del(newsid);

        super.onBackPressed();
    }

    @Override
    public void onPageStarted() {
        // Each page load in the body web view shows the loading state again.
        showLoadingState();
    }

    @Override
    public void onPageFinished() {
        showSuccessLayout();
        mSupportNews.setVisibility(View.VISIBLE);
        if (!isFirst) {
            isFirst = true;
            // Looks up the stored offset for this article; none means the page starts at the top.
            NewsReadPosition rp = NewsPositionDB.qr(newsid);
            if (rp == null) {
                return;
            }
            // The scroll is delayed 200 ms, giving the list time to lay out after the page
            // finishes.
            mRecyclerView.postDelayed(() -> {
                mRecyclerView.scrollBy(0, rp.getScrollY());
            }, 200);
        }
    }

    /**
     * Estimates the list offset from the first visible row as position times that row's height
     * minus its top; with the header at position 0 and top -350, the result is 350.
     */
    private int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        if (firstVisiableChildView == null) return 0;
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    /**
     * Builds the share data from the article details on the first call only; later calls reuse the
     * saved shareData.
     */
    private void goShare(ShareUtil.M_SHARE_MEDIA shareMedia) {
        if (null == shareUtil) {
            shareUtil = new ShareUtil();
            GetNewsDetailsResult newsDetailsData = mPresenter.getNewsDetailsData();
            if (null == newsDetailsData) {
                showToastTips("分享失败", false);
                return;
            }
            shareData = new ShareData(newsDetailsData.getTitle(), newsDetailsData.getNotes(), newsDetailsData.getBreviaryimges(), newsDetailsData.getShareurl());
        }
        shareUtil.goShare(this, shareData,shareMedia);
    }

    /**
     * Returns null for every status.
     */
    @Override
    public View getStatueLayout(int status) {
        return null;
    }
}
