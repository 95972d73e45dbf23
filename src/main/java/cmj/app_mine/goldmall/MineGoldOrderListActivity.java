/*
 * Lists the signed-in user's gold-coin orders in a RecyclerView. initView sets up the header, an
 * adapter that fills each row with product name, gold amount, order number and time, and a status
 * layout for the empty case; initData then shows the loading state and fetches the orders in a
 * single request. The reply fills the adapter and switches to the list on success or to the empty
 * layout otherwise.
 */
package cmj.app_mine.goldmall;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import cmj.app_mine.R;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqGetPublicList;
import cmj.baselibrary.data.result.GetGoldOrderResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;
import cmj.baselibrary.util.TimeType;
import cmj.baselibrary.weight.TopHeadView;

/**
 * 金币订单: 用金币兑换的商品
 */
public class MineGoldOrderListActivity extends BaseActivity {
    private BaseQuickAdapter<GetGoldOrderResult, BaseViewHolder> mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_gold_order;
    }

    @Override
    public void initView() {
        TopHeadView head = findViewById(R.id.mTopHeadView);
        head.setTitle("金币订单");
        head.setLeftImageClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<GetGoldOrderResult, BaseViewHolder>(R.layout.mine_layout_gold_order_item) {
            @Override
            protected void convert(BaseViewHolder helper, GetGoldOrderResult item) {
                helper.setText(R.id.mTitle, item.getProductname());
                helper.setText(R.id.mGold, item.getGold() + "金币");
                // TimeType.time formats the order's add time, so order 123 reads 订单号 123 |
                // followed by the formatted time.
                helper.setText(R.id.mTime, "订单号 " + item.getOrderid() + " | " + TimeType.time(item.getAddtime()));
            }
        };
        mAdapter.bindToRecyclerView(recyclerView);
        // Icon and text for the empty state; initData switches between it, the loading state and
        // the list.
        initStatusLayout(recyclerView, R.drawable.wo_dingdan03, "暂无金币订单~", null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        showLoadingState();
        ReqGetPublicList req = new ReqGetPublicList();
        req.userid = BaseApplication.getInstance().getUserId_2();
        // Single page: at most the first 100 orders, and this screen never requests page 2.
        req.pageindex = 1;
        req.pagesize = 100;
        // Passes no view to the callback; the handlers below drive this screen's status layout
        // themselves.
        ApiClient.getApiClientInstance(this).getGoldOrderList(req, new SimpleArrayCallBack<>(null, new ProcessArrayCallBack<GetGoldOrderResult>() {
            @Override
            public void onProcessResult(ArrayList<GetGoldOrderResult> data) {
                mAdapter.setNewData(data);
            }

            @Override
            public void onProcessResultBean(BaseArrayResult result) {
                // Any unsuccessful reply shows the empty layout rather than a separate error
                // state.
                if (result.isSuccessRequest()) showSuccessLayout();
                else showEmptyState();
            }
        }));
    }
}
