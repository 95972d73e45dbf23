/*
 * Shows a short message in a small dialog sized to its text. The message is kept in the fragment
 * arguments so it survives the fragment being rebuilt, and it is copied into the text view once
 * the layout exists.
 */
package cmj.baselibrary.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cmj.baselibrary.R;
import cmj.baselibrary.common.BaseDialogFragment;

/**
 * 获得金币提示; a tap closes it.
 */
public class AddGoldDialog extends BaseDialogFragment {
    private TextView mTextView;

    public static AddGoldDialog newsIntent(String msg) {
        AddGoldDialog dialog = new AddGoldDialog();
        // setMsg writes into getArguments(), which is null until a Bundle is set, so this must
        // come first.
        dialog.setArguments(new Bundle());
        dialog.setMsg(msg);
        return dialog;
    }

    public void setMsg(String msg) {
        getArguments().putString("msg", msg);
        // Before the view is built only the argument is stored; initDatas copies it into the view
        // later.
        if (mTextView != null) mTextView.setText(msg);
    }

    @Override
    protected int getContentView() {
        return R.layout.base_dialog_add_gold;
    }

    @Override
    protected void initViews(View view) {
        mTextView = view.findViewById(R.id.mTextView);
    }

    @Override
    protected void initListeners() {
        contentView.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void initDatas() {
        mTextView.setText(getArguments().getString("msg"));
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
