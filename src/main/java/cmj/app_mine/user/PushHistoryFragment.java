/*
 * Shows a paged history of push notifications in a RecyclerView, or, while the push switch is off,
 * a state view that lets the user turn push on. initData relies on mRecyclerView having been set
 * by initView, because it binds the adapter to it. Creating a PushHistoryPresenter hands it this
 * view; setPresenter stores and binds the presenter, and updateView reads each loaded page back
 * from it. pagerIndex is shared by the load-more listener and updateView, and decides whether a
 * page replaces or extends the list. Item taps are routed through ChoiceSkip as if they were news
 * items.
 */
package cmj.app_mine.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import cmj.app_mine.R;
import cmj.app_mine.adapter.PushHistoryAdapter;
import cmj.app_mine.contract.PushHistoryContract;
import cmj.app_mine.prensenter.PushHistoryPresenter;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.common.BaseFragment;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.data.result.GetPushListResult;
import cmj.baselibrary.dialog.CommonDialog;
import cmj.baselibrary.gowhere.ChoiceSkip;
import cmj.baselibrary.util.NatificationUtils;
import cmj.baselibrary.util.PushUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * @description 推送历史
 */
public class PushHistoryFragment extends BaseFragment implements PushHistoryContract.View {
    private RecyclerView mRecyclerView;
    private FrameLayout mContent;
    private PushHistoryAdapter mAdapter;
    private PushHistoryContract.Presenter mPresenter;
    /**
     * Current page, starting at 1 and never reset. updateView treats page 1 as a fresh list and
     * any later page as one to append.
     */
    private int pagerIndex = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter starts with no data and is bound to mRecyclerView, so initView must already
        // have found the RecyclerView.
        mAdapter = new PushHistoryAdapter(null);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnLoadMoreListener(() -> {
            // The index is raised before the request, so the updateView that answers it sees the
            // new page; for example, going from 1 to 2 makes it append instead of replace.
            pagerIndex++;
            mPresenter.requestPushHistoryData(pagerIndex);
        }, mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The push item is copied into a GetNewsListResult so that ChoiceSkip's news routing
            // can be reused; connid fills both newsid and connectid, and connecttype becomes
            // linktype.
            GetPushListResult getPushListResult = (GetPushListResult) adapter.getItem(position);
            GetNewsListResult newsListResult = new GetNewsListResult();
            newsListResult.newsid = getPushListResult.getConnid();
            newsListResult.connectid = getPushListResult.getConnid();
            newsListResult.linktype = getPushListResult.getConnecttype();
            ChoiceSkip.newsListSkip(mActivity, newsListResult);
        });

        // The presenter is created only while push is on; otherwise mPresenter stays null until
        // the state view or onActivityResult turns push on.
        if (PushUtil.getPushSwitch()) {
            new PushHistoryPresenter(this);
            showLoadingState();
        } else {
            // Push is off: the state view turns it on, or asks for the notification permission.
            updateStateView();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_common_layout;
    }

    @Override
    public void initView() {
        mContent = contentView.findViewById(R.id.mContent);
        mRecyclerView = contentView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        initStatusLayout(mRecyclerView, R.drawable.wu_tuisong, "暂无推送内容~", null);
    }


    @Override
    public void setPresenter(PushHistoryContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void updateView() {
        List<GetPushListResult> resultList = mPresenter.getPushHistoryData();
        // A null list counts as size 0, so it is handled like an empty page.
        int size = resultList != null ? resultList.size() : 0;
        if (pagerIndex == 1) {
            mAdapter.setNewData(resultList);
            if (size == 0) {
                // On page 1 an empty result shows the empty state, posted to mContent's queue
                // rather than run at once; any data shows the normal layout.
                mContent.post(() -> showEmptyState());
            } else {
                showSuccessLayout();
            }
        } else {
            if (size > 0) {
                mAdapter.addData(resultList);
            }
            mAdapter.loadMoreComplete();
        }
        // A page shorter than 20 items is taken as the last one and ends load-more; for example,
        // 20 items keeps it open and 7 ends it.
        if (size < 20) {
            mAdapter.loadMoreEnd(false);
        }
    }

    @Override
    public void updateStateView() {
        // The push-state layout replaces the adapter's empty view, so it shows while the list
        // holds no data.
        mAdapter.setEmptyView(R.layout.mine_layout_push_state);
        mAdapter.getEmptyView().findViewById(R.id.mPush).setOnClickListener(view -> {
            // Push starts only if both the global notification switch and the "pmsm" channel are
            // enabled; then the switch is saved and a presenter is created to load page 1.
            // Otherwise the permission dialog is built once and shown again on later taps.
            if (NotificationManagerCompat.from(mActivity).areNotificationsEnabled()
                    && PushUtil.checkNotificationsChannelEnabled(mActivity, "pmsm")) {
                PushUtil.startPush(BaseApplication.getInstance());
                PushUtil.setPushSwitch(true);
                new PushHistoryPresenter(this);
                showLoadingState();
            } else {
                if (notifyDialog == null) {
                    notifyDialog = CommonDialog.newsIntent("为了更好的体验，请您帮星河App开启通知权限吧！");
                    notifyDialog.setOnDialogSureClickListener(v -> {
                        NatificationUtils.requestNotify(mActivity);
                    });
                }
                notifyDialog.show(mActivity.getFragmentManager(), PushHistoryFragment.class.getSimpleName());
            }
        });
        // Clearing the data makes the adapter display the empty view set above.
        mAdapter.setNewData(null);
    }

    @Override
    public View getStatueLayout(int status) {
        return null;
    }

    /**
     * Created lazily in updateStateView and dismissed in onActivityResult once notifications are
     * enabled.
     */
    private CommonDialog notifyDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the notification request, the saved push switch is set to whatever the
        // check found. It becomes false if notifications are still off, and loading starts only
        // when it is true.
        if (requestCode == NatificationUtils.REQUEST_CODE) {
            // 通知总开关和推送通道均已开启
            boolean enabled = NotificationManagerCompat.from(mActivity).areNotificationsEnabled()
                    && PushUtil.checkNotificationsChannelEnabled(mActivity, "pmsm");
            if (enabled) {
                if (notifyDialog != null) notifyDialog.dismiss();
                PushUtil.startPush(BaseApplication.getInstance());
                new PushHistoryPresenter(this);
                showLoadingState();
            }
            PushUtil.setPushSwitch(enabled);
        }
    }
}
