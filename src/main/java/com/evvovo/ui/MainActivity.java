/*
 * Hosts the app's five bottom tabs and shows one tab's fragment at a time in the content
 * container. A tab selection goes from the bar's listener to setSelectedItem. That method
 * recolours the toolbar when moving to or from the last tab, then finds or creates the tab's
 * fragment. It hands the fragment to addOrShowFragment, which hides currentFragment and adds or
 * shows the new one. The news, government, square and mine fragments come from component services
 * found through the router, while the reading tab uses a local WebFragment. The presenter, bound
 * in setPresenter, supplies the ad and version data for the two dialogs.
 */
package com.evvovo.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.gowhere.ChoiceSkip;
import cmj.baselibrary.util.ActivityUtil;
import cmj.baselibrary.util.AppUtils;
import cmj.baselibrary.util.DeviceUtils;
import cmj.baselibrary.util.LightStatusBarUtils;
import cmj.baselibrary.util.SPUtils;
import cmj.baselibrary.util.TimeType;
import cmj.baselibrary.util.ToolbarUtil;
import cmj.bottomviewbar.BottomNavigationBar;
import cmj.bottomviewbar.BottomNavigationItem;
import cmj.componentservice.goverment.GovernmentService;
import cmj.componentservice.mine.MineService;
import cmj.componentservice.news.NewsService;
import cmj.componentservice.square.SquareService;

import com.luojilab.component.componentlib.router.Router;
import com.evvovo.R;
import com.evvovo.ui.contract.MainActivityContract;
import com.evvovo.ui.dialog.ScreenAdDialog;
import com.evvovo.ui.dialog.VersionDialog;
import com.evvovo.ui.presenter.MainActivityPresenter;

import java.util.Date;

public class MainActivity extends BaseActivity implements MainActivityContract.View {

    /**
     * The fragment now visible in app_content. addOrShowFragment hides it on a switch, and null
     * means nothing has been added yet.
     */
    private Fragment currentFragment;
    /**
     * Assigned only through setPresenter. The dialog methods use it without a null check.
     */
    private MainActivityContract.Presenter mPresenter;
    private BottomNavigationBar mBottomNavigationBar;
    /**
     * Cached per tab and looked up again by tag on each selection. mNewsFragment and mMineFragment
     * also receive forwarded activity results.
     */
    private Fragment mNewsFragment, mGovermentFragment, mWebFragment, mSquareFragment, mMineFragment;
    /**
     * Time of the last back press in milliseconds. It starts at 0, so the first press always shows
     * the exit hint.
     */
    private long pressTime;
    Router router;
    private ScreenAdDialog mAdDialog;
    private VersionDialog mVersionDialog;
    /**
     * The last selected tab other than the square tab (3). It is saved across recreation and
     * reselected after the mall request returns.
     */
    private int selectPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The new presenter is not kept here; mPresenter is set only when setPresenter is called
        // with it.
        new MainActivityPresenter(this);
    }

    @Override
    public void initView() {
        router = Router.getInstance();
        mBottomNavigationBar = findViewById(R.id.bottomNavigationBar);
        // The order of the added items fixes the positions that setSelectedItem uses: 0 news, 1
        // reading (WebFragment), 2 the government service fragment, 3 square, 4 mine.
        mBottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.xinwen02, getResources().getDrawable(R.drawable.xinwen), "新闻"))
                .addItem(new BottomNavigationItem(R.drawable.dubao02, getResources().getDrawable(R.drawable.dubao), "读报"))
                .addItem(new BottomNavigationItem(R.drawable.shangcheng02, getResources().getDrawable(R.drawable.shangcheng), "集团云"))
                .addItem(new BottomNavigationItem(R.drawable.guangchang02, getResources().getDrawable(R.drawable.guangchang), "广场"))
                .addItem(new BottomNavigationItem(R.drawable.wo02, getResources().getDrawable(R.drawable.wo), "我"))
                .setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(int position) {
                        setSelectedItem(position);
                    }

                    @Override
                    public void onTabUnselected(int position) {

                    }

                    @Override
                    public void onTabReselected(int position) {

                    }
                })
                .setFirstSelectedPosition(0)
                .initialise();
        // Shows the news fragment directly instead of relying on the bar's listener for the first
        // tab.
        setSelectedItem(0);
    }

    /**
     * True while the toolbar uses the light grey #dddddd look. Only tab 4 switches it to #F26550
     * with a non-light status bar, so colours change only when moving to or from tab 4.
     */
    private boolean isLightBarColor = true;

    private void setSelectedItem(int position) {
        // Tab 3 is never stored, so selectPosition keeps the tab shown before it. For example,
        // selecting 1 and then 3 leaves selectPosition at 1.
        if (position != 3) {
            selectPosition = position;
        }
        // A transaction is started for every selection but is committed only inside
        // addOrShowFragment.
        FragmentManager fManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fManager.beginTransaction();
        if (position == 0) {
            if (!isLightBarColor) {
                isLightBarColor = true;
                ToolbarUtil.setColor(this, Color.parseColor("#dddddd"));
                LightStatusBarUtils.setLightStatusBar(this, isLightMode());
            }
            // After recreation, the FragmentManager's restored fragment is found by its tag (the
            // service's simple name, such as NewsService) and reused, so no second instance is
            // created.
            mNewsFragment = fManager.findFragmentByTag(NewsService.class.getSimpleName());
            if (mNewsFragment == null) {
                // If no news service is registered, the fragment stays null and addOrShowFragment
                // changes nothing.
                if (router.getService(NewsService.class.getSimpleName()) != null) {
                    mNewsFragment = ((NewsService) router.getService(NewsService.class.getSimpleName())).getNewsFragment();
                }
            }
            addOrShowFragment(fragmentTransaction, mNewsFragment, NewsService.class.getSimpleName());
        } else if (position == 1) {
            if (!isLightBarColor) {
                isLightBarColor = true;
                ToolbarUtil.setColor(this, Color.parseColor("#dddddd"));
                LightStatusBarUtils.setLightStatusBar(this, isLightMode());
            }
            // The reading tab needs no service: it reuses the WebFragment tagged with its class
            // name or creates a new one.
            mWebFragment = fManager.findFragmentByTag(WebFragment.class.getSimpleName());
            if (mWebFragment == null) {
                mWebFragment = new WebFragment();
            }
            addOrShowFragment(fragmentTransaction, mWebFragment, WebFragment.class.getSimpleName());
        } else if (position == 2) { //政务
            if (!isLightBarColor) {
                isLightBarColor = true;
                ToolbarUtil.setColor(this, Color.parseColor("#dddddd"));
                LightStatusBarUtils.setLightStatusBar(this, isLightMode());
            }
            // Same lookup as the news tab, keyed by GovernmentService's simple name.
            mGovermentFragment = fManager.findFragmentByTag(GovernmentService.class.getSimpleName());
            if (mGovermentFragment == null) {
                if (router.getService(GovernmentService.class.getSimpleName()) != null) {
                    mGovermentFragment = ((GovernmentService) router.getService(GovernmentService.class.getSimpleName())).getGovernmentFragment();
                }
            }
            addOrShowFragment(fragmentTransaction, mGovermentFragment, GovernmentService.class.getSimpleName());
        } else if (position == 3) {//广场
            if (!isLightBarColor) {
                isLightBarColor = true;
                ToolbarUtil.setColor(this, Color.parseColor("#dddddd"));
                LightStatusBarUtils.setLightStatusBar(this, isLightMode());
            }
            mSquareFragment = fManager.findFragmentByTag(SquareService.class.getSimpleName());
            if (mSquareFragment == null) {
                if (router.getService(SquareService.class.getSimpleName()) != null) {
                    mSquareFragment = ((SquareService) router.getService(SquareService.class.getSimpleName())).getSquareFragment();
                }
            }
            addOrShowFragment(fragmentTransaction, mSquareFragment, SquareService.class.getSimpleName());
        } else if (position == 4) {//个人中心
            // Leaving the light look here means the next switch to any other tab restores the grey
            // toolbar and light status bar.
            if (isLightBarColor) {
                isLightBarColor = false;
                ToolbarUtil.setColor(this, Color.parseColor("#F26550"));
                LightStatusBarUtils.setLightStatusBar(this, false);
            }
            mMineFragment = fManager.findFragmentByTag(MineService.class.getSimpleName());
            if (mMineFragment == null) {
                if (router.getService(MineService.class.getSimpleName()) != null) {
                    mMineFragment = ((MineService) router.getService(MineService.class.getSimpleName())).getMineFragment();
                }
            }
            addOrShowFragment(fragmentTransaction, mMineFragment, MineService.class.getSimpleName());
        }
    }

    /**
     * 添加或显示Fragment
     *
     * @param fragmentTransaction fragmentTransaction
     * @param fragment            fragment
     */
    private void addOrShowFragment(FragmentTransaction fragmentTransaction, Fragment fragment, String name) {
        // The fragment is already shown, or its component is not registered (no fragment), so
        // there is nothing to commit.
        if (currentFragment == fragment || fragment == null) {
            return;
        }

        // Runs earlier commits now so that fragment.isAdded() reflects them. Otherwise a quick
        // second switch could try to add the same fragment again, which the FragmentManager
        // rejects.
        getSupportFragmentManager().executePendingTransactions();

        //如果当前的fragment没有被添加，就添加到FragmentManager中
        if (!fragment.isAdded()) {
            // On the first selection there is no visible fragment to hide.
            if (currentFragment == null) {
                fragmentTransaction
                        .add(R.id.app_content, fragment, name)
                        .commit();
            } else {
                fragmentTransaction
                        .hide(currentFragment)
                        .add(R.id.app_content, fragment, name)
                        .commit();
            }
        } else {
            // An already added fragment is only hidden and shown again, so its view and state stay
            // in place between tab switches.
            if (currentFragment == null) {
                fragmentTransaction
                        .show(fragment)
                        .commit();
            } else {
                fragmentTransaction
                        .hide(currentFragment)
                        .show(fragment)
                        .commit();
            }
        }
        // Updated only after a commit, so an early return leaves the visible fragment unchanged.
        currentFragment = fragment;
    }

    @Override
    public void setPresenter(MainActivityContract.Presenter presenter) {
        // Binding happens as soon as the presenter is handed in. showAdDialog and
        // showVersionDialog read mPresenter without a null check, so this must run before either
        // of them.
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public View getStatueLayout(int layoutId) {
        return findViewById(layoutId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 returning MALL_RESULT_CODE switches back to selectPosition. CHANNEL_RESULT_CODE as
        // both codes goes to the news fragment. Every other result goes to the mine fragment.
        if (requestCode == 1 && resultCode == BaseConstant.MALL_RESULT_CODE) {
            // Reselects the last tab other than square; for example, a stored 1 brings back the
            // reading tab.
            mBottomNavigationBar.selectTab(selectPosition);
        } else if (requestCode == BaseConstant.CHANNEL_RESULT_CODE && resultCode == BaseConstant.CHANNEL_RESULT_CODE) {
            if (mNewsFragment != null) {
                mNewsFragment.onActivityResult(requestCode, resultCode, data);//新闻单独处理
            }
        } else {
            if (mMineFragment != null) {
                mMineFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void showAdDialog() {
        // With no ad list, or an empty one, nothing is shown.
        if (mPresenter.getAdData() == null || mPresenter.getAdData().size() == 0)
            return;
        // Built once from the first ad's image, and later calls reuse this dialog even if the
        // presenter's data has changed. The click handler reads the first ad at the moment of the
        // click.
        if (mAdDialog == null) {
            mAdDialog = ScreenAdDialog.getIntance(mPresenter.getAdData().get(0).getImgurl());
            mAdDialog.setOnAdClickListener(() -> ChoiceSkip.adListSkip(this, mPresenter.getAdData().get(0)));
        }
        mAdDialog.show(getFragmentManager(), getLocalClassName());
    }

    @Override
    public void showVersionDialog() {
        // The server's version string must parse as an int, or Integer.valueOf throws. For
        // example, installed 202 against "203" goes on to the next check, while "202" or lower
        // returns.
        if (DeviceUtils.getVersionCode(this) >= Integer.valueOf(mPresenter.getVersionMessage().getVersions()))
            return;
        // The lowercase "versioncode" key holds a version the user chose to skip and is separate
        // from the guide's "versionCode". If it equals the offered version, no dialog appears.
        if (SPUtils.getInstance().contains("versioncode") && SPUtils.getInstance().getString("versioncode").equals(mPresenter.getVersionMessage().getVersions()))
            return;
        // Created once, so the description shown is the one from the first call.
        if (mVersionDialog == null) {
            mVersionDialog = VersionDialog.getIntance(mPresenter.getVersionMessage().getBewrite(), "");
            mVersionDialog.setOnVersionClickListener(new VersionDialog.OnVersionClickListener() {
                @Override
                public void OnUpdate() {
                    // Opening the download URL can fail, for example when no app can handle it;
                    // the exception is only printed.
                    try {
                        mVersionDialog.dismiss();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mPresenter.getVersionMessage().getUrl())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void OnNever() {
                    // Remembers the offered version so the skip check suppresses the dialog until
                    // the server offers a different version.
                    SPUtils.getInstance().put("versioncode", mPresenter.getVersionMessage().getVersions());
                    mVersionDialog.dismiss();
                }
            });
        }
        mVersionDialog.show(getFragmentManager(), getLocalClassName());
    }

    /**
     * 按两次退出程序
     */
    @Override
    public void onBackPressed() {
        long mNowTime = System.currentTimeMillis();//获取本次按键时间
        // For example, a press at 10000 ms after one at 8500 ms (1500 apart) exits. A press at
        // 11000 ms (2500 apart) only shows the hint again and restarts the two-second window.
        if ((mNowTime - pressTime) > 2000) {//比较两次按键时间差
            showToastTips("再按一次退出应用");
            pressTime = mNowTime;
        } else {//退出程序
            // Before closing every activity, records usage from the application's start time to
            // now, formatted as yyyy-MM-dd HH:mm:ss.
            AppUtils.useAppTime(this, BaseApplication.getInstance().getStartTime(), TimeType.getDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"));
            ActivityUtil.finishAllActivities();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the last tab other than square under "fposition".
        outState.putInt("fposition", selectPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after initView has already selected tab 0, so reselecting here moves the bar
        // to the saved tab.
        if (savedInstanceState.containsKey("fposition")) {
            selectPosition = savedInstanceState.getInt("fposition");
            mBottomNavigationBar.selectTab(selectPosition);
        }
    }
}
