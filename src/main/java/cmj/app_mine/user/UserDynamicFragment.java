/*
 * Shows one paged, pull-to-refresh list of the user's records for a type of 1, 2 or 3, passed as
 * the "data" argument, with a type-specific row layout and empty state. initView reads the type
 * and sets up the list, then initData builds the adapter and listeners and creates a
 * UserDynamicPresenter for that type. Load-more asks the presenter for the next page number and
 * refresh resets it to 1. updateListView then reads the presenter's list and replaces or appends
 * rows depending on index. A row tap opens a screen chosen by the record's conntype.
 */
package cmj.app_mine.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cmj.app_mine.R;
import cmj.app_mine.adapter.UserDynamicAdapter;
import cmj.app_mine.contract.UserDynamicContract;
import cmj.app_mine.prensenter.UserDynamicPresenter;
import cmj.baselibrary.common.BaseFragment;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.result.GetUserDynamicResult;
import cmj.baselibrary.data.result.WebMessage;
import cmj.baselibrary.weight.divider.RecycleViewDivider;
import cmj.baselibrary.weight.refreshlayout.RefreshLayout;
import cmj.baselibrary.weight.statuslayoutmanager.OnStatusChildClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.component.componentlib.service.JsonService;

import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class UserDynamicFragment extends BaseFragment implements UserDynamicContract.View {

    private RecyclerView mRecyclerView;
    private RefreshLayout mRL;
    private UserDynamicAdapter mAdapter;
    private UserDynamicContract.Presenter mPresenter;

    /**
     * Current page: 1 is the first page, each load-more raises it and refresh resets it.
     */
    private int index = 1;
    /**
     * Read from the arguments in initView with a default of 1, so initData sees the right value
     * only after initView has run.
     */
    private int type;

    public static UserDynamicFragment newsInstance(int type) {
        UserDynamicFragment fragment = new UserDynamicFragment();
        Bundle bundle = new Bundle();
        // The key "data" must match the one read in initView.
        bundle.putInt("data", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Type 1 gets the activity row layout, and every other type gets the dynamic row layout.
        mAdapter = new UserDynamicAdapter(type, type == 1 ? R.layout.mine_layout_user_active_item : R.layout.mine_layout_user_dynamic_item);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.bindToRecyclerView(mRecyclerView);

        // Uses pre-increment, so the first load-more requests page 2 and the next requests page 3.
        // mPresenter is read only when the callback fires, not at registration.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.requestDynamicData(++index), mRecyclerView);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetUserDynamicResult item = mAdapter.getItem(position);
            // Codes 1, 7, 14, 5 and 9 pass connid, codes 6, 13, 15 and 10 pass listid, and codes
            // 12 and 16 pass both. Any code not listed, such as 8 or 11, opens nothing.
            switch (item.getConntype()) {
                case 1:
                case 7:
                case 14:
                    UIRouter.getInstance().openUri(mActivity, "pmsm://square/showdetail?showid=" + item.getConnid(), null);
                    break;
                case 2:
                case 3:
                case 4:
                    //网络地址
                    Bundle webBundle = new Bundle();
                    // The URL is sent as a JSON-serialized WebMessage under the "message" key of
                    // the bundle.
                    WebMessage webMessage = new WebMessage(item.getActiveurl(), true);
                    JsonService jsonService = JsonService.Factory.getInstance().create();
                    webBundle.putString("message", jsonService.toJsonString(webMessage));
                    UIRouter.getInstance().openUri(mActivity, "pmsm://app/ZXWebViewVC", webBundle);
                    break;
                case 5:
                case 9:
                    //举报
                    UIRouter.getInstance().openUri(mActivity, "pmsm://news/reportdetails?reportid=" + mAdapter.getItem(position).getConnid(), null);
                    break;
                case 6:
                case 13:
                case 15:
                    UIRouter.getInstance().openUri(mActivity, "pmsm://news/NewsDetailsVC?newsid=" + item.getListid(), null);
                    break;
                case 12:
                case 16:
                    //图集
                    UIRouter.getInstance().openUri(mActivity, "pmsm://news/AtlasDetailsVC?id_2=" + item.getConnid() + "&newsid=" + item.getListid(), null);
                    break;
                case 10:
                    UIRouter.getInstance().openUri(mActivity, "pmsm://government/goverment_info_dal?infoid=" + item.getListid(), null);
                    break;
            }
        });

        mRL.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // Refresh always restarts at page 1, so updateListView replaces the rows instead
                // of appending them.
                index = 1;
                mPresenter.requestDynamicData(index);
            }

            @Override
            public void onRefreshComplete(boolean isSuccessful) {

            }
        });


        new UserDynamicPresenter(this, type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_fragment_public_list;
    }

    @Override
    public void initView() {
        mRL = contentView.findViewById(R.id.mRefreshLayout);

        mRecyclerView = contentView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // Draws a 1-pixel divider in the base_cccccc color between rows.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.HORIZONTAL,
                1, getResources().getColor(R.color.base_cccccc), true, false));
        type = getArguments().getInt("data", 1);

        // The icon and message each use one branch for type 1, one for type 2 and a shared
        // fallback for every other type.
        initStatusLayout(
                mRecyclerView,
                type == 1 ? R.drawable.wo_wuhuodong : (type == 2 ? R.drawable.wo_wudongtai : R.drawable.wo_wudianzan),
                type == 1 ? "您还没有参加任何活动~" : (type == 2 ? "您还没有添加任何动态~" : "您还没有点赞任何内容~"), new OnStatusChildClickListener() {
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
    public void setPresenter(UserDynamicContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void updateListView() {
        List<GetUserDynamicResult> data = mPresenter.getListData();
        // A null list is treated as empty.
        int size = data == null ? 0 : data.size();
        if (index == 1) {
            mAdapter.setNewData(data);
            // Ends the pull-to-refresh animation for any first-page result.
            mRL.refreshComplete(true);
            if (size == 0) {
                mRL.refreshComplete(true);
                // With nothing to show, pull-to-refresh is turned off and the empty state is
                // posted so it appears after the adapter update.
                mRL.setDisableRefresh(true);
                mRecyclerView.post(this::showEmptyState);
            } else {
                showSuccessLayout();
            }
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
            // Runs even when the page was empty, so the load-more footer always leaves its loading
            // state.
            mAdapter.loadMoreComplete();
        }

        // Applies to both branches: any page shorter than BaseConstant.PAGER_SIZE stops further
        // load-more, so a short first page ends paging right away.
        if (size < BaseConstant.PAGER_SIZE) {
            mAdapter.loadMoreEnd(false);
        }
    }

    @Override
    public View getStatueLayout(int i) {
        return null;
    }
}
