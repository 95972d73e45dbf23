/*
 * Dialog with an ad image loaded from a URL and a close button. Tapping the image notifies the
 * listener, if one is set, and then closes the dialog.
 */
package com.evvovo.ui.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import cmj.baselibrary.util.GlideAppUtil;

import com.evvovo.R;

/**
 * 主页全屏广告: 点图片打开广告, 点关闭消失
 */
public class ScreenAdDialog extends DialogFragment {
    private OnAdClickListener mListener;

    /**
     * The URL is kept in the arguments bundle, so it survives the system recreating the fragment.
     */
    public static ScreenAdDialog getIntance(String imgUrl) {
        ScreenAdDialog dialog = new ScreenAdDialog();
        Bundle args = new Bundle();
        args.putString("imgurl", imgUrl);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must run before the dialog's content is set, which happens after onCreateView
        // returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.app_dialog_screen_ad, container, false);
        ImageView mImageView = view.findViewById(R.id.mImageView);
        GlideAppUtil.glide(getActivity(), getArguments().getString("imgurl"), mImageView);
        // The listener is called before dismiss; with a null listener, the tap only closes the
        // dialog.
        mImageView.setOnClickListener(v -> {
            if (mListener != null) mListener.onAdClick();
            dismiss();
        });
        view.findViewById(R.id.mClose).setOnClickListener(v -> dismiss());
        return view;
    }

    /**
     * The listener is not kept in the arguments, so a recreated dialog has none until it is set
     * again.
     */
    public void setOnAdClickListener(OnAdClickListener listener) {
        mListener = listener;
    }

    public interface OnAdClickListener {
        void onAdClick();
    }
}
