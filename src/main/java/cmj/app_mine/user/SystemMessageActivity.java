/*
 * Shows system messages in one RecyclerView, with rows that come from the presenter. initView
 * finds the widgets and initData binds the adapter and creates the presenter. updateView reads the
 * presenter's latest data and, depending on pagerIndex, either replaces the list or appends a
 * page.
 */
package cmj.app_mine.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import cmj.app_mine.R;
import cmj.app_mine.adapter.SystemMessageAdapter;
import cmj.app_mine.contract.SystemMessageContract;
import cmj.app_mine.prensenter.SystemMessagePresenter;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.result.GetSystemMessageResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.List;

@RouteNode(path = "/systemmessage", desc = "系统消息")
public class SystemMessageActivity extends BaseActivity implements SystemMessageContract.View {

    public static final String SP_KEY = "SystemMessageActivity";

    private RecyclerView mRecyclerView;
    private View mBottomLayout;
    private TextView mClearAll;
    private CheckedTextView mClearOther;

    private SystemMessageAdapter mAdapter;
    private SystemMessageContract.Presenter mPresenter;
    /**
     * 1-based page number; the value 1 makes the next result replace the list instead of extending
     * it.
     */
    private int pagerIndex = 1;

    @Override
    public void initData(Bundle savedInstanceState) {

        mAdapter = new SystemMessageAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Needs mRecyclerView from initView, which must run before this method.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
        });
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {

        });

        new SystemMessagePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_system_message;
    }

    @Override
    public void initView() {
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mBottomLayout = findViewById(R.id.mBottomLayout);
        mClearAll = findViewById(R.id.mClearAll);

        mClearOther = findViewById(R.id.mClearOther);
        mClearAll.setOnClickListener(v -> {
        });

        mClearOther.setOnClickListener(v -> {
        });
    }

    @Override
    public View getStatueLayout(int type) {
        return null;
    }

    @Override
    public void setPresenter(SystemMessageContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void updateView() {
        List<GetSystemMessageResult> data = mPresenter.getSystemMessageData();
        // A null result counts as zero items, so the paging checks below work on null too.
        int size = data != null ? data.size() : 0;
        if (pagerIndex == 1) {
            // First page: the data replaces the list and the adapter's empty view is cleared.
            mAdapter.setNewData(data);
            mAdapter.cleanEmptyView();
        } else {
            // Later pages are appended only when non-empty. A page shorter than
            // BaseConstant.PAGER_SIZE, including an empty or null one, marks loading as finished,
            // while a full page leaves more to load.
            if (size > 0) {
                mAdapter.addData(data);
            }
            if (size < BaseConstant.PAGER_SIZE) {
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.loadMoreComplete();
            }
        }
    }
}
