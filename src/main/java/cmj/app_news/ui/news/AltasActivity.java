/*
 * Shows a photo album as a swipeable pager, one image per page, with a title, a caption and a
 * position counter, and offers saving the current image, sharing, commenting and collecting. The
 * presenter is constructed in initData with this view and the two routed ids, but mPresenter is
 * only assigned in setPresenter, which also binds it. updateView reads the loaded details from the
 * presenter, builds the adapter and fills the header, so mAdapter is null until it has run. Button
 * handlers call the presenter (addComment, requestCollect), and the results come back through
 * addCommentSuccess and updateCollect.
 */
package cmj.app_news.ui.news;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.TextView;

import cmj.app_news.R;
import cmj.app_news.adapter.AltasAdapter;
import cmj.app_news.ui.news.contract.AltasDetailsActivityContract;
import cmj.app_news.ui.news.presenter.AltasDetailsActivityPresenter;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.ShareData;
import cmj.baselibrary.data.request.ReqAddComment;
import cmj.baselibrary.data.result.GetAltasDetailsResult;
import cmj.baselibrary.dialog.AddGoldDialog;
import cmj.baselibrary.dialog.CommonDialog;
import cmj.baselibrary.dialog.ShareDialog;
import cmj.baselibrary.dialog.WriteCommentDialog;
import cmj.baselibrary.util.AppUtils;
import cmj.baselibrary.util.DownLoadUtil;
import cmj.baselibrary.util.ShareUtil;
import cmj.baselibrary.util.ToolbarUtil;
import cmj.baselibrary.weight.HackyViewPager;
import cmj.baselibrary.weight.TopHeadView;

import com.luck.picture.lib.permissions.RxPermissions;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * The album list opens this route with only id_2 in the query, so newsid can be null when the
 * screen comes from there.
 */
@RouteNode(path = "/AtlasDetailsVC", desc = "图集详情")
public class AltasActivity extends BaseActivity implements AltasDetailsActivityContract.View {

    private TopHeadView mTopHeadView;
    HackyViewPager pager;
    private TextView mIndex;
    private TextView mTotal;
    private TextView mTitle;
    private TextView mNotes;
    private TextView mCommentsNum;
    private View mCommentsViewLayout;
    private AppCompatCheckBox mCollectBtn;
    private AppCompatImageButton mShareBtn;
    /**
     * Null until updateView runs; the save task and the page listener both read it.
     */
    AltasAdapter mAdapter;
    CommonDialog permissionDialog;
    /**
     * Set only through setPresenter; every click handler that reads it assumes the presenter has
     * already called back.
     */
    private AltasDetailsActivityContract.Presenter mPresenter;
    private ShareDialog shareDialog;
    private WriteCommentDialog writeCommentDialog;
    private AddGoldDialog mAddGoldDialog;
    private RxPermissions rxPermissions;
    /**
     * Filled by the router from the query parameter of the same name and used as the album id for
     * comment requests and the comment-list URI.
     */
    @Autowired
    String id_2;
    @Autowired
    String newsid;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The instance is not kept here; the activity reaches it only through mPresenter once
        // setPresenter has been called.
        new AltasDetailsActivityPresenter(this,id_2,newsid);
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_altas;
    }

    @Override
    public void initView() {

         ToolbarUtil.setColor(this , Color.BLACK);
        final AltasActivity activity=this;
        mTopHeadView=findViewById(R.id.mTopHeadView);
        // The top share action saves the current image instead, after asking for storage read and
        // write permission.
        mTopHeadView.setTopShareListener(v->
        {
            // Created lazily on the first tap and reused on later taps.
            if (rxPermissions==null){
                rxPermissions=new RxPermissions(activity);
            }

            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull Boolean granted) {
                            if (granted)
                            {
                                // Saves the image of the page currently shown under "altas/";
                                // before the details have loaded there is no page to save.
                                Runnable task = () -> {
                                    if (activity.mAdapter != null)
                                        DownLoadUtil.down("altas/",activity.mAdapter.getitem(activity.pager.getCurrentItem()).getImgurl());
                                };

                                // The new Handler belongs to the thread running onNext, so the
                                // download starts after this callback returns instead of inside
                                // it.
                                new Handler().post(task);
                            }
                            else {
                                // The dialog is built once; its confirm button opens the app's
                                // system settings and then dismisses it, and later denials reuse
                                // the same instance.
                                if (permissionDialog==null)
                                {
                                    permissionDialog= CommonDialog.newsIntent("无法访问您的相册,请前往系统设置打开手机存储权限");
                                    permissionDialog.setOnDialogSureClickListener(s ->
                                    {
                                        AppUtils.goSetting(activity);
                                        if (permissionDialog!=null)permissionDialog.dismiss();
                                    });
                                }
                                permissionDialog.show(getFragmentManager(),AltasActivity.class.getSimpleName());
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        });
        pager=findViewById(R.id.mViewPager);
        // Registered before mIndex, mTitle and mNotes are looked up, which works because pages can
        // only be selected after initView has finished.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position is zero-based, so selecting position 2 of a five-image album shows "3/"
                // next to mTotal's "5", reading 3/5.
                mIndex.setText(String.valueOf((position+1))+"/");
                mTitle.setText(mAdapter.getitem(position).getTitle());
                mNotes.setText(mAdapter.getitem(position).getExplain());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mIndex = findViewById(R.id.index);
        mTotal = findViewById(R.id.total);
        mTitle = findViewById(R.id.title);
        mNotes = findViewById(R.id.notes);
        mCommentsNum = findViewById(R.id.mCommentsNum);
        mCommentsViewLayout=findViewById(R.id.mCommentsViewLayout);
        // The comment list is opened with both ids in the URI; a null id is concatenated as the
        // text "null".
        mCommentsViewLayout.setOnClickListener(v->
                UIRouter.getInstance().openUri(activity,"pmsm://news/commentlist?newsid="+activity.newsid+"&albumid="+activity.id_2,null));

        // The comment button shares the comment-area behaviour by firing that view's click.
        findViewById(R.id.mCommentsBtn).setOnClickListener(v -> activity.mCommentsViewLayout.performClick());
        mCollectBtn=findViewById(R.id.mCollectBtn);

        findViewById(R.id.mShareBtn).setOnClickListener(v -> {


            GetAltasDetailsResult detailsData = activity.mPresenter.getAltasDetailsData();
            // Before the details have loaded there is nothing to share, so a failure toast is
            // shown instead.
            if (detailsData==null) {
                showToastTips("分享失败",false);
                return;
            }
            // The share dialog is built once from the details available at the first tap and
            // reused afterwards.
            if (activity.shareDialog==null)
            {
                // Title is used both as the share title and as the text, and the first image of
                // the album is the share picture.
                activity.shareDialog= ShareDialog.newsIntent(new ShareData(detailsData.getTitle(),detailsData.getTitle(),detailsData.getImgslist().get(0).getImgurl(),detailsData.getShareurl()));
                activity.shareDialog.setShareAddGoldParams(ShareUtil.SHARE_CONNECT_TYPE.NEWS,activity.newsid);
            }
            activity.shareDialog.show(activity.getFragmentManager(),activity.getLocalClassName());
        });

        findViewById(R.id.mCommentsLayout).setOnClickListener(v -> {
            // Dialog and send listener are created on the first tap only and reused afterwards.
            if (writeCommentDialog==null)
            {
                writeCommentDialog = new WriteCommentDialog();

                writeCommentDialog.setSendClickListener(etconment -> {
                    if (etconment.getText().toString().isEmpty()) {
                        showToastTips("评论内容不能为空");
                        return;
                    }
                    // After the empty check, anything under five characters is rejected, so "abcd"
                    // is refused and "abcde" is sent.
                    if (etconment.getText().length() < 5) {
                        showToastTips("再多说点什么吧");
                        return;
                    }

                    // The comment is sent only when AppUtils.handleLogin returns true.
                    if (AppUtils.handleLogin(activity)) {
                        ReqAddComment requestBean = new ReqAddComment();
                        requestBean.userid = BaseApplication.getInstance().getUserId_2();
                        requestBean.albumid=activity.id_2;
                        requestBean.newsid=activity.newsid;
                        requestBean.comment = etconment.getText().toString();
                        activity.mPresenter.addComment(requestBean);
                    }

                });
            }

            writeCommentDialog.show(activity.getFragmentManager(),activity.getLocalClassName());

        });
        mCollectBtn.setOnClickListener(v -> {
            if (AppUtils.handleLogin(activity))activity.mPresenter.requestCollect();
        });
    }

    @Override
    public void setPresenter(AltasDetailsActivityContract.Presenter presenter) {
        mPresenter=presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public View getStatueLayout(int statue) {
        return null;
    }

    @Override
    public void updateView() {
        GetAltasDetailsResult detailsData = mPresenter.getAltasDetailsData();
        // The adapter's item callback is given an empty handler, so taps on images do nothing
        // here.
        mAdapter=new AltasAdapter((view, x, y) -> {

        });
        this.pager.setAdapter(mAdapter);
        // The adapter is set on the pager before its data is filled in; the next lines assume the
        // image list has at least one entry, because get(0) on an empty list throws.
        mAdapter.notifyDataSet(detailsData.getImgslist());
        this.mTitle.setText(detailsData.getTitle());
        // A fresh adapter starts on the first page, so the counter restarts at "1/".
        this.mIndex.setText("1/");
        this.mTotal.setText(String.valueOf(detailsData.getImgslist().size()));
        this.mNotes.setText(detailsData.getImgslist().get(0).getExplain());
        // The badge shows only for a positive count; zero or a negative value hides it.
        if (detailsData.getCommentnum()>0)
        {
            mCommentsNum.setVisibility(View.VISIBLE);
            mCommentsNum.setText(String.valueOf(detailsData.getCommentnum()));
        }
        else {
            mCommentsNum.setVisibility(View.GONE);
        }

        // Only a value of exactly 1 marks the album as collected; any other value leaves the box
        // unchecked.
        mCollectBtn.setChecked(detailsData.getIscollection()==1);
    }

    @Override
    public void addCommentSuccess(String msg) {
        // The comment dialog closes on every success; the gold dialog appears only when the
        // message contains the fixed substring checked here.
        if (writeCommentDialog!=null)writeCommentDialog.dismiss();
        if (msg != null && msg.contains("金币")) {
            // The gold dialog is created once and afterwards only gets its text replaced before
            // being shown again.
            if (mAddGoldDialog ==null)
                mAddGoldDialog = AddGoldDialog.newsIntent(msg);
            else mAddGoldDialog.setMsg(msg);

            mAddGoldDialog.show(getFragmentManager(), getLocalClassName());
        }
    }

    @Override
    public void updateCollect(boolean result) {
        // The checkbox follows the result the presenter reports rather than its own toggle.
        mCollectBtn.setChecked(result);
    }
}
