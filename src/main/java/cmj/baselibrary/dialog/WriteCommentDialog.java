/*
 * Comment input dialog that opens with focus in the box and the soft keyboard shown. Send passes
 * the EditText itself rather than its text, and nothing here clears the box or closes the dialog
 * after sending.
 */
package cmj.baselibrary.dialog;

import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import cmj.baselibrary.R;
import cmj.baselibrary.common.BaseDialogFragment;

/**
 * 写评论: the input box; the caller checks and sends the text, and closes the dialog when sent.
 */
public class WriteCommentDialog extends BaseDialogFragment {
    private OnSendClickListener listener;
    private EditText mInput;

    public interface OnSendClickListener {
        void onSend(EditText input);
    }

    public void setSendClickListener(OnSendClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getContentView() {
        return R.layout.base_dialog_write_comment;
    }

    @Override
    protected void initViews(View view) {
        mInput = view.findViewById(R.id.mCommentInput);
    }

    @Override
    protected void initListeners() {
        contentView.setOnClickListener(v -> dismiss());
        contentView.findViewById(R.id.mCommentSend).setOnClickListener(v -> {
            // With no listener set, send does nothing and the text stays in the box.
            if (listener != null) listener.onSend(mInput);
        });
    }

    @Override
    protected void initDatas() {
        // Focus alone puts the cursor in the box; the soft-input mode set in onStart is what
        // raises the keyboard.
        mInput.requestFocus();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shows the keyboard on open and resizes the window around it so the input stays above the
        // keyboard.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
