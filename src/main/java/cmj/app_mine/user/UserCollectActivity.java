/*
 * Shows the user's collected items in a tabbed pager that holds a single news fragment, with an
 * edit mode for selecting and deleting entries. The header's right button toggles edit mode, which
 * shows the bottom delete bar and turns on selection in the fragment; changing page always leaves
 * edit mode. The fragment reports the selected count through UpdateDelOtherView, and the two
 * bottom buttons ask it to delete everything or only the selection.
 */
package cmj.app_mine.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cmj.app_mine.R;
import cmj.app_mine.adapter.MyViewPagerAdapter;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.weight.TopHeadView;

import com.luojilab.router.facade.annotation.RouteNode;

import java.util.ArrayList;

@RouteNode(path = "/usercollect", desc = "我的收藏")
public class UserCollectActivity extends BaseActivity {

    private TopHeadView mTopHeadView;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private View mBottomLayout;
    private TextView mClearOther;

    private MyViewPagerAdapter mAdapter;

    private NewsCollectFragment newsCollectFragment;

    @SuppressLint("SetTextI18n")
    @Override
    public void initData(Bundle savedInstanceState) {

        mAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        ArrayList<Fragment> list = new ArrayList<>();
        newsCollectFragment = new NewsCollectFragment();
        // Each report from the fragment rewrites the delete button with the count, e.g. a count of
        // 3 shows "删除(3)" in red.
        newsCollectFragment.addUpdateDelOtherView(count -> {
            mClearOther.setTextColor(getResources().getColor(R.color.base_red_light));
            mClearOther.setText("删除(" + count + ")");
        });
        list.add(newsCollectFragment);

        mAdapter.setFragments(list);
        mViewPager.setAdapter(mAdapter);
        // setupWithViewPager fills the tabs from the adapter, so the title is set on tab 0 only
        // afterwards.
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.getTabAt(0).setText("新闻");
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
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page change leaves edit mode, so a selection does not carry over to another
                // page.
                setSelectVisiable(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_user_collect;
    }

    @Override
    public void initView() {

        mTopHeadView = findViewById(R.id.mTopHeadView);
        mTopHeadView.setRightTitle("编辑");
        mTabLayout = findViewById(R.id.mTabLayout);
        mViewPager = findViewById(R.id.mViewPager);

        // The header button enters edit mode when the bottom bar is hidden and leaves it
        // otherwise; mBottomLayout is assigned just below, before any tap can run this.
        mTopHeadView.setTopShareListener(view -> setSelectVisiable(mBottomLayout.getVisibility() == View.GONE));

        mBottomLayout = findViewById(R.id.mBottomLayout);
        findViewById(R.id.mClearAll).setOnClickListener(v -> {
            // Only page 0 has a fragment, so on any other page these buttons do nothing.
            if (mViewPager.getCurrentItem() == 0) {
                newsCollectFragment.delAll();
            }
        });
        mClearOther = findViewById(R.id.mClearOther);
        mClearOther.setOnClickListener(v -> {
            if (mViewPager.getCurrentItem() == 0) {
                newsCollectFragment.delOther();
            }
        });
    }

    /**
     * Keeps the bottom bar, the header title ("编辑" or "取消") and the fragment's selection mode in
     * matching states.
     */
    private void setSelectVisiable(boolean isVisiable) {
        if (isVisiable) {
            mBottomLayout.setVisibility(View.VISIBLE);
            mTopHeadView.setRightTitle("取消");
            if (mViewPager.getCurrentItem() == 0) {
                newsCollectFragment.setSelectVisiable(true);
            }
        } else {
            mBottomLayout.setVisibility(View.GONE);
            mTopHeadView.setRightTitle("编辑");
            if (mViewPager.getCurrentItem() == 0) {
                newsCollectFragment.setSelectVisiable(false);
            }
        }
    }

    /**
     * Callback that receives a count from the fragment; the lambda in initData shows it on the
     * delete button.
     */
    public interface UpdateDelOtherView {
        void update(int count);
    }
}
