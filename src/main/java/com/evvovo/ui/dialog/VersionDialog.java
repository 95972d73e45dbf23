/*
 * Update prompt that shows a title and description from its arguments. Its two buttons report the
 * update and never-remind choices to a listener.
 */
package com.evvovo.ui.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.evvovo.R;

/**
 * 版本更新: 更新说明, "立即更新" 与 "不再提醒"
 */
public class VersionDialog extends DialogFragment {
    private OnVersionClickListener mListener;

    /**
     * @param description 更新说明
     * @param title       标题, 空则用默认标题
     */
    public static VersionDialog getIntance(String description, String title) {
        // Both strings are kept in the arguments, so they survive the system recreating the
        // dialog.
        VersionDialog dialog = new VersionDialog();
        Bundle args = new Bundle();
        args.putString("description", description);
        args.putString("title", title);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window title is removed because the layout has its own title view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.app_dialog_version, container, false);
        // A null or empty title keeps the layout's own title text.
        if (!TextUtils.isEmpty(getArguments().getString("title")))
            ((TextView) view.findViewById(R.id.mTitle)).setText(getArguments().getString("title"));
        ((TextView) view.findViewById(R.id.mContent)).setText(getArguments().getString("description"));
        // Neither button dismisses the dialog; what happens next is left to the listener.
        view.findViewById(R.id.mUpdate).setOnClickListener(v -> {
            if (mListener != null) mListener.OnUpdate();
        });
        view.findViewById(R.id.mNever).setOnClickListener(v -> {
            if (mListener != null) mListener.OnNever();
        });
        return view;
    }

    /**
     * The listener is kept only in a field, so it is lost if the system recreates the dialog.
     */
    public void setOnVersionClickListener(OnVersionClickListener listener) {
        mListener = listener;
    }

    public interface OnVersionClickListener {
        void OnUpdate();

        void OnNever();
    }
}
