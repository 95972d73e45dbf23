/*
 * Lists the comments or likes the signed-in user has received, chosen by the routed isComment
 * flag, in a vertical RecyclerView that starts in a loading state. initView looks up the views and
 * the status layout, then initData binds the adapter to that RecyclerView and creates a
 * UserCommentSupportPresenter for this view. The presenter is stored and bound through
 * setPresenter, and updateView reads whichever presenter list matches isComment and either
 * replaces or appends adapter rows. Tapping a row opens the related news item.
 */
package cmj.app_mine.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import cmj.app_mine.R;
import cmj.app_mine.adapter.UserCommentSupportAdapter;
import cmj.app_mine.contract.UserCommentSupportContract;
import cmj.app_mine.prensenter.UserCommentSupportPresenter;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.data.result.GetUserCommentSupportResult;
import cmj.baselibrary.gowhere.ChoiceSkip;
import cmj.baselibrary.weight.TopHeadView;
import cmj.baselibrary.weight.statuslayoutmanager.OnStatusChildClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.List;

@RouteNode(path = "/usercommentsupport", desc = "用户收到的评论或者点赞")
public class UserCommentSupportActivity extends BaseActivity implements UserCommentSupportContract.View {

    public static final String SP_COMMENT_KEY = "UserCommentActivity";
    public static final String SP_SUPPORT_KEY = "UserSupportActivity";

    /**
     * Filled from the route arguments; true selects the comment list and false the like list,
     * which also changes the title, the empty-state icon and which presenter list updateView
     * reads.
     */
    @Autowired
    boolean isComment;

    private TopHeadView mTopHeadView;
    private RecyclerView mRecyclerView;
    private View mBottomLayout;
    private TextView mClearAll;
    private CheckedTextView mClearOther;

    private UserCommentSupportAdapter mAdapter;
    private UserCommentSupportContract.Presenter mPresenter;

    /**
     * Page number checked by updateView: 1 means the incoming list replaces the adapter contents,
     * and any other value means it is appended as a further page.
     */
    private int pagerIndex = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        mAdapter = new UserCommentSupportAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Needs mRecyclerView, so initView must already have looked it up.
        mAdapter.bindToRecyclerView(mRecyclerView);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetUserCommentSupportResult result = mAdapter.getItem(position);
            // Only newsid is filled in, taken from the row's jump id, so that is the single field
            // newsListSkip receives from this screen.
            GetNewsListResult newsListResult = new GetNewsListResult();
            newsListResult.newsid = result.getJumpid();
            ChoiceSkip.newsListSkip(this, newsListResult);
        });

        // Constructed after the adapter is bound, so mAdapter is already set when data reaches
        // updateView.
        new UserCommentSupportPresenter(this, isComment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_user_comment_support;
    }

    @Override
    public void initView() {
        mTopHeadView = findViewById(R.id.mTopHeadView);
        if (!isComment) {
            mTopHeadView.setTitle("点赞");
        }

        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mBottomLayout = findViewById(R.id.mBottomLayout);
        mClearAll = findViewById(R.id.mClearAll);
        mClearOther = findViewById(R.id.mClearOther);

        mClearAll.setOnClickListener(view -> {

        });

        mClearOther.setOnClickListener(view -> {

        });

        // The empty-state image follows isComment, while the text is the same for both lists.
        initStatusLayout(mRecyclerView, isComment ? R.drawable.wu_pinglun : R.drawable.wo_wudianzan, "暂无内容", new OnStatusChildClickListener() {
            @Override
            public void onCustomerChildClick(View view) {

            }

            @Override
            public void onEmptyChildClick(View view) {

            }

            @Override
            public void onErrorChildClick(View view) {

            }
        });

        showLoadingState();
    }

    @Override
    public void setPresenter(UserCommentSupportContract.Presenter presenter) {
        mPresenter = presenter;
        // bindPresenter runs only after mPresenter is assigned, so updateView can already read
        // from it if binding leads straight to data.
        mPresenter.bindPresenter();
    }

    @Override
    public void updateView() {
        List<GetUserCommentSupportResult> data = isComment ? mPresenter.getCommentData() : mPresenter.getSupportData();
        // A null list counts as zero rows.
        int size = data == null ? 0 : data.size();
        if (pagerIndex == 1) {
            mAdapter.setNewData(data);
            mAdapter.cleanEmptyView();
            if (size == 0) {
                // Posted to the RecyclerView's queue so the empty state is shown after the adapter
                // change has been laid out.
                mRecyclerView.post(this::showEmptyState);
            }
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
            // A page shorter than BaseConstant.PAGER_SIZE marks the list as finished, while a full
            // page keeps load-more enabled.
            if (size < BaseConstant.PAGER_SIZE) {
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public View getStatueLayout(int i) {
        return null;
    }
}
