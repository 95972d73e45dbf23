/*
 * Dialog with two choices whose click handling is supplied from outside: the owner stores one
 * listener per choice with choiceMaleClickListener and choiceFemaleClickListener, and each view's
 * click forwards to the stored listener. A choice whose listener was never set does nothing when
 * tapped, and the dialog never dismisses itself here, so a listener that wants it closed has to
 * call dismiss.
 */
package cmj.app_mine.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cmj.app_mine.R;

/**
 * 修改性别: 男 / 女
 */
public class NotifySexDialog extends DialogFragment {
    private View.OnClickListener maleListener, femaleListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_dialog_notify_sex, container, false);
        // the listeners are set after show(), so they are looked up on click
        view.findViewById(R.id.mMale).setOnClickListener(v -> {
            if (maleListener != null) maleListener.onClick(v);
        });
        view.findViewById(R.id.mFemale).setOnClickListener(v -> {
            if (femaleListener != null) femaleListener.onClick(v);
        });
        return view;
    }

    public void choiceMaleClickListener(View.OnClickListener listener) {
        maleListener = listener;
    }

    public void choiceFemaleClickListener(View.OnClickListener listener) {
        femaleListener = listener;
    }
}
