/*
 * Runs the launch screen. It asks for privacy consent once per app version, then either forwards a
 * deep link or shows a welcome ad under a five-second countdown. showPrivacyDialog calls init at
 * once when consent for this version is stored. Otherwise it calls init only after the user agrees
 * and, on API 23 and above, after the permission request ends. init either opens a matching link
 * and finishes, or loads the ad and starts the countdown. When the countdown ends or is tapped,
 * goToHomeOrGuide opens MainActivity or GuideActivity based on the stored guide version.
 */
package com.evvovo.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.request.ReqGetAdList;
import cmj.baselibrary.data.result.GetAdListResult;
import cmj.baselibrary.dialog.PrivacyProtocolDialog;
import cmj.baselibrary.gowhere.ChoiceSkip;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiAdClient;
import cmj.baselibrary.util.ActivityUtil;
import cmj.baselibrary.util.AppUtils;
import cmj.baselibrary.util.DeviceUtils;
import cmj.baselibrary.util.GlideAppUtil;
import cmj.baselibrary.util.SPUtils;
import cmj.baselibrary.weight.CountDownView;

import com.luck.picture.lib.permissions.RxPermissions;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.evvovo.R;

import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SplashActivity extends Activity {
    ImageView mImageView;
    CountDownView countDownView;
    /**
     * GuideSpecialFragment writes this same key when its start button is pressed.
     */
    private String versionCodeKey = "versionCode";
    private String privacyKey = "privacyVersionCode";//隐私同意, 与引导页的 versionCode 分开
    /**
     * Requested only on API 23 and above, after the privacy dialog is accepted.
     */
    static final String[] PERMISSION = new String[]{//权限参数
            "android.permission.READ_PHONE_STATE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_splash);
        showPrivacyDialog();
    }

    private void init() {
        // Records app usage from the application's stored start and end times on each launch that
        // gets past consent.
        AppUtils.useAppTime(this, BaseApplication.getInstance().getStartTime(), BaseApplication.getInstance().getEndTime());
        // A handled deep link opens its target and closes the splash with no ad or countdown.
        if (checkScheme()) {
            finish();
        } else {
            mImageView = findViewById(R.id.mImageView);
            countDownView = findViewById(R.id.countDownView);

            //获取广告参数
            ApiAdClient.getApiClientInstance(this).getAdList(new ReqGetAdList("welcomead", BaseApplication.getInstance().getUserIdForNeedJudge()), new SimpleArrayCallBack<>(null, new ProcessArrayCallBack<GetAdListResult>() {
                @Override
                public void onProcessResult(ArrayList<GetAdListResult> listResults) {
                    // The ad response can arrive after the splash is finishing, and it is ignored
                    // then.
                    if (isFinishing()) return;
                    if (listResults != null && listResults.size() > 0) {
                        GlideAppUtil.glide(SplashActivity.this, listResults.get(0).getImgurl(), mImageView);
                        mImageView.setOnClickListener(v -> {
                            // Only an ad with a non-empty URL navigates. Otherwise tapping the
                            // image does nothing and the countdown keeps running.
                            if (listResults.get(0) != null && listResults.get(0).getUrl() != null && listResults.get(0).getUrl().length() > 0) {
                                ChoiceSkip.adListSkip(SplashActivity.this, listResults.get(0));
                                finish();
                            }
                        });
                        countDownView.setVisibility(View.VISIBLE);
                        // A loaded ad restarts the countdown at a full five seconds.
                        countDownView.start(5000);
                    }

                }
            }));
            countDownView.setOnTickListener(new TickListener());
            countDownView.setOnClickListener(v -> {
                countDownView.stop();
                goToHomeOrGuide();
            });
            // The countdown starts before the ad request returns, so the splash moves on after
            // five seconds even when no ad arrives.
            countDownView.start(5000);
            AppUtils.addOpenApp(this);
        }
    }

    @Override
    public void finish() {
        // Deep links, ad taps, cancelling and goToHomeOrGuide all exit through this method.
        // countDownView is still null when the splash finishes before init, for example when the
        // privacy dialog is declined.
        if (countDownView != null)
            countDownView.stop();
        super.finish();
    }

    /**
     * 跳转跳转规则使用
     */
    private boolean checkScheme() {
        String scheme = getIntent().getScheme();
        Uri data = getIntent().getData();
        String netParams;
        // Needs a scheme plus data that carries an "id" query parameter; anything else returns
        // false and the normal splash runs.
        if (scheme != null && data != null) {//外链跳转
            if (data.getQueryParameterNames().contains("id")) {
                String id = data.getQueryParameter("id");//跳转id
                // Each known scheme maps to a router path that carries the id. For example,
                // pmsmnewsdetail with id 12 opens the news details page with newsid 12. An unknown
                // scheme matches no case and returns false.
                switch (scheme) {
                    case "pmsmnewsdetail":
                        UIRouter.getInstance().openUri(this, "pmsm://news/NewsDetailsVC?newsid=" + id, null);
                        return true;
                    case "pmsmatlasdetail":
                        UIRouter.getInstance().openUri(this, "pmsm://news/AtlasDetailsVC?id_2=" + id, null);
                        return true;
                    case "pmsmspecialdetail":
                        UIRouter.getInstance().openUri(this, "pmsm://news/NewsSpecialVC?id_2=" + id, null);
                        return true;
                    case "pmsmlivedetail":
                        UIRouter.getInstance().openUri(this, "pmsm://news/LiveDetailsVC?liveid=" + id, null);
                        return true;
                    case "pmsmdrawdetail":
                        UIRouter.getInstance().openUri(this, "pmsm://square/shakedetail?drawId=" + id, null);
                        return true;
                    case "pmsmmallgoods":
                        UIRouter.getInstance().openUri(this, "pmsm://mall/productdetails?id=" + id, null);
                        return true;
                    case "pmsmactivitylist":
                        // This target ignores the id, but an id parameter must still be present to
                        // reach the switch.
                        UIRouter.getInstance().openUri(this, "pmsm://square/activelist", null);
                        return true;
                    case "pmsm"://独立link
                        // type is passed on unchanged, and it is null when the link has no type
                        // parameter.
                        String type = data.getQueryParameter("type");//跳转类型
                        // For the "pmsm" scheme, id is parsed as an int; a link whose id is not a
                        // number falls through to the normal splash.
                        int linkId;
                        try {
                            linkId = Integer.parseInt(id);
                        } catch (NumberFormatException e) {
                            break;
                        }
                        if (data.getQueryParameterNames().contains("formoid")) {
                            netParams = data.getQueryParameter("formoid");
                            // formoid is preferred over fxuid, and the two go in different
                            // argument slots.
                            ChoiceSkip.commonGoWhere(this, type, linkId, netParams, null);
                        } else if (data.getQueryParameterNames().contains("fxuid")) {
                            netParams = data.getQueryParameter("fxuid");
                            ChoiceSkip.commonGoWhere(this, type, linkId, null, netParams);
                        } else {
                            ChoiceSkip.commonGoWhere(this, type, linkId, null, null);
                        }
                        return true;
                }
            }
        }
        return false;
    }

    class TickListener implements CountDownView.OnTickListener {
        @Override
        public String getText(long millisUntilFinish) {
            // Rounds the remaining time up to whole seconds: 4300 ms gives 5, 999 ms gives 1 and 0
            // gives 0.
            long second = millisUntilFinish / 1000.0 > 0 ? (millisUntilFinish / 1000 + 1) : 0;
            return String.valueOf(second);
        }

        @Override
        public void finish() {
            // Reached when the countdown runs out without a tap.
            goToHomeOrGuide();
        }
    }

    /**
     * 跳转首页或引导页
     */
    private void goToHomeOrGuide() {
        // For example, a stored 202 with installed version 202 goes to MainActivity, while a
        // missing key or a stored 201 goes to GuideActivity.
        if (SPUtils.getInstance().contains(versionCodeKey) && SPUtils.getInstance().getInt(versionCodeKey) == DeviceUtils.getVersionCode(this)) {//非第一次进入该版本
            ActivityUtil.startActivity(MainActivity.class);
        } else {
            ActivityUtil.startActivity(GuideActivity.class);
        }
        finish();
    }


    /**
     * 控制隐私权限使用
     */
    private void showPrivacyDialog() {
        // Consent is tied to the version code, so each new app version asks again.
        if (SPUtils.getInstance().contains(privacyKey) && SPUtils.getInstance().getInt(privacyKey) == DeviceUtils.getVersionCode(this)) {//非第一次进入该版本
            init();
            return;
        }
        PrivacyProtocolDialog dialog = new PrivacyProtocolDialog();
        dialog.setOnDialogSureClickListener(new PrivacyProtocolDialog.OnDialogClickListener() {
            @Override
            public void OnDialogSureClick() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // init runs when the request stream ends, by completion or by error. The
                    // individual results in onNext are not used, so init proceeds whether or not
                    // the permissions were granted.
                    new RxPermissions(SplashActivity.this).request(PERMISSION).subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                        }

                        @Override
                        public void onError(Throwable e) {
                            init();
                        }

                        @Override
                        public void onComplete() {
                            init();
                        }
                    });
                } else {
                    init();
                }
                // This is written as soon as the request is issued.
                SPUtils.getInstance().put(privacyKey, DeviceUtils.getVersionCode(SplashActivity.this));
                dialog.dismiss();
            }

            @Override
            public void OnDialogCancleClick() {
                // Declining closes the splash without running init.
                finish();
            }
        });
        try {
            // Showing can throw IllegalStateException, for example once the activity state has
            // been saved; the exception is caught and printed.
            dialog.show(getFragmentManager(), PrivacyProtocolDialog.class.getName());
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

    }
}
