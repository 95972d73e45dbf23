/*
 * Shows one guide image and a start button. The button stores the installed version code under the
 * same key that SplashActivity checks. Later launches of this version therefore go straight to
 * MainActivity. It then opens MainActivity and finishes the host activity.
 */
package com.evvovo.ui;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;

import cmj.baselibrary.common.BaseFragment;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.util.ActivityUtil;
import cmj.baselibrary.util.DeviceUtils;
import cmj.baselibrary.util.SPUtils;

import com.evvovo.R;

public class GuideSpecialFragment extends BaseFragment {
    /**
     * SplashActivity reads this same key to choose between the guide and MainActivity.
     */
    private String versionCodeKey = "versionCode";
    private AppCompatImageView mImageView;

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_guide_special;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The image resource id comes from saved state under DATA_KEY, and 0 or a missing key
        // leaves the layout's own image. This step uses mImageView, so initView must already have
        // assigned it.
        if (savedInstanceState != null) {
            int id = savedInstanceState.getInt(BaseConstant.DATA_KEY);
            if (id > 0) {
                mImageView.setImageResource(id);
            }
        }
    }

    @Override
    public void initView() {
        mImageView = contentView.findViewById(R.id.mImageView);
        contentView.findViewById(R.id.mStart).setOnClickListener(v -> {
            // Writing the installed version code (for example 202) means the splash sends this
            // version to MainActivity from now on. Finishing the host activity keeps back from
            // returning to the guide.
            SPUtils.getInstance().put(versionCodeKey, DeviceUtils.getVersionCode(mActivity));
            ActivityUtil.startActivity(MainActivity.class);
            mActivity.finish();
        });
    }

}
