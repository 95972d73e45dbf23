/*
 * Shows a paged list of the user's collected news inside UserCollectActivity, which registers an
 * UpdateDelOtherView callback. In normal mode a tap builds a GetNewsListResult from the entry and
 * hands it to ChoiceSkip. In select mode a tap toggles the item's check and reports the running
 * count of selected items to the callback. delAll and delOther pass the adapter's current items to
 * the presenter and reset paging, so the presenter's next updateView replaces the list. initView
 * must run before initData, which binds the adapter to the RecyclerView.
 */
package cmj.app_mine.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;

import cmj.app_mine.R;
import cmj.app_mine.adapter.NewsCollectAdapter;
import cmj.app_mine.contract.NewsCollectContract;
import cmj.app_mine.prensenter.NewsCollectPresenter;
import cmj.baselibrary.common.BaseFragment;
import cmj.baselibrary.data.result.GetNewsCollectResult;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.gowhere.ChoiceSkip;

import java.util.List;

public class NewsCollectFragment extends BaseFragment implements NewsCollectContract.View {
    private RecyclerView mRecyclerView;
    private NewsCollectContract.Presenter mPresenter;
    private NewsCollectAdapter mAdapter;
    /**
     * Optional; every count update checks it for null first.
     */
    private UserCollectActivity.UpdateDelOtherView updateDel;
    /**
     * Running number of checked items, raised or lowered before each report; checking two items
     * reports 1 then 2, and unchecking one of them reports 1.
     */
    private int selectTotal = 0;
    private int pagerIndex = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        mAdapter = new NewsCollectAdapter();
        mAdapter.openLoadAnimation(1);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnLoadMoreListener(() -> {
            ++pagerIndex;
            mPresenter.requestNewsCollectData(pagerIndex);
        }, mRecyclerView);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetNewsCollectResult result = (GetNewsCollectResult) adapter.getItem(position);
            // The checked state is read back from the view and also stored on the entry, so the
            // presenter's delete calls can see which items were chosen.
            if (mAdapter.getSelectVisiable()) {
                CheckedTextView mSelect = view.findViewById(R.id.mSelect);
                mSelect.setChecked(!mSelect.isChecked());
                result.setSelect(mSelect.isChecked());
                if (null != updateDel)
                    updateDel.update(mSelect.isChecked() ? ++selectTotal : --selectTotal);
            } else {
                GetNewsListResult newsListResult = new GetNewsListResult();
                // Only the link type, news id and connect id are copied; ChoiceSkip picks the
                // destination from them.
                newsListResult.linktype = result.getConnecttype();
                newsListResult.newsid = result.getNewsid();
                newsListResult.connectid = result.getConnectid();
                ChoiceSkip.newsListSkip(mActivity, newsListResult);
            }
        });
        new NewsCollectPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_common_layout;
    }

    @Override
    public void initView() {
        mRecyclerView = contentView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void setPresenter(NewsCollectContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void updateView() {
        List<GetNewsCollectResult> list = mPresenter.getNewsCollectData();
        int showCount = list != null ? list.size() : 0;
        mAdapter.loadMoreComplete();
        // A page with fewer than 20 items, for example 12, ends load-more; a full page of 20 keeps
        // it open.
        if (showCount < 20) {
            mAdapter.loadMoreEnd(false);
        }
        if (pagerIndex == 1) {
            mAdapter.setNewData(list);
            mAdapter.disableLoadMoreIfNotFullPage();
        } else if (showCount > 0) {
            mAdapter.addData(list);
        }
    }

    /**
     * Does nothing until initData has created the adapter.
     */
    public void setSelectVisiable(boolean selectVisiable) {
        if (null != mAdapter) {
            mAdapter.setSelectVisiable(selectVisiable);
        }
    }

    public void delAll() {
        // The list is reloaded from page 1 after the delete, with nothing selected.
        pagerIndex = 1;
        if (null != updateDel) updateDel.update(selectTotal = 0);
        mPresenter.delAll(mAdapter.getData());
    }

    /**
     * Applies the same page and selection reset as delAll before the current items go to the
     * presenter's delOther.
     */
    public void delOther() {
        pagerIndex = 1;
        if (null != updateDel) updateDel.update(selectTotal = 0);
        mPresenter.delOther(mAdapter.getData());
    }

    public void addUpdateDelOtherView(UserCollectActivity.UpdateDelOtherView updateDel) {
        this.updateDel = updateDel;
    }

    @Override
    public View getStatueLayout(int holderType) {
        return null;
    }
}
