/*
 * Screen that shows GuideSpecialFragment inside its layout's content container.
 */
package com.evvovo.ui;

import android.os.Bundle;

import cmj.baselibrary.common.BaseActivity;

import com.evvovo.R;

/**
 * 引导页: 显示引导图, 其开始按钮进入主页
 */
public class GuideActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_guide;
    }

    @Override
    public void initView() {
        // Adds the fragment only when none is present, so recreating the activity, e.g. after
        // rotation, does not stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.mGuideContent) == null)
            getSupportFragmentManager().beginTransaction().add(R.id.mGuideContent, new GuideSpecialFragment()).commit();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
