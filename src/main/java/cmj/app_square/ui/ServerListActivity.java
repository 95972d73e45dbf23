/*
 * Shows every convenience service in a grid. Tapping a service opens its jump URL in the web view
 * page through the router.
 */
package cmj.app_square.ui;

import android.os.Bundle;
import android.widget.GridView;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.component.componentlib.service.JsonService;

import java.util.ArrayList;

import cmj.app_square.R;
import cmj.app_square.adapter.ServiceAdapter;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.data.result.GetServiceListResult;
import cmj.baselibrary.data.result.WebMessage;
import cmj.baselibrary.util.ActivityUtil;

/**
 * 全部便民服务
 */
public class ServerListActivity extends BaseActivity {
    private static final String KEY_DATA = "services";
    private GridView mGridView;

    /**
     * The list travels as a serializable extra. BaseActivity passes the launch extras to initData,
     * which is where it is read back.
     */
    public static void goHere(ArrayList<GetServiceListResult> services) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DATA, services);
        ActivityUtil.startActivity(bundle, ServerListActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.square_activity_server_list;
    }

    @Override
    public void initView() {
        mGridView = findViewById(R.id.mGridView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initData(Bundle savedInstanceState) {
        // Despite its name, this bundle is the launch extras that goHere set, not saved state.
        ServiceAdapter adapter = new ServiceAdapter(true, (ArrayList<GetServiceListResult>) savedInstanceState.getSerializable(KEY_DATA));
        adapter.setOnItemClickListener((a, position) -> {
            GetServiceListResult service = (GetServiceListResult) a.getItem(position);
            Bundle bundle = new Bundle();
            // The web page receives a JSON "message" that holds the service's jump URL and whether
            // to show a title bar, which is true only when isshowhead is 1.
            bundle.putString("message", JsonService.Factory.getInstance().create().toJsonString(new WebMessage(service.getJumpurl(), service.getIsshowhead() == 1)));
            UIRouter.getInstance().openUri(this, "pmsm://app/ZXWebViewVC", bundle);
        });
        mGridView.setAdapter(adapter);
    }
}
