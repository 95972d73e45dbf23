/*
 * Shows a paged list of show posts under a strip of at most four hot topics, with pull-to-refresh
 * and load-more. All data comes through a ShowListContract.Presenter, which is stored only when
 * setPresenter runs and is bound right away. Refresh and load-more set pagerIndex and then ask the
 * presenter for data. The presenter's callbacks (updateShowList, updateTopicView,
 * updateShowItemSupport, removeShowItem) push results into the two adapters, and updateShowList
 * reads pagerIndex to choose between replacing and appending rows. Child clicks on a post open a
 * report/delete dialog, send a like, or open an image viewer at the tapped image.
 */
package cmj.app_square.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cmj.app_square.R;
import cmj.app_square.adapter.ShowAdapter;
import cmj.app_square.adapter.ShowTopicGridAdapter;
import cmj.app_square.contract.ShowListContract;
import cmj.app_square.presenter.ShowListPresenter;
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
import cmj.baselibrary.util.ActivityUtil;
import cmj.baselibrary.util.AppUtils;
import cmj.baselibrary.weight.TopHeadView;
import cmj.baselibrary.weight.refreshlayout.RefreshLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * 秀场界面
 */
@RouteNode(path = "/showlist", desc = "我秀列表")
public class ShowListActivity extends BaseActivity implements ShowListContract.View {

    /**
     * 顶部标题
     */
    private TopHeadView mTopHeadView;
    /**
     * 话题更多图标
     */
    private ImageView mShowTopicMore;
    /**
     * 刷新布局
     */
    private RefreshLayout mRefreshLayout;
    /**
     * 热门话题
     */
    private RecyclerView mHotRecyclerView;
    /**
     * 列表
     */
    private RecyclerView mRecyclerView;
    /**
     * 适配器
     */

    private ShowTopicGridAdapter mTopicAdapter;
    private ShowAdapter mAdapter;

    /**
     * 控制器
     */
    private ShowListContract.Presenter mPresenter;
    /**
     * 页码（分页数据使用）
     */
    private int pagerIndex = 1;
    /**
     * Created the first time reportShow runs and reused after that, so each report reuses the same
     * dialog instance.
     */
    private ReportDialog mReportDialog;

    /**
     * 初始化数据
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //热门话题适配器
        //1.给列表设置适配器
        mTopicAdapter = new ShowTopicGridAdapter();
        //2.设置列表动画
        mTopicAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        //3.绑定列表
        mTopicAdapter.bindToRecyclerView(mHotRecyclerView);
        //4.设置点击效果
        mTopicAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The cast relies on the topic adapter holding GetShowTopicListResult items; the whole
            // topic is passed under KEY_DATA, so the details screen can fill its header without a
            // fetch.
            GetShowTopicListResult item = (GetShowTopicListResult) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable(TopicDetailsActivity.KEY_DATA,item);
            ActivityUtil.startActivity(bundle,TopicDetailsActivity.class);

        });
        //秀场适配器
        //1.给列表设置适配器
        mAdapter = new ShowAdapter(null);
        //2.设置列表动画
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        //设置头view
        mAdapter.addHeaderView(getHeaderView());
        //3.绑定列表
        mAdapter.bindToRecyclerView(mRecyclerView);
        //4.设置点击效果

        /**
         * 列表子项 - 点击事件
         */
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The whole post is serialized to a JSON string under DATA_KEY, so the routed detail
            // page can rebuild the item from the bundle.
            bundle.putString(BaseConstant.DATA_KEY,JSON.toJSONString(adapter.getItem(position)));
            UIRouter.getInstance().openUri(this,"pmsm://square/showdetail",bundle);
        });
        /**
         * 列表点击item 子view 的点击事件 点赞分享等等
         */
        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            // Positions with no data item are ignored, so none of the branches below see a null
            // post.
            GetShowListResult item = (GetShowListResult) adapter.getItem(i);
            if (item == null) {
                return;
            }
            if (view.getId() == R.id.one_xiala) {//举报或者删除
                //弹出下啦列表项用来删除和举报
                if (dialog == null){
                    // One dialog is kept and reused; its listeners and visibility flags are set
                    // again on every open so they capture the current item and position.
                    dialog = new CommentItemDialog();
                }
                dialog.setReportClickListener(v -> {
                    // Reporting goes ahead only when AppUtils.handleLogin returns true; the dialog
                    // is dismissed before the separate report dialog opens.
                    if (AppUtils.handleLogin(this)){
                        dialog.dismiss();
                        reportShow(item.getShowid());
                    }
                });
                dialog.setDelClickListener(v -> {
                    if (AppUtils.handleLogin(this)){
                        // The position i is passed along so that removeShowItem can drop that row
                        // and close this dialog when the presenter reports success.
                        mPresenter.delShow(new ReqShowDel(mAdapter.getItem(i).getShowid(),BaseApplication.getInstance().getUserId_2()),i);
                    }
                });
                dialog.setReplyViewVisiable(false);
                // Delete is visible only to the logged-in author, and report is visible in exactly
                // the opposite case, so exactly one of the two options shows.
                dialog.setDelViewVisiable(BaseApplication.getInstance().isLogin()&&item.getUserid().equals(BaseApplication.getInstance().getUserId_2()));
                dialog.setReportViewVisiable(!BaseApplication.getInstance().isLogin()||!item.getUserid().equals(BaseApplication.getInstance().getUserId_2()));
                dialog.show(getFragmentManager(),getLocalClassName());


            } else if (view.getId() == R.id.one_zan) {//点赞
                // An isparised value of 1 marks a post as already liked; otherwise the request
                // goes to the presenter with the position, and the row changes only in
                // updateShowItemSupport.
                if (item.getIsparised()!=1){
                    mPresenter.addSupport(new ReqShowDel(item.getShowid(),BaseApplication.getInstance().getUserId_2()),i);
                }else{
                    showToastTips("您已点赞~");
                }
            } else {
                //查看图片列表图片
                goScanImage(view,ShowImgUtil.getOriginalImages(item.getImgs()));
            }
        });

        //5.设置上拉加载功能
        mAdapter.setOnLoadMoreListener(() -> {
            // The page is raised before the request so that updateShowList sees a value above 1
            // and appends; after the first page, load-more asks for page 2.
            pagerIndex++;
            mPresenter.getShowListDataFromNet(pagerIndex);
        }, mRecyclerView);
        //6.设置刷新功能，重置分页成第一页
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // Resetting to 1 makes the next updateShowList replace all rows and end the
                // refresh animation; bindPresenter reloads from the start.
                pagerIndex = 1;
                mPresenter.bindPresenter();
            }

            @Override
            public void onRefreshComplete(boolean isSuccessful) {

            }
        });
        //创建控制器
        new ShowListPresenter(this);
    }

    /**
     * 获取布局Id
     *
     * @return int
     */
    @Override
    public int getLayoutId() {
        return R.layout.square_activity_show_list;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        mTopHeadView = findViewById(R.id.mTopHeadView);
        mShowTopicMore = findViewById(R.id.mShowTopicMore);
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mHotRecyclerView = findViewById(R.id.mHotRecyclerView);
        // Four columns match the cap of four topics in updateTopicView, so the hot topics fill a
        // single row.
        mHotRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        //TopHeadView右边分享按钮点击事件
        mTopHeadView.setTopShareListener(v -> {
            UIRouter.getInstance().openUri(this,"pmsm://square/showadd",null);
        });
        //热门话题更多按钮
        mShowTopicMore.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("select",false);
            ActivityUtil.startActivity(bundle,ShowTopicListActivity.class);
        });
    }

    /**
     * 绑定控制器
     *
     * @param presenter BasePresenter
     */
    @Override
    public void setPresenter(ShowListContract.Presenter presenter) {
        mPresenter = presenter;
        // Binding right after storing the presenter starts the first load as soon as the presenter
        // is attached.
        mPresenter.bindPresenter();
    }

    /**
     * 更新秀场列表数据
     */
    @Override
    public void updateShowList() {
        List<GetShowListResult> showList = mPresenter.getShowListData();
        // A null list counts as size 0, which is below PAGER_SIZE, so it also ends load-more.
        int size = 0;
        if (showList != null) {
            size = showList.size();
        }
        // Page 1 (first load or refresh) replaces the data and stops the refresh indicator; later
        // pages append any rows and close the current load-more state.
        if (pagerIndex == 1) {
            mAdapter.setNewData(showList);
            mRefreshLayout.refreshComplete();
        } else {
            if (size > 0) {
                mAdapter.addData(showList);
            }
            mAdapter.loadMoreComplete();
        }
        // A page shorter than PAGER_SIZE means there is nothing more to load, so loadMoreEnd stops
        // further load-more calls.
        if (size < BaseConstant.PAGER_SIZE) {
            mAdapter.loadMoreEnd(false);
        }
    }

    /**
     * 更新热门话题UI
     */
    @Override
    public void updateTopicView() {
        List<GetShowTopicListResult> list = mPresenter.getTopicList();
        // The presenter's list is trimmed in place; with 6 topics the loop removes index 5 and
        // then index 4, leaving 4. Removing from the end keeps the remaining indices valid.
        if (list != null && list.size() > 4) {
            //只保留前4个，将4后边的都移除
            for (int i = list.size(); i > 4; i--) {
                list.remove(i - 1);
            }
        }
        mTopicAdapter.setNewData(list);
    }


    /**
     * 点赞成功
     */
    @Override
    public void updateShowItemSupport(int pos) {
        // Runs after the presenter reports a successful like: it marks the stored item, raises its
        // count by one (for example 3 to 4), then redraws that row.
        mAdapter.getItem(pos).setIsparised(1);
        mAdapter.getItem(pos).setPraisenum(mAdapter.getItem(pos).getPraisenum()+1);
        mAdapter.updateSupport(mAdapter.getData().get(pos),pos);
    }
    @Override
    public View getStatueLayout(int type) {
        return null;
    }
    /**
     * Shared between the child-click listener that creates it and removeShowItem that dismisses
     * it.
     */
    private CommentItemDialog dialog;
    /**
     * 移除item
     */
    @Override
    public void removeShowItem(int position) {
        mAdapter.remove(position);
        // The dialog exists at this point because delete can only be reached from it.
        dialog.dismiss();
    }

    /**
     * 查看图片
     *
     * @param urls 图片url String数组
     */
    private void goScanImage(View view, List<String> urls) {
        // A null image list opens nothing; the URLs are copied into an array so they serialize as
        // a JSON array under mPaths.
        if (urls == null) {
            return;
        }
        String[] paths = new String[urls.size()];
        for (int i = 0; i < urls.size(); i++) {
            paths[i] = urls.get(i);
        }
        Bundle bundle = new Bundle();
        bundle.putString("mPaths", JSON.toJSONString(paths));
        // Each of the nine image view ids maps to the start index sent as the mPositon query
        // parameter; any other id opens nothing.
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
     * 加载列表头部view
     * @return
     */
    public View getHeaderView(){
        // A plain coloured spacer, base_dp_7 high and full width, used as the list header above
        // the first post.
        View view = new View(this);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)getResources().getDimension(R.dimen.base_dp_7)));
        view.setBackgroundResource(R.color.base_status_layout_background_color);
        return view;
    }
    /**
     * 举报该秀场
     */
    private void reportShow(String id){
        if (mReportDialog == null){
            mReportDialog = new ReportDialog();
        }
        // The commit listener is replaced on every call so it captures the latest show id; the
        // which argument is not used.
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
