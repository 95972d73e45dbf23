/*
 * Shows three order entries: mall, group-buy and gold-coin orders. initView collects the title and
 * icon view of each included layout into two lists in a fixed order, and initData then labels them
 * by index from the matching arrays. Each entry opens its own order list when clicked.
 */
package cmj.app_mine.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cmj.app_mine.R;
import cmj.app_mine.goldmall.MineGoldOrderListActivity;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.util.ActivityUtil;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单页面
 */
@RouteNode(path = "/order", desc = "我的订单")
public class UserOrderActivity extends BaseActivity {


    private View mMallLayout;
    private View mTeamworkLayout;
    private View mGlodLayout;

    /**
     * Index 0 is mall, 1 is group-buy and 2 is gold, the same order as mNamesStr and mIconsInt.
     */
    private List<TextView> mNames = new ArrayList<>();
    private List<ImageView> mIcons = new ArrayList<>();

    private String[] mNamesStr = new String[]{"商城订单", "拼团订单", "金币订单"};
    private int[] mIconsInt = new int[]{R.drawable.wo_dingdan01, R.drawable.wo_dingdan02, R.drawable.wo_dingdan03};

    @Override
    public void initData(Bundle savedInstanceState) {
        // The loops are bounded by the list sizes, so if initData ran before initView nothing
        // would be set; a list longer than its array would throw.
        for (int i = 0; i < mNames.size(); i++) {
            mNames.get(i).setText(mNamesStr[i]);
        }

        for (int i = 0; i < mIcons.size(); i++) {
            mIcons.get(i).setImageResource(mIconsInt[i]);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_user_order;
    }

    @Override
    public void initView() {
        mMallLayout = findViewById(R.id.mMallLayout);
        mTeamworkLayout = findViewById(R.id.mTeamworkLayout);
        mGlodLayout = findViewById(R.id.mGlodLayout);
        // Clearing first stops a repeated initView from adding duplicate views, which would push
        // the indexes out of step with the arrays.
        mNames.clear();
        mNames.add((TextView) mMallLayout.findViewById(R.id.mTitle));
        mNames.add((TextView) mTeamworkLayout.findViewById(R.id.mTitle));
        mNames.add((TextView) mGlodLayout.findViewById(R.id.mTitle));

        mIcons.clear();
        mIcons.add((ImageView) mMallLayout.findViewById(R.id.mIcon));
        mIcons.add((ImageView) mTeamworkLayout.findViewById(R.id.mIcon));
        mIcons.add((ImageView) mGlodLayout.findViewById(R.id.mIcon));

        mMallLayout.setOnClickListener((v) -> {
            UIRouter.getInstance().openUri(this, "pmsm://mall/productorder", null);

        });

        mTeamworkLayout.setOnClickListener((v) -> {
            UIRouter.getInstance().openUri(this, "pmsm://mall/collageorder", null);
        });

        mGlodLayout.setOnClickListener((v) -> {
            // The gold order list is started directly by class instead of through a router URI
            // like the other two entries.
            ActivityUtil.startActivity(MineGoldOrderListActivity.class);
        });
    }
}
