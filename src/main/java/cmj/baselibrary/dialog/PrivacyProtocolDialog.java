/*
 * Shows a modal privacy and user-agreement consent dialog whose body is built as HTML with two
 * in-app links and rendered clickable. Both buttons forward to one listener when it is set, and
 * otherwise they just dismiss. onStart centers and sizes the window and closes every other exit:
 * the dialog is not cancelable, an outside touch does not dismiss it, and the back key is
 * consumed. Optional "leftColor" and "rightColor" arguments recolor the cancel and confirm
 * buttons.
 */
package cmj.baselibrary.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cmj.baselibrary.R;
import cmj.baselibrary.util.DeviceUtils;
import cmj.baselibrary.util.ScreenUtils;
import cmj.baselibrary.util.TextClickableHtmlUtils;

/**
 * 隐私政策协议弹出框
 */
public class PrivacyProtocolDialog extends DialogFragment {
    private TextView mSure, mContent, mCancle;
    private OnDialogClickListener mListener;
    public PrivacyProtocolDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return inflater.inflate(R.layout.base_dialog_privacy_protocol_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mContent = view.findViewById(R.id.mContent);

        mCancle = view.findViewById(R.id.mCancle);
        // With a listener set, the dialog stays open and the listener has to dismiss it itself.
        // The confirm button below follows the same rule.
        mCancle.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.OnDialogCancleClick();
            } else {
                dismiss();
            }
        });

        mSure = view.findViewById(R.id.mSure);
        mSure.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.OnDialogSureClick();
            } else {
                dismiss();
            }
        });

        StringBuilder builder = new StringBuilder();
        builder.append("请您充分阅读并理解");
        builder.append("<a href=\"").append("pmsm://app/agreement?type=10").append("\">《隐私政策》</a>");
        builder.append("和");
        builder.append("<a href=\"").append("pmsm://app/agreement?type=11").append("\">《用户协议》</a>");
        builder.append("，");
        builder.append("点击同意按钮代表您已知悉并同意前述协议及以下约定：");
        builder.append("<br><br>1.我们可能会申请存储空间权限，用于您保存图片、上传图片或视频等；");
        builder.append("<br><br>2.我们可能会申请相机权限，用于您发表信息或上传头像时拍摄照片；");
        builder.append("<br><br>3.我们可能会申请系统设备状态和识别码权限收集设备信息，用于为您推送新闻、确保服务的稳定性等；");
        builder.append("<br><br>上述权限均不会默认或强制开启，我们会在相关的应用场景中向您申请。");
        // getClickableHtml turns the HTML into text with clickable spans. LinkMovementMethod is
        // needed for taps on those spans to register, and the transparent highlight hides the
        // tap-selection color.
        mContent.setText(TextClickableHtmlUtils.getClickableHtml(view.getContext(), builder.toString(), false));
        mContent.setMovementMethod(LinkMovementMethod.getInstance());
        mContent.setHighlightColor(Color.TRANSPARENT);

        // Arguments may be absent entirely, hence the null check. Color.parseColor accepts strings
        // like "#FF3366" and throws IllegalArgumentException on anything it cannot parse.
        if (getArguments() != null && getArguments().containsKey("leftColor")) {
            mCancle.setTextColor(Color.parseColor(getArguments().getString("leftColor")));
        }

        if (getArguments() != null && getArguments().containsKey("rightColor")) {
            mSure.setTextColor(Color.parseColor(getArguments().getString("rightColor")));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = this.getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Sized like the common dialog but with a larger margin: screen width minus dp2px(100).
        // For example, 1080 pixels with dp2px returning 300 gives 780.
        params.width = ScreenUtils.getScreenWidth() - DeviceUtils.dp2px(getActivity(), 100);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // These are set in onStart so they hold each time the dialog is shown. Together with the
        // key listener, they leave the two buttons as the only way out.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            // Returning true consumes the back key so it neither cancels nor dismisses the dialog.
            // Every other key is passed on by returning false.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return false;
        });
    }

    public interface OnDialogClickListener {
        void OnDialogSureClick();

        void OnDialogCancleClick();
    }

    public void setOnDialogSureClickListener(OnDialogClickListener listener) {
        this.mListener = listener;
    }
}
