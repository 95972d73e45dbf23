/*
 * Shows one topic in a collapsing header (title, cover, blurred background, discussion count,
 * creator, date) above a paged list of that topic's posts. The topic can arrive ready-made under
 * KEY_DATA, which fills the header at once, or be fetched by the presenter. For that reason the
 * presenter is built with a topic id and a flag that says whether detail must be loaded. List
 * handling follows the show list screen: pagerIndex decides between replacing and appending rows
 * in updateShowList, and child clicks report, delete, like or open images. The collapse offset
 * recolours the back and write buttons.
 */
package cmj.app_square.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cmj.app_square.R;
import cmj.app_square.adapter.ShowAdapter;
import cmj.app_square.contract.TopicDetailContract;
import cmj.app_square.presenter.TopicDetailPresenter;
import cmj.app_square.util.ShowImgUtil;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.request.ReqShowDel;
import cmj.baselibrary.data.request.ReqShowReport;
import cmj.baselibrary.data.result.GetShowListResult;
import cmj.baselibrary.data.result.GetShowTopicListResult;
import cmj.baselibrary.dialog.CommentItemDialog;
import cmj.baselibrary.dialog.ReportDialog;
import cmj.baselibrary.util.AppUtils;
import cmj.baselibrary.util.GlideAppUtil;
import cmj.baselibrary.util.TimeType;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.List;

public class TopicDetailsActivity extends BaseActivity implements TopicDetailContract.View {
    /**
     * Bundle keys: KEY_ID carries an int topic id, and KEY_DATA carries a serialized
     * GetShowTopicListResult.
     */
    public static final String KEY_ID = "keyid";
    public static final String KEY_DATA = "keydata";
    private AppBarLayout appBarLayout;
    private AppCompatImageButton mWriteIB;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private AppCompatImageButton mBackIB;
    private ImageView mImageViewBg;
    private ImageView mImageView;
    private TextView mDiscussTV;
    private TextView mCreateTV;
    private TextView mTimeTV;
    private RecyclerView mRecyclerView;
    private ShowAdapter mAdapter;
    private int pagerIndex = 1;
    private TextView mTopicIntroduction;
    private TopicDetailContract.Presenter mPresenter;
    /**
     * A value of 0 means no id was given, so the id is taken from mTopicData instead.
     */
    private int topicId;
    /**
     * Null until it is passed in or loaded; a null value tells the presenter to fetch topic
     * detail.
     */
    private GetShowTopicListResult mTopicData;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both values are read from the bundle passed to initData; with a null bundle they keep
        // their defaults of null and 0.
        if (savedInstanceState != null){
            mTopicData = (GetShowTopicListResult) savedInstanceState.getSerializable(KEY_DATA);
            topicId = savedInstanceState.getInt(KEY_ID,0);
        }
        //1.给列表设置适配器
        mAdapter = new ShowAdapter(null);
        //2.设置列表动画
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        //3.绑定列表
        mAdapter.bindToRecyclerView(mRecyclerView);
        //设置头view
        mAdapter.addHeaderView(getHeader());
        //4.设置点击效果
        //5.上拉加载
        mAdapter.setOnLoadMoreListener(() -> {
            // The page is raised before the request so updateShowList appends rather than
            // replaces.
            pagerIndex ++;
            mPresenter.getShowListDataFromNet(pagerIndex);
        },mRecyclerView);
        /**
         * 列表点击item 子view 的点击事件 点赞分享等等
         */
        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            GetShowListResult item = (GetShowListResult) adapter.getItem(i);
            if (item == null) {
                return;
            }
            if (view.getId() == R.id.one_xiala) {//举报或者删除
                //弹出下啦列表项用来删除和举报
                if (dialog == null){
                    dialog = new CommentItemDialog();
                }
                dialog.setReportClickListener(v -> {
                    if (AppUtils.handleLogin(this)){
                        dialog.dismiss();
                        reportShow(item.getShowid());
                    }
                });
                dialog.setDelClickListener(v -> {
                    if (AppUtils.handleLogin(this)){
                        // The position is passed to the presenter so that removeShowItem can later
                        // drop the row and close the dialog.
                        mPresenter.delShow(new ReqShowDel(mAdapter.getItem(i).getShowid(),BaseApplication.getInstance().getUserId_2()),i);
                    }
                });
                dialog.setReplyViewVisiable(false);
                // Delete shows only for the logged-in author and report in every other case, so
                // exactly one of them is visible.
                dialog.setDelViewVisiable(BaseApplication.getInstance().isLogin()&&item.getUserid().equals(BaseApplication.getInstance().getUserId_2()));
                dialog.setReportViewVisiable(!BaseApplication.getInstance().isLogin()||!item.getUserid().equals(BaseApplication.getInstance().getUserId_2()));
                dialog.show(getFragmentManager(),getLocalClassName());


            } else if (view.getId() == R.id.one_zan) {//点赞
                if (item.getIsparised()!=1){
                    // Here the row is updated right after sending the request rather than in a
                    // callback, and no position goes to the presenter; for example, a count of 3
                    // becomes 4 at once.
                    mPresenter.addSupport(new ReqShowDel(item.getShowid(),BaseApplication.getInstance().getUserId_2()));
                    //修改UI
                    mAdapter.getItem(i).setIsparised(1);
                    mAdapter.getItem(i).setPraisenum(mAdapter.getItem(i).getPraisenum()+1);
                    mAdapter.updateSupport(mAdapter.getItem(i),i);
                }else{
                    showToastTips("您已点赞~");
                }
            } else {
                //查看图片列表图片
                goScanImage(view,ShowImgUtil.getOriginalImages(item.getImgs()));
            }
        });
        /**
         * 列表子项 - 点击事件
         */
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString(BaseConstant.DATA_KEY,JSON.toJSONString(adapter.getItem(position)));
            UIRouter.getInstance().openUri(this,"pmsm://square/showdetail",bundle);
        });
        // The header must already be added, because updateTopicView writes into
        // mTopicIntroduction, which getHeader sets.
        if (mTopicData != null){
            updateTopicView();
        }
        // The explicit id wins when it is non-zero; otherwise the id comes from the passed topic.
        // The last argument is true when no topic data came in.
        new TopicDetailPresenter(this,topicId==0?mTopicData.getTopicid():topicId,mTopicData==null);



    }

    @Override
    public int getLayoutId() {
        return R.layout.square_activity_topic_details;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void initView() {
        mCollapsingToolbarLayout = findViewById(R.id.mCollapsingToolbarLayout);
        mBackIB = findViewById(R.id.mBackIB);
        mWriteIB = findViewById(R.id.mWriteIB);
        mImageViewBg = findViewById(R.id.mImageViewBg);
        mImageView = findViewById(R.id.mImageView);
        mDiscussTV = findViewById(R.id.mDiscussTV);
        mCreateTV = findViewById(R.id.mCreateTV);
        mTimeTV = findViewById(R.id.mTimeTV);
        appBarLayout = findViewById(R.id.appbar);
        //根据折叠状态切换按钮颜色
        appBarLayout.addOnOffsetChangedListener((appBarLayout, i) -> {
            //i=0表示完全展开
            if (i == 0){
                //展开状态：图标恢复为白色
                isExpended = false;
                // An offset of 0 means fully expanded: the icons turn white and the flag resets,
                // so the next full collapse tints them again.
                mBackIB.setColorFilter(getResources().getColor(android.R.color.white));
                mWriteIB.setColorFilter(getResources().getColor(android.R.color.white));

            }else{
                //滑动距离达到滑动范围，说明已完全折叠，图标改为主题色
                if (Math.abs(i) >= appBarLayout.getTotalScrollRange() && !isExpended){
                    isExpended = true;
                    mBackIB.setColorFilter(getResources().getColor(R.color.base_tint_select_color));
                    mWriteIB.setColorFilter(getResources().getColor(R.color.base_tint_select_color));
                }
            }
        });
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        mBackIB.setOnClickListener(v -> finish());
        mWriteIB.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Sends the passed topic, or else the presenter's loaded detail, as JSON under
            // topicData to the add-post page.
            bundle.putString("topicData",JSON.toJSONString(mTopicData==null?mPresenter.getTopicDetail():mTopicData));
            UIRouter.getInstance().openUri(this,"pmsm://square/showadd",bundle);
        });
    }

    private View getHeader() {
        // Inflated with the RecyclerView as parent but not attached, so its layout params apply;
        // the adapter attaches it as the header.
        View view = getLayoutInflater().inflate(R.layout.square_layout_topic_details_header,mRecyclerView,false);
        mTopicIntroduction = view.findViewById(R.id.mTextView);
        return view;
    }

    @Override
    public void setPresenter(TopicDetailContract.Presenter presenter) {
        mPresenter = presenter;
        // Binding right after storing the presenter starts loading the topic and its posts.
        mPresenter.bindPresenter();
    }

    /**
     * 更新列表数据
     */
    @Override
    public void updateShowList() {
        List<GetShowListResult> showList = mPresenter.getShowListData();
        int size = 0;
        if (showList != null){
            size = showList.size();
        }
        // Page 1 replaces the rows; this screen has no refresh layout to complete.
        if (pagerIndex == 1){
            mAdapter.setNewData(showList);
        }else{
            if (size > 0){
                mAdapter.addData(showList);
            }
            mAdapter.loadMoreComplete();
        }
        // A page shorter than PAGER_SIZE, or a null list counted as 0, ends load-more.
        if (size < BaseConstant.PAGER_SIZE){
            mAdapter.loadMoreEnd(false);
        }
    }

    /**
     * 更新UI
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void updateTopicView() {
        if (mTopicData == null){
            // Falls back to the presenter's loaded detail when no topic was passed in, so this
            // method can be called from initData or after a fetch.
            mTopicData = mPresenter.getTopicDetail();
        }
        mCollapsingToolbarLayout.setTitle(mTopicData.getTitle());
        // The bold label and the topic's details are both rendered through Html.fromHtml, so
        // markup in details is interpreted.
        mTopicIntroduction.setText(Html.fromHtml("<b><tt>导语: </tt></b>"+mTopicData.getDetails()));
        GlideAppUtil.glide(this,mTopicData.getImages(),mImageView, GlideAppUtil.DEFULT_TYPE.FUPING);
        GlideAppUtil.glideBlur(this,mTopicData.getImages(),mImageViewBg);
        mDiscussTV.setText("讨论: "+mTopicData.getDiscusscount());
        mCreateTV.setText("创建: "+mTopicData.getUsername());
        // addtime is formatted as a yyyy-MM-dd date through TimeType.
        mTimeTV.setText("时间: "+ TimeType.getDate(mTopicData.getAddtime(),"yyyy-MM-dd"));
    }


    private CommentItemDialog dialog;
    /**
     * 移除item
     */
    @Override
    public void removeShowItem(int position) {
        mAdapter.remove(position);
        // The dialog exists here because delete is only reachable from it.
        dialog.dismiss();
    }


    /**
     * 查看图片
     *
     * @param urls 图片url String数组
     */
    private void goScanImage(View view, List<String> urls) {
        // A null image list opens nothing; the copy gives a JSON array under mPaths.
        if (urls == null) {
            return;
        }
        String[] paths = new String[urls.size()];
        for (int i = 0; i < urls.size(); i++) {
            paths[i] = urls.get(i);
        }
        Bundle bundle = new Bundle();
        bundle.putString("mPaths", JSON.toJSONString(paths));
        // The nine image ids map to start indices 0 to 8 in mPositon; other ids open nothing.
        if (view.getId() == R.id.show_img_0) {
            UIRouter.getInstance().openUri(this,"pmsm://news/scanimage?mPositon=0",bundle);
        } else if (view.getId() == R.id.show_img_1) {
            UIRouter.getInstance().openUri(this,"pmsm://news/scanimage?mPositon=1",bundle);
        } else if (view.getId() == R.id.show_img_2) {
            UIRouter.getInstance().openUri(this,"pmsm://news/scanimage?mPositon=2",bundle);
        } else if (view.getId() == R.id.show_img_3) {
            UIRouter.getInstance().openUri(this,"pmsm://news/scanimage?mPositon=3",bundle);
        } else if (view.getId() == R.id.show_img_4) {
            UIRouter.getInstance().openUri(this,"pmsm://news/scanimage?mPositon=4",bundle);
        }else if (view.getId() == R.id.show_img_5) {
            UIRouter.getInstance().openUri(this,"pmsm://news/scanimage?mPositon=5",bundle);
        }else if (view.getId() == R.id.show_img_6) {
            UIRouter.getInstance().openUri(this,"pmsm://news/scanimage?mPositon=6",bundle);
        } else if (view.getId() == R.id.show_img_7) {
            UIRouter.getInstance().openUri(this,"pmsm://news/scanimage?mPositon=7",bundle);
        } else if (view.getId() == R.id.show_img_8) {
            UIRouter.getInstance().openUri(this,"pmsm://news/scanimage?mPositon=8",bundle);
        }
    }
    /**
     * True after a full collapse and false at full expansion; offsets in between leave it
     * unchanged.
     */
    private boolean isExpended;
    @Override
    public View getStatueLayout(int type) {
        return null;
    }
    private ReportDialog mReportDialog;
    /**
     * 举报该秀场
     */
    private void reportShow(String id){
        if (mReportDialog == null){
            mReportDialog = new ReportDialog();
        }
        // Replaced on each call so the listener reports the latest show id along with the user's
        // reason text.
        mReportDialog.setOnClickCommitListener((which, text) -> {
            ReqShowReport req = new ReqShowReport();
            req.setShowid(id);
            req.setReason(text);
            req.setUserid(BaseApplication.getInstance().getUserId_2());
            mPresenter.reportShow(req);
        });
        mReportDialog.show(getFragmentManager(),getLocalClassName());
    }
}
