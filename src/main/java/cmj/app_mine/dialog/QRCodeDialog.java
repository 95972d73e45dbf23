/*
 * Shows one image from a URL in a dialog: newsIntance stores the URL in the fragment arguments,
 * and onCreateView builds a square ImageView, loads the URL into it through GlideAppUtil and
 * closes the dialog when the image is tapped.
 */
package cmj.app_mine.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cmj.baselibrary.util.GlideAppUtil;

/**
 * 分享二维码大图
 */
public class QRCodeDialog extends DialogFragment {

    public static QRCodeDialog newsIntance(String url) {
        QRCodeDialog dialog = new QRCodeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView image = new ImageView(getActivity());
        // 240 dp converted to pixels; at density 2.0 the image is 480 × 480 px.
        int size = (int) (240 * getResources().getDisplayMetrics().density);
        image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        GlideAppUtil.glide(getActivity(), getArguments().getString("url"), image, GlideAppUtil.DEFULT_TYPE.SQUARE);
        image.setOnClickListener(v -> dismiss());
        return image;
    }
}
