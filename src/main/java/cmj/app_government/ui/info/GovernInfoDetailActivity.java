/*
 * Shows one government information item: the title in a collapsing toolbar, a link to its
 * institution with a follow icon, the source and time, an HTML body in a web view, and the comment
 * count. The item id comes from the router's autowired field or, failing that, the intent extra,
 * and initData hands it to the presenter. When data arrives, the presenter calls
 * updateNewsDetailsView, and sharing, reading aloud and commenting read that same data later
 * through getNewsDetailsData. The toolbar buttons open a font dialog, a share dialog, the comment
 * list and a comment dialog, or start and stop reading aloud. The web view and the speech helper
 * follow the activity's resume, pause and destroy calls.
 */
package cmj.app_government.ui.info;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageButton;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cmj.app_government.R;
import cmj.app_government.common.CommonJS;
import cmj.app_government.mvp.contract.GovernInfoDetailContract;
import cmj.app_government.mvp.presenter.GovernInfoDetailPresenter;
import cmj.app_government.ui.dialog.FontDialog;
import cmj.app_government.ui.dialog.WriteCommentDialog;
import cmj.app_government.ui.ins.InstitutionDetailsActivity;
import cmj.app_government.weight.GovernToast;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.ShareData;
import cmj.baselibrary.data.request.ReqGovernAddComent;
import cmj.baselibrary.data.result.GetGovernInfoDetailResult;
import cmj.baselibrary.dialog.AddGoldDialog;
import cmj.baselibrary.dialog.ShareDialog;
import cmj.baselibrary.util.AppUtils;
import cmj.baselibrary.util.SPUtils;
import cmj.baselibrary.util.TimeType;
import cmj.baselibrary.util.WebUtil;
import cmj.baselibrary.util.XunFeiUtil;
import cmj.baselibrary.weight.web.GetHtmlData;
import cmj.baselibrary.weight.web.TWebChromeClient;
import cmj.baselibrary.weight.web.TWebView;
import cmj.baselibrary.weight.web.TWebViewClient;

import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;

@RouteNode(path = "/goverment_info_dal")
public class GovernInfoDetailActivity extends BaseActivity implements GovernInfoDetailContract.View {

    /**
     * Intent extra key holding the item id, used only when the autowired infoid is still 0.
     */
    public static final String GOVERN_INFO_DETAIL = "GOVERN_INFO_DETAIL";

    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private TextView mNewsTitleTV;
    private AppBarLayout appbar;
    private AppCompatImageButton mBackIB;
    private AppCompatImageButton mFontSizeIB;
    private TextView mCommentsNum;
    private AppCompatCheckBox mCollectBtn;
    private AppCompatImageButton mShareBtn;
    private AppCompatImageButton mReadDailyAnim;
    private AppCompatImageButton mCommentsViewLayout;

    private TextView mSourceAndTime;
    private LinearLayout webLayout;
    private TWebView mWebView;

    private RelativeLayout clickInsLayout;
    private TextView institutionName;
    private ImageView institutionOrder;

    private FontDialog mFontDialog;
    private ShareDialog shareDialog;
    private AddGoldDialog mAddGoldDialog;
    private GovernInfoDetailContract.Presenter presenter;

    @Autowired
    int infoid = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        if (infoid == 0) {
            // A missing extra gives -1, and that value is passed on to the presenter unchanged.
            infoid = getIntent().getIntExtra(GOVERN_INFO_DETAIL, -1);
        }
        new GovernInfoDetailPresenter(this, infoid);
        // Depends on initView having run first, because mCommentsViewLayout is assigned there.
        mCommentsViewLayout.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("INFO_COMMENT_LIST", infoid);
            Intent intent = new Intent(GovernInfoDetailActivity.this,
                    InfoCommentListActivity.class);
            intent.putExtras(bundle);
            GovernInfoDetailActivity.this.startActivity(intent);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.govern_activity_info_details;
    }

    @Override
    public void initView() {
        mCollapsingToolbarLayout = findViewById(R.id.govern_mCollapsingToolbarLayout);
        mNewsTitleTV = findViewById(R.id.govern_mNewsTitleTV);
        appbar = findViewById(R.id.govern_appbar);
        appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // An offset of 0 means fully expanded, so the title text is shown; a partial collapse
            // hides it; full collapse, where the offset equals the scroll range, leaves it as it
            // was.
            if (verticalOffset == 0) {
                mNewsTitleTV.setVisibility(View.VISIBLE);
            } else if (Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange()) {
                mNewsTitleTV.setVisibility(View.INVISIBLE);
            }
        });
        mBackIB = findViewById(R.id.govern_mBackIB);
        mFontSizeIB = findViewById(R.id.govern_mFontSizeIB);
        mCollectBtn = findViewById(R.id.govern_mCollectBtn);
        mShareBtn = findViewById(R.id.govern_mShareBtn);
        mCommentsViewLayout = findViewById(R.id.govern_mCommentsBtn);
        mCommentsNum = findViewById(R.id.govern_mCommentsNum);
        mReadDailyAnim = findViewById(R.id.mVoiceIB);
        mReadDailyAnim.setOnClickListener(v -> readDaily());

        mSourceAndTime = findViewById(R.id.govern_mSourceAndTime);
        webLayout = findViewById(R.id.govern_webLayout);
        clickInsLayout = findViewById(R.id.govern_rl_institution);
        institutionName = findViewById(R.id.govern_ins_name);
        institutionOrder = findViewById(R.id.govern_ins_order);

        setWebView();

        mCollectBtn.setOnClickListener(v -> {
            AppUtils.handleLogin(this);
        });
        mBackIB.setOnClickListener(v -> finish());
        mFontSizeIB.setOnClickListener(v -> {
            // The font dialog is created once and bound to the current web view, then reused on
            // every tap.
            if (mFontDialog == null) {
                mFontDialog = new FontDialog(GovernInfoDetailActivity.this, mWebView);
            }
            mFontDialog.show();
        });
        findViewById(R.id.govern_mCommentsLayout).setOnClickListener(view -> {
            writeComment();
        });

        mShareBtn.setOnClickListener(v -> {
            GetGovernInfoDetailResult data = presenter.getNewsDetailsData();
            // With no detail data loaded yet, sharing stops with a failure tip.
            if (data == null) {
                showToastTips("分享失败", false);
                return;
            }
            if (shareDialog == null) {
                // The share dialog is built once from the data present at the first tap and reused
                // afterwards.
                shareDialog = ShareDialog.newsIntent(new ShareData(
                        data.getTitle(), data.getTitle(),
                        data.getIcon(), data.getShareurl()));
            }
            shareDialog.show(getFragmentManager(), getLocalClassName());
        });
    }

    @SuppressLint("AddJavascriptInterface")
    private void setWebView() {
        // Builds a new web view and places it as the only child of webLayout.
        mWebView = new TWebView(this);
        WebUtil.setWebView(mWebView, this);
        mWebView.setWebViewClient(new TWebViewClient(this, mWebView, true));
        mWebView.setWebChromeClient(new TWebChromeClient(this));
        mWebView.addJavascriptInterface(new CommonJS(this), "onClick");

        webLayout.removeAllViews();
        webLayout.addView(mWebView);
        mWebView.getSettings().setDefaultFontSize(14);
        // Map the stored font size to a text zoom percentage
        int webFontSize = BaseApplication.getInstance().getNewsFontSize();
        // The zoom keeps 14 at 100% and scales the other sizes against it: 16 gives 114 (16/14 ≈
        // 1.14), 18 gives 129, and any other stored size gives 143, the value for 20.
        mWebView.getSettings().setTextZoom(webFontSize == 14 ? 100 : webFontSize == 16 ? 114 : webFontSize == 18 ? 129 : 143);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void updateNewsDetailsView() {
        GetGovernInfoDetailResult newsDetailsData = presenter.getNewsDetailsData();
        String title = newsDetailsData.getTitle();
        mCollapsingToolbarLayout.setTitle(title);
        mNewsTitleTV.setText(title);

        String instittuName = "进入"+newsDetailsData.getName();
        SpannableString insNameSpan = new SpannableString(instittuName);
        // The span starts at index 2 so that only the institution name after the two-character
        // prefix is colored.
        insNameSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorBlue)), 2, instittuName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        institutionName.setText(insNameSpan);

        // An isorder value of 1 shows the followed icon; any other value shows the follow icon.
        if (newsDetailsData.getIsorder() == 1) {
            institutionOrder.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.zw_yiguanzhu));
        } else {
            institutionOrder.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.zw_guanzhu05));
        }
        clickInsLayout.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // The click listener captures this data object, so it opens whichever institution was
            // loaded last.
            bundle.putInt("INS_DETAIL_ID", newsDetailsData.getAgencyid());
            Intent intent = new Intent(getContext(), InstitutionDetailsActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });

        mSourceAndTime.setText(newsDetailsData.getName() + " " +
                TimeType.getDate(newsDetailsData.getCreatetime(), "yyyy-MM-dd HH:mm"));

        String bodys = newsDetailsData.getBodys();

        // Strip trailing empty paragraphs
        while (bodys.endsWith("<p><br></p>")) {
            // Repeats until none remain: "abc<p><br></p><p><br></p>" becomes "abc".
            bodys = bodys.substring(0, bodys.length() - "<p><br></p>".length());
        }

        // Writes the trimmed body back, so later readers of getBodys, such as reading aloud, see
        // the trimmed text.
        newsDetailsData.setBodys(bodys);
        mWebView.loadData(newsDetailsData.getBodys());

        // A count of 0 leaves the badge with whatever visibility the layout gives it.
        if (newsDetailsData.getCommentnum() > 0) {
            mCommentsNum.setVisibility(View.VISIBLE);
            mCommentsNum.setText(String.valueOf(newsDetailsData.getCommentnum()));
        }
    }

    @Override
    public void getEmptyData() {

    }

    @Override
    public void addCommentSuccess(String msg) {
        GovernToast.showToast(getContext(), "评论成功");
        if (writeCommentDialog != null) {
            writeCommentDialog.dismiss();
        }
        // The gold dialog appears only when the message contains "金币". The dialog is created once,
        // and later messages update it through setMsg.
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
    public void showAddGoldDialog(String msg) {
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
    public void setPresenter(GovernInfoDetailContract.Presenter presenter) {
        this.presenter = presenter;
        this.presenter.bindPresenter();
    }

    @Override
    public View getStatueLayout(int statue) {
        return null;
    }

    private WriteCommentDialog writeCommentDialog;

    private void writeComment() {
        // The comment dialog and its send listener are created once; later taps only show it
        // again.
        if (writeCommentDialog == null) {
            writeCommentDialog = new WriteCommentDialog();
            writeCommentDialog.setSendClickListener(text -> {
                if (text.getText().toString().isEmpty()) {
                    showToastTips("评论内容不能为空");
                    return;
                }
                // The text must have at least 5 characters, so a 4-character comment gets the "say
                // more" tip and is not sent.
                if (text.getText().length() < 5) {
                    showToastTips("再多说点什么吧");
                    return;
                }
                // The request is sent only when handleLogin returns true, and it carries the user
                // id, this item's id and the text.
                if (AppUtils.handleLogin(this)) {
                    ReqGovernAddComent addComent = new ReqGovernAddComent();
                    addComent.setUserid(BaseApplication.getInstance().getUserId_2());
                    addComent.setInfoid(infoid);
                    addComent.setComment(text.getText().toString());
                    presenter.addComment(addComent);
                }
            });
        }
        writeCommentDialog.show(getSupportFragmentManager(), getLocalClassName());
    }

    @Override
    protected void onResume() {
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
        if (mWebView != null) {
            // Loads blank content and clears history, then detaches the view from its parent
            // before destroying it. Setting the field to null makes the null checks in onResume
            // and onPause skip it.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        if (xunFeiUtil != null) {
            xunFeiUtil.onDestroy();
        }
        super.onDestroy();
    }

    XunFeiUtil xunFeiUtil;
    /**
     * True while reading aloud; the button toggles it, and the speech listener also sets it from
     * playback codes.
     */
    private boolean isReading = false;

    private void readDaily() {
        // Without loaded detail data there is nothing to read, so the tap shows a tip and stops.
        if (presenter.getNewsDetailsData() == null) {
            showToastTips("新闻内容走失啦");
            return;
        }
        if (isReading) {
            mReadDailyAnim.setImageResource(R.drawable.news_voice);
            isReading = false;
            // Reaching this branch means an earlier start already created xunFeiUtil.
            xunFeiUtil.controlSpeech(false);
        } else {
            mReadDailyAnim.setImageResource(R.drawable.news_voice_on);
            isReading = true;
            if (xunFeiUtil == null) {
                // Created on the first start only, from the body converted to plain text and the
                // stored "voicekey" voice, "xiaoyan" by default; later starts reuse this text and
                // voice.
                xunFeiUtil = new XunFeiUtil(this, GetHtmlData.HtmlToText(presenter.getNewsDetailsData().getBodys()),
                        SPUtils.getInstance().getString("voicekey", "xiaoyan"));
                xunFeiUtil.setVoicePlayListener(code -> {
                    // Codes 1 and 2 mark reading, and -1, 0 and 3 clear it and the playing image.
                    // Any other code leaves isReading unchanged.
                    switch (code) {
                        case -1:
                            isReading = false;
                            mReadDailyAnim.setImageResource(R.drawable.news_voice);
                            break;
                        case 0:
                            isReading = false;
                            mReadDailyAnim.setImageResource(R.drawable.news_voice);
                            showToastTips("暂停播放");
                            break;
                        case 1:
                            isReading = true;
                            showToastTips("开始播放");
                            break;
                        case 2:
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
            // Called on every start, whether the helper was just created or reused.
            xunFeiUtil.controlSpeech(true);
        }
    }
}
