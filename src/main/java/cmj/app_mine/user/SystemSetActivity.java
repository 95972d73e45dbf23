/*
 * Runs the system settings screen: font size and speech voice pickers, a push notification toggle,
 * the about and feedback entries, and a QR code image that opens a larger dialog. The presenter
 * holds the font and voice values; the pickers write back through it and updateView reads them
 * out. Push state is stored in PushUtil. The toggle keeps that state in step with the system
 * notification permission, offers to open the permission settings when notifications are off, and
 * rechecks in onActivityResult when the user returns.
 */
package cmj.app_mine.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cmj.app_mine.R;
import cmj.app_mine.contract.SystemSetContract;
import cmj.app_mine.dialog.QRCodeDialog;
import cmj.app_mine.prensenter.SystemSetPresenter;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.dialog.CommonDialog;
import cmj.baselibrary.dialog.CommonPickDialog;
import cmj.baselibrary.util.ActivityUtil;
import cmj.baselibrary.util.GlideAppUtil;
import cmj.baselibrary.util.NatificationUtils;
import cmj.baselibrary.util.PushUtil;

import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.ArrayList;
import java.util.Arrays;

public class SystemSetActivity extends BaseActivity implements SystemSetContract.View {

    private SystemSetContract.Presenter mPresenter;

    private TextView mSystemFontLayout, mSystemFontMsg;
    private TextView mSystemVoiceLayout, mSystemVoiceMsg;
    private TextView mSystemAboutLayout, mSystemFeedbackLayout;
    private CheckBox mSystemPushSwitch, mSystemImageSwitch, mSystemVideoSwitch;
    private ImageView mShareQRImg;

    private QRCodeDialog qrDialog;
    private CommonDialog notifyDialog;
    private CommonPickDialog fontDialog, voiceDialog;

    /**
     * Choices offered by the font picker; the picked string itself is what the presenter stores.
     */
    private ArrayList<String> fontSizes = new ArrayList<>(Arrays.asList("小", "中", "大", "特大"));
    private ArrayList<String> voiceStrs = new ArrayList<>(Arrays.asList("普通话男", "普通话女", "普通话（老年男声）", "河南话", "粤语", "四川话", "湖南话", "陕西话", "东北话"));

    @Override
    public void initData(Bundle savedInstanceState) {

        // The listeners below read mPresenter only when tapped, after setPresenter has run.
        new SystemSetPresenter(this);

        mSystemFontLayout.setOnClickListener(v -> {
            // Built once on the first tap, with the presenter's current font size as the starting
            // choice, then reused; confirming updates the label and the stored value.
            if (fontDialog == null) {
                fontDialog = CommonPickDialog.newsInstance(fontSizes, "选择正文字号", mPresenter.getFontSize());
                fontDialog.setOnClickSureListener(str -> {
                    mSystemFontMsg.setText(str);
                    mPresenter.setFontSize(str);
                });
            }
            fontDialog.show(getFragmentManager(), getLocalClassName());
        });
        mSystemVoiceLayout.setOnClickListener(v -> {
            if (voiceDialog == null) {
                // Same pattern as the font picker: one voice dialog, created on first tap, whose
                // confirmation updates the label and the presenter.
                voiceDialog = CommonPickDialog.newsInstance(voiceStrs, "选择语音播报声源", mPresenter.getSpeechVoice());
                voiceDialog.setOnClickSureListener(str -> {
                    mSystemVoiceMsg.setText(str);
                    mPresenter.setSpeechVoice(str);
                });
            }
            voiceDialog.show(getFragmentManager(), getLocalClassName());
        });

        // initView has already attached the change listener, but this sets the box to the stored
        // value itself, so the listener's guard makes it a display-only sync.
        mSystemPushSwitch.setChecked(PushUtil.getPushSwitch());
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_system_set;
    }

    @Override
    public void initView() {

        mSystemFontLayout = findViewById(R.id.mSystemFontLayout);
        mSystemFontMsg = findViewById(R.id.mSystemFontMsg);
        mSystemVoiceLayout = findViewById(R.id.mSystemVoiceLayout);
        mSystemVoiceMsg = findViewById(R.id.mSystemVoiceMsg);
        mSystemAboutLayout = findViewById(R.id.mSystemAboutLayout);
        mSystemFeedbackLayout = findViewById(R.id.mSystemFeedbackLayout);
        mSystemPushSwitch = findViewById(R.id.mSystemPushSwitch);
        mSystemImageSwitch = findViewById(R.id.mSystemImageSwitch);
        mSystemVideoSwitch = findViewById(R.id.mSystemVideoSwitch);
        mShareQRImg = findViewById(R.id.mShareQRImg);

        mSystemAboutLayout.setOnClickListener(v -> UIRouter.getInstance().openUri(this, "pmsm://app/agreement?type=1", null));
        mSystemFeedbackLayout.setOnClickListener(v -> ActivityUtil.startActivity(FeedbackActivity.class));

        // Tapping the whole row flips the checkbox, so it goes through the same change listener as
        // a direct tap.
        findViewById(R.id.mSystemPushLayout).setOnClickListener(v -> mSystemPushSwitch.setChecked(!mSystemPushSwitch.isChecked()));
        mSystemPushSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            // Acts only when the new state differs from the stored PushUtil value, so setChecked
            // calls that restore the stored state do nothing here.
            if ((PushUtil.getPushSwitch() && !b) || (!PushUtil.getPushSwitch() && b)) {
                if (b) {
                    // Turning push on needs both app notifications and the "pmsm" channel to be
                    // enabled.
                    boolean enable = NotificationManagerCompat.from(this).areNotificationsEnabled() &&
                            PushUtil.checkNotificationsChannelEnabled(this, "pmsm");
                    // Without permission, the dialog offers to open the notification settings and
                    // the method returns before setPushSwitch. The stored value stays off while
                    // the box shows checked until onActivityResult settles it.
                    if (!enable) {
                        if (notifyDialog == null) {
                            notifyDialog = CommonDialog.newsIntent("为了更好的体验，请您帮示例App开启通知权限吧！");
                            notifyDialog.setOnDialogSureClickListener(value -> NatificationUtils.requestNotify(this));
                        }
                        notifyDialog.show(getFragmentManager(), SystemSetActivity.class.getSimpleName());
                        return;
                    } else {
                        PushUtil.startPush(BaseApplication.getInstance());
                    }
                } else {
                    // Turning push off needs no permission check; push is closed and the off state
                    // is then stored.
                    PushUtil.closePush(BaseApplication.getInstance());
                }
                PushUtil.setPushSwitch(b);
            }
        });
        findViewById(R.id.mSystemImageLayout).setOnClickListener(v -> mSystemImageSwitch.setChecked(!mSystemImageSwitch.isChecked()));
        mSystemImageSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
        });
        findViewById(R.id.mSystemVideoLayout).setOnClickListener(v -> mSystemVideoSwitch.setChecked(!mSystemVideoSwitch.isChecked()));
        mSystemVideoSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
        });

        mShareQRImg.setOnClickListener(v -> {
            if (qrDialog == null) {
                // Built once from the app's QR code URL and reused on later taps.
                qrDialog = QRCodeDialog.newsIntance(BaseApplication.getInstance().getQRCodeUrl());
            }
            qrDialog.show(getFragmentManager(), getLocalClassName());
        });
        // The same URL is loaded into the thumbnail that opens the dialog.
        GlideAppUtil.glide(this, BaseApplication.getInstance().getQRCodeUrl(), mShareQRImg, GlideAppUtil.DEFULT_TYPE.SQUARE);
    }

    @Override
    public View getStatueLayout(int type) {
        return null;
    }

    @Override
    public void setPresenter(SystemSetContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void updateView() {
        mSystemFontMsg.setText(mPresenter.getFontSize());
        mSystemVoiceMsg.setText(mPresenter.getSpeechVoice());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the notification settings screen
        if (requestCode == NatificationUtils.REQUEST_CODE) {
            // The permission is rechecked instead of reading resultCode, which this method never
            // uses.
            boolean enable = NotificationManagerCompat.from(this).areNotificationsEnabled() &&
                    PushUtil.checkNotificationsChannelEnabled(this, "pmsm");
            if (enable) {
                PushUtil.startPush(BaseApplication.getInstance());
                if (notifyDialog != null) {
                    notifyDialog.dismiss();
                }
            }
            // The box and the stored value are both set to the real permission state. If
            // permission is still off, setChecked(false) fires the listener with the stored value
            // also false, so the guard ignores it. If permission is on and the box is already
            // checked, no change event fires, and setPushSwitch(true) records the state after
            // startPush.
            mSystemPushSwitch.setChecked(enable);
            PushUtil.setPushSwitch(enable);
        }
    }
}
