/*
 * Shows one institution's name and icon above its question list fragment, and links the two
 * through RxBus. A pull-to-refresh posts a 1003 event with the agency id as its type. The
 * subscription ends the refresh on any 1004 event. The header is fetched once, and a pull does not
 * reload it.
 */
package cmj.app_government.ui.ins;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cmj.app_government.R;
import cmj.app_government.bus.MsgEvent;
import cmj.app_government.bus.RxBus;
import cmj.app_government.ui.fragment.InsQuestionListFragment;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.result.GetGovernInsResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;
import cmj.baselibrary.util.GlideAppUtil;
import cmj.baselibrary.weight.refreshlayout.RefreshLayout;

import io.reactivex.disposables.Disposable;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

/**
 * 机构详情 (extra INS_DETAIL_ID = agencyid): the institution and its question list. A pull asks
 * the list to reload (event 1003 for this institution); the list tells when it is done (1004).
 */
public class InstitutionDetailsActivity extends BaseActivity {
    private ImageView mIconIV;
    private TextView mNameTV;
    private RefreshLayout mRefreshLayout;
    /**
     * Holds the bus subscription so that onDestroy can dispose it.
     */
    private Disposable mRefreshed;

    @Override
    public int getLayoutId() {
        return R.layout.govern_activity_institution;
    }

    @Override
    public void initView() {
        mIconIV = findViewById(R.id.govern_ins_icon);
        mNameTV = findViewById(R.id.govern_ins_title);
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults to 0 when the extra is missing; the same id goes to the fragment, the refresh
        // event and the detail request.
        int agencyid = getIntent().getIntExtra("INS_DETAIL_ID", 0);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.govern_ins_container, InsQuestionListFragment.getInstance(agencyid)).commit();
        mRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean automatic) {
                // The event carries request 1003, the agency id as type and 1 as data, and it
                // reaches only subscribers that exist at this moment.
                RxBus.get().post(new MsgEvent<>(1003, agencyid, 1));
            }
        });
        mRefreshed = RxBus.get().toFlowable(MsgEvent.class).subscribe(event -> {
            // The type field is not checked, so a 1004 from any institution ends this screen's
            // refresh; the lambda runs on the thread that posted the event.
            if (event.getRequest() == 1004) mRefreshLayout.refreshComplete();
        });
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getGovernInsDetail("{\"agencyid\":" + agencyid + "}", new SimpleArrayCallBack<>(null, new ProcessArrayCallBack<GetGovernInsResult>() {
            @Override
            public void onProcessResult(ArrayList<GetGovernInsResult> data) {
                // Only the first element is used; an empty list leaves the header as the layout
                // defines it.
                if (data.size() > 0) {
                    mNameTV.setText(data.get(0).getAyname());
                    GlideAppUtil.glideRound(InstitutionDetailsActivity.this, data.get(0).getIcon(), mIconIV, GlideAppUtil.DEFULT_TYPE.MR_CRICLE);
                }
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops bus events from reaching this activity's views.
        mRefreshed.dispose();
        super.onDestroy();
    }
}
