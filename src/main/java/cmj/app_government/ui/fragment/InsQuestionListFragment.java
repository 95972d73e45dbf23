/*
 * Shows one institution's question list, 20 rows per page, and opens a question's detail page when
 * a row is tapped. getInstance stores the institution id in the arguments, and initData reads it
 * back and creates the presenter. The presenter field is set only through setPresenter. The
 * presenter calls updateActiveList once a page has loaded, and that method either replaces the
 * list or appends to it depending on pageIndex. A bus event carrying request 1003, this
 * institution's id as its type and data 1 resets pageIndex to 1 and loads again.
 */
package cmj.app_government.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cmj.app_government.R;
import cmj.app_government.adapter.InsQuestionListAdapter;
import cmj.app_government.bus.MsgEvent;
import cmj.app_government.bus.RxBus;
import cmj.app_government.mvp.contract.InsQuestionListContract;
import cmj.app_government.mvp.presenter.InsQuestionListPresenter;
import cmj.app_government.util.SimpleDividerItemDecoration;
import cmj.baselibrary.common.BaseFragment;
import cmj.baselibrary.data.result.GetGovernInsQuestionResult;
import cmj.baselibrary.util.DeviceUtils;

import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 机构问题列表, 20 per page: a page of fewer than 20 rows ends load-more.
 */
public class InsQuestionListFragment extends BaseFragment implements InsQuestionListContract.View {

    private RecyclerView recyclerView;

    private InsQuestionListAdapter adapter;

    /**
     * Page number of the most recent request; load-more raises it by one, and a refresh event sets
     * it back to 1.
     */
    private int pageIndex = 1;

    private InsQuestionListContract.Presenter presenter;

    private List<GetGovernInsQuestionResult> lists;

    private int agid;

    /** The refresh subscription of the current view, made in initView. */
    private Disposable refreshSubscription;

    public static InsQuestionListFragment getInstance(int agid) {
        InsQuestionListFragment fragment = new InsQuestionListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("CLASS_Q_AGID_DATA", agid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle bundle) {
        // Reads the same key that getInstance wrote, so the two strings must match.
        agid = getArguments().getInt("CLASS_Q_AGID_DATA");
        new InsQuestionListPresenter(this, agid);
    }

    @Override
    public int getLayoutId() {
        return R.layout.govern_base_recycler;
    }

    @Override
    public void initView() {
        lists = new ArrayList<>();
        adapter = new InsQuestionListAdapter(lists);
        recyclerView = contentView.findViewById(R.id.g_base_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity(),
                DeviceUtils.dp2px(getContext(), 1.0F)));
        adapter.bindToRecyclerView(recyclerView);
        // Pre-increment means that after page 1 the first load-more asks for page 2.
        adapter.setOnLoadMoreListener(() -> presenter.getActiveListDataFromNet(++pageIndex), recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            UIRouter.getInstance().openUri(getContext(), "pmsm://government/govern_question_detial" +
                    "?pid=" + lists.get(position).getQid(), null);
        });
        setRxBusGetData();
    }

    @Override
    public void updateActiveList() {
        // Page 1 replaces the whole list, so a refresh drops rows from earlier pages.
        if (pageIndex == 1) {
            lists.clear();
            lists.addAll(presenter.getActiveListData());
        }
        int size = presenter.getActiveListData().size();
        adapter.loadMoreComplete();
        // A short page ends load-more: if page 2 returns 7 rows, loading completes, more loading
        // ends, and the 7 rows are appended below.
        if (size < 20) {
            adapter.loadMoreEnd(false);
        }
        if (pageIndex == 1) {
            adapter.setNewData(lists);
            adapter.disableLoadMoreIfNotFullPage();
            // Posts request 1004 after a first page, and getEmptyData posts the same event when
            // nothing arrives.
            RxBus.get().post(new MsgEvent<>(1004, 0, ""));
        } else if (size > 0) {
            // An empty later page appends nothing; loadMoreEnd above has already stopped further
            // paging.
            adapter.addData(presenter.getActiveListData());
        }
    }

    @Override
    public void getEmptyData() {
        RxBus.get().post(new MsgEvent<>(1004, 0, ""));
    }

    @Override
    public void setPresenter(InsQuestionListContract.Presenter presenter) {
        this.presenter = presenter;
        this.presenter.bindPresenter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment becomes visible again it reattaches the status layout to the list
        // and shows the loading state.
        if (!hidden) {
            initStatusLayout(recyclerView);
            showLoadingState();
        }
    }

    // Reloads the first page when a refresh event for this institution arrives
    private void setRxBusGetData() {
        refreshSubscription = RxBus.get().toFlowable(MsgEvent.class).subscribe(msgEvent -> {
            if (msgEvent.getRequest() == 1003 &&
                    msgEvent.getType() == agid &&
                    (int) msgEvent.getData() == 1) {
                pageIndex = 1;
                presenter.bindPresenter();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Ends the subscription made with this view; a new view subscribes again.
        refreshSubscription.dispose();
        super.onDestroyView();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 3) {
                showEmptyState();
            }
        }
    };

    @Override
    public View getStatueLayout(int statue) {
        return null;
    }
}
