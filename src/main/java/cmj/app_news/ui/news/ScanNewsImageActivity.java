/*
 * Full-screen image viewer that pages through an array of image paths, shows "current/total" in
 * the header and can save the image being viewed. The paths and start position arrive as injected
 * fields, with the saved-state bundle as a fallback. onPageSelected keeps mPositon current so that
 * save() downloads the page on screen. Saving runs through a confirmation dialog and then a
 * storage permission request, which leads either to a download or to a dialog that opens the app
 * settings.
 */
package cmj.app_news.ui.news;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;

import cmj.app_news.R;
import cmj.app_news.adapter.ScanNewsImagesAdapter;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.dialog.CommonDialog;
import cmj.baselibrary.util.AppUtils;
import cmj.baselibrary.util.DownLoadUtil;
import cmj.baselibrary.util.LightStatusBarUtils;
import cmj.baselibrary.util.ToolbarUtil;
import cmj.baselibrary.weight.HackyViewPager;
import cmj.baselibrary.weight.TopHeadView;

import com.luck.picture.lib.permissions.RxPermissions;
import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

@RouteNode(path = "/scanimage")
public class ScanNewsImageActivity extends BaseActivity {

    private TopHeadView mTopHeadView;
    private HackyViewPager mViewPager;
    private ScanNewsImagesAdapter mAdapter;
    private static final String BASE_URL = "Base_url";
    private static final String BASE_POSITION = "position";
    @Autowired
    String[] mPaths;

    @Autowired
    int mPositon = 0;

    /**
     * Builds an explicit launch Intent, with the paths under "Base_url" and the position under
     * "position".
     */
    public static Intent newsIntent(Context context, String[] baseUrl, int position) {
        Intent intent = new Intent();
        intent.putExtra(BASE_URL, baseUrl);
        intent.putExtra(BASE_POSITION, position);
        intent.setClass(context, ScanNewsImageActivity.class);
        return intent;
    }

    @Override
    public void initData(Bundle saveInstanceState) {
        // When no paths were injected, the saved-state bundle is tried. If neither source has
        // paths, the method returns and the pager stays empty.
        if (mPaths == null) {
            if (saveInstanceState != null) {
                mPaths = saveInstanceState.getStringArray(BASE_URL);
                mPositon = saveInstanceState.getInt(BASE_POSITION);
            }
            if (mPaths == null) {
                return;
            }
        }
        mAdapter.notifyDataSet(mPaths);
        // Titles count from 1: position 0 of 5 images shows "1/5".
        mTopHeadView.setTitle((mPositon + 1) + "/" + mPaths.length);
        // Jumps straight to the start image without a scroll animation.
        mViewPager.setCurrentItem(mPositon, false);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPositon = position;
                mTopHeadView.setTitle((mPositon + 1) + "/" + mPaths.length);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        // The toolbar and status bar are styled before the layout id is returned.
        ToolbarUtil.setColor(ScanNewsImageActivity.this, Color.parseColor("#000000"));
        LightStatusBarUtils.setLightStatusBar(this, isLightMode());
        return R.layout.news_activity_scan_news_iamge;
    }

    @Override
    public void initView() {
        ToolbarUtil.setColor(ScanNewsImageActivity.this, Color.BLACK);

        mTopHeadView = findViewById(R.id.mTopHeadView);

        // The header's share button opens a save confirmation; the dialog is created once and
        // reused.
        mTopHeadView.setTopShareListener(view -> {
            if (dialog == null) {
                dialog = CommonDialog.newsIntent("保存图片");
                dialog.setOnDialogSureClickListener(s -> {
                    save();
                    dialog.dismiss();
                });
            }
            dialog.show(getFragmentManager(), ScanNewsImageActivity.class.getSimpleName());
        });
        mViewPager = findViewById(R.id.mViewPager);
        // The tap callback is empty, so tapping an image does nothing here.
        mAdapter = new ScanNewsImagesAdapter((view, x, y) -> {

        });
        mViewPager.setAdapter(mAdapter);
    }

    private CommonDialog dialog;
    private RxPermissions rxPermissions;
    CommonDialog permissionDialog;

    private void save() {
        //权限申请
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }

        // Storage permissions are requested on every save, while the RxPermissions helper is built
        // only once.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            // Downloads the image on the current page into "altas/", posted to a
                            // Handler instead of run inline.
                            new Handler().post(() -> {
                                DownLoadUtil.down("altas/", mPaths[mPositon]);
                            });
                        } else {
                            // Without permission, a dialog offers to open the system settings; it
                            // is built once and shown again after any later denial.
                            if (permissionDialog == null) {
                                permissionDialog = CommonDialog.newsIntent("无法访问您的相册,请前往系统设置打开手机存储权限");
                                permissionDialog.setOnDialogSureClickListener(s -> {
                                    AppUtils.goSetting(ScanNewsImageActivity.this);
                                    if (permissionDialog != null) {
                                        permissionDialog.dismiss();
                                    }
                                });
                            }
                            permissionDialog.show(getFragmentManager(), ScanNewsImageActivity.class.getSimpleName() + "Permissions");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
