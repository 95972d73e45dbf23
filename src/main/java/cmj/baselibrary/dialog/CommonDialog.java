/*
 * Shows a centered confirmation dialog with one line of text and cancel and confirm buttons. The
 * text comes from setTitle if it was called, and otherwise from the "data" argument that
 * newsIntent stores. Cancel dismisses the dialog, while confirm passes the displayed text to the
 * registered listener. onStart resizes the window each time the dialog becomes visible.
 */
package cmj.baselibrary.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cmj.baselibrary.R;
import cmj.baselibrary.util.DeviceUtils;
import cmj.baselibrary.util.ScreenUtils;

/**
 * 通用确认弹出框
 */
public class CommonDialog extends DialogFragment {
    private OnDialogSureClickListener listener;
    private String title;
    private TextView mTitle;

    /**
     * Create instances through newsIntent so the "data" argument exists, because onViewCreated
     * reads getArguments() when no title was set.
     */
    public CommonDialog() {
    }

    public static CommonDialog newsIntent(String data) {
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        CommonDialog dialog = new CommonDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Window features can only be requested before content is added, so this has to happen
        // here rather than after inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.base_dialog_common_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.mCancle).setOnClickListener(v -> {
            dismiss();
        });

        // Confirm never dismisses the dialog, and with no listener the click does nothing. mTitle
        // is assigned further down, which is fine because this lambda only runs after
        // onViewCreated has returned.
        view.findViewById(R.id.mSure).setOnClickListener(v -> {
            if (listener != null) {
                listener.OnDialogSureClick(mTitle.getText().toString());
            }
        });

        mTitle = view.findViewById(R.id.mTitle);

        // A title from setTitle takes precedence over the argument, so setTitle can be called
        // before the dialog is shown, while the view does not exist yet.
        if (title != null) {
            mTitle.setText(title);
        } else {
            if (getArguments().containsKey("data")) {
                mTitle.setText(getArguments().getString("data"));
            }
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
        // The width is the screen width minus dp2px(60). For example, a 1080-pixel screen with
        // dp2px returning 180 gives 900. The height follows the content.
        params.width = ScreenUtils.getScreenWidth() - DeviceUtils.dp2px(getActivity(), 60);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public interface OnDialogSureClickListener {
        void OnDialogSureClick(String title);
    }

    public void setOnDialogSureClickListener(OnDialogSureClickListener listener) {
        this.listener = listener;
    }

    /**
     * The title is stored for onViewCreated and, if the view already exists, applied at once. Null
     * leaves the displayed text unchanged.
     */
    public void setTitle(String title) {
        this.title = title;
        if (title != null && mTitle != null) {
            mTitle.setText(title);
        }
    }
}
