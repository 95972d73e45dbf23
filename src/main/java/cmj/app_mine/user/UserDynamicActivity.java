/*
 * Shows the signed-in user's profile header (avatar, the getLocke value as the collapsing title,
 * and the level) above three tabbed UserDynamicFragment pages of types 1, 2 and 3. initView looks
 * up the views and wires the app bar colors and buttons, and initData then reads the user data
 * from BaseApplication and builds the pager and tabs. The user button opens the user message
 * screen for a result. A USER_CHANGE reply reloads the header and is forwarded to this activity's
 * caller on back, while USER_EXIT is forwarded at once before finishing.
 */
package cmj.app_mine.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cmj.app_mine.R;
import cmj.app_mine.adapter.MyViewPagerAdapter;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.baselibrary.util.GlideAppUtil;
import cmj.baselibrary.util.ToolbarUtil;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.ArrayList;

@RouteNode(path = "/userdynamic", desc = "用户动态")
public class UserDynamicActivity extends BaseActivity {

    /**
     * Result codes exchanged with the user message screen and with this activity's own caller.
     * USER_CHANGE refreshes the header and USER_EXIT makes this activity finish with the same
     * code.
     */
    public static final int USER_CHANGE = 256, USER_EXIT = 257;

    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private AppCompatImageButton mBackIB, mUserIB;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ImageView mImageView;
    private TextView mUserLevel;
    private AppBarLayout appBarLayout;

    /**
     * Tags the request started by mUserIB so that onActivityResult ignores every other result.
     */
    private static final int REQUEST_CODE = 0xFF;

    /**
     * Set when a USER_CHANGE result arrives and never cleared, and onBackPressed uses it to
     * forward that code.
     */
    private boolean isUserChange = false;

    @SuppressLint("SetTextI18n")
    @Override
    public void initData(Bundle savedInstanceState) {
        GetMemberMessageResult userData = BaseApplication.getInstance().getUserData();
        // Needs getUserData to return a non-null user.
        GlideAppUtil.glideRound(this, userData.getHeadimg(), mImageView, GlideAppUtil.DEFULT_TYPE.USER_HEAD);
        mCollapsingToolbarLayout.setTitle(userData.getLocke());
        // For example, a level of 3 is shown as Lv3.
        mUserLevel.setText("Lv" + userData.getGlevel());

        ArrayList<Fragment> fragments = new ArrayList<>();
        // Types 1, 2 and 3 line up with tab positions 0, 1 and 2.
        fragments.add(UserDynamicFragment.newsInstance(1));
        fragments.add(UserDynamicFragment.newsInstance(2));
        fragments.add(UserDynamicFragment.newsInstance(3));
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        mViewPager.setAdapter(adapter);

        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());

        // setupWithViewPager rebuilds the tabs from the adapter's pages, so the titles are set
        // afterwards. getTabAt(0) to getTabAt(2) rely on the adapter holding these three
        // fragments.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.getTabAt(0).setText("活动");
        mTabLayout.getTabAt(1).setText("动态");
        mTabLayout.getTabAt(2).setText("点赞");

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_user_dynamic;
    }

    /**
     * Records that the collapsed colors have been applied, so they are not set again on every
     * offset callback while the bar stays collapsed.
     */
    private boolean isCollapsed = false;

    @Override
    public void initView() {
        ToolbarUtil.setColor(this, Color.parseColor("#2F86CB"));
        mCollapsingToolbarLayout = findViewById(R.id.mCollapsingToolbarLayout);
        mBackIB = findViewById(R.id.mBackIB);
        mUserIB = findViewById(R.id.mUserIB);
        mImageView = findViewById(R.id.mImageView);
        mUserLevel = findViewById(R.id.mUserLevel);
        appBarLayout = findViewById(R.id.appbar);

        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // An offset of 0 means the bar is fully expanded, and the blue status color and white
            // icons are restored each time this is reported.
            if (verticalOffset == 0) {
                isCollapsed = false;
                ToolbarUtil.setColor(this, Color.parseColor("#2F86CB"));
                mBackIB.setColorFilter(getResources().getColor(android.R.color.white));
                mUserIB.setColorFilter(getResources().getColor(android.R.color.white));
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                if (!isCollapsed) {
                    isCollapsed = true;
                    ToolbarUtil.setColor(this, getResources().getColor(R.color.base_status_layout_background_color));
                    mBackIB.setColorFilter(getResources().getColor(R.color.base_tint_select_color));
                    mUserIB.setColorFilter(getResources().getColor(R.color.base_tint_select_color));
                }
            }
        });

        mBackIB.setOnClickListener(view -> onBackPressed());
        // Started with REQUEST_CODE so the reply comes back to onActivityResult.
        mUserIB.setOnClickListener(view ->
                UIRouter.getInstance().openUri(this, "pmsm://mine/usermessage", null, REQUEST_CODE));

        // initData fills these two views, so they must be looked up here first.
        mTabLayout = findViewById(R.id.mTabLayout);
        mViewPager = findViewById(R.id.mViewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            if (resultCode == USER_CHANGE) {
                isUserChange = true;
                // Re-reads the user data from BaseApplication to refresh the title and avatar.
                GetMemberMessageResult userData = BaseApplication.getInstance().getUserData();
                mCollapsingToolbarLayout.setTitle(userData.getLocke());
                GlideAppUtil.glideRound(this, userData.getHeadimg(), mImageView, GlideAppUtil.DEFULT_TYPE.USER_HEAD);
            } else if (resultCode == USER_EXIT) {
                // Passes the exit code up to this activity's own caller before closing.
                setResult(USER_EXIT);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // After a profile change, finishes with USER_CHANGE instead of using the default back
        // handling, so the caller receives that code.
        if (isUserChange) {
            setResult(USER_CHANGE);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
