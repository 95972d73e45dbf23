/*
 * A comment-writing dialog that hands the text field itself, not its text, to a listener when send
 * is tapped. The listener then reads and clears the input, and the dialog never dismisses itself.
 */
package cmj.app_government.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cmj.app_government.R;

/**
 * 写评论: an input and a send button; the listener gets the input.
 */
public class WriteCommentDialog extends DialogFragment {
    private OnSendClickListener listener;

    public interface OnSendClickListener {
        void onClick(EditText text);
    }

    public void setSendClickListener(OnSendClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.govern_dialog_write_comment, container, false);
        EditText input = view.findViewById(R.id.govern_comment_input);
        view.findViewById(R.id.govern_comment_send).setOnClickListener(v -> {
            // With no listener set, taps on send do nothing; the listener is looked up at click
            // time, so it can be set after the view exists.
            if (listener != null) listener.onClick(input);
        });
        return view;
    }
}
