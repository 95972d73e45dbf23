/*
 * Single-choice picker built from the arguments: the title and a list of strings become radio
 * buttons, and the one equal to selected starts checked. Sure passes the checked text to the
 * listener. Cancel, sure and a tap on the background all close it.
 */
package cmj.baselibrary.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

import cmj.baselibrary.R;
import cmj.baselibrary.common.BaseDialogFragment;

/**
 * 单选弹出框: the items with the current one checked; sure hands on the checked item.
 */
public class CommonPickDialog extends BaseDialogFragment {
    private OnClickSureListener listener;
    private RadioGroup mItems;

    public interface OnClickSureListener {
        void onSure(String item);
    }

    public static CommonPickDialog newsInstance(ArrayList<String> items, String title, String selected) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("items", items);
        bundle.putString("title", title);
        bundle.putString("selected", selected);
        CommonPickDialog dialog = new CommonPickDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnClickSureListener(OnClickSureListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getContentView() {
        return R.layout.base_dialog_common_pick;
    }

    @Override
    protected void initViews(View view) {
        ((TextView) view.findViewById(R.id.mPickTitle)).setText(getArguments().getString("title"));
        mItems = view.findViewById(R.id.mPickItems);
    }

    @Override
    protected void initListeners() {
        contentView.setOnClickListener(v -> dismiss());
        contentView.findViewById(R.id.mPickCancel).setOnClickListener(v -> dismiss());
        contentView.findViewById(R.id.mPickSure).setOnClickListener(v -> {
            // With nothing checked the id is -1 and findViewById returns null, so sure just closes
            // without calling the listener.
            View checked = mItems.findViewById(mItems.getCheckedRadioButtonId());
            dismiss();
            if (checked != null && listener != null) listener.onSure(((RadioButton) checked).getText().toString());
        });
    }

    @Override
    protected void initDatas() {
        ArrayList<String> items = getArguments().getStringArrayList("items");
        String selected = getArguments().getString("selected");
        for (int i = 0; i < items.size(); i++) {
            RadioButton button = new RadioButton(mActivity);
            // Ids run from 1 to n so a button id maps back to its index; for example items [A, B,
            // C] with selected B gives ids 1, 2, 3 and checks id 2.
            button.setId(i + 1);
            button.setText(items.get(i));
            mItems.addView(button);
            // Checked only after addView so the button is already in the group. A selected value
            // that matches no item, or null, leaves nothing checked. If several items match, the
            // last match ends up checked.
            if (items.get(i).equals(selected)) mItems.check(i + 1);
        }
    }
}
