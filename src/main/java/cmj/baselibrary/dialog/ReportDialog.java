/*
 * Report-reason picker: six fixed reasons become radio buttons. Commit passes the chosen index and
 * text to the listener, or asks for a choice if none is picked.
 */
package cmj.baselibrary.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import cmj.baselibrary.R;
import cmj.baselibrary.common.BaseDialogFragment;

/**
 * 举报: pick a reason and commit it.
 */
public class ReportDialog extends BaseDialogFragment {
    /**
     * Order matters: the index handed to onCommit is the position in this array.
     */
    private static final String[] REASONS = {"色情低俗", "政治敏感", "违法犯罪", "广告骚扰", "人身攻击", "其他"};
    private OnClickCommitListener listener;
    private RadioGroup mReasons;

    public interface OnClickCommitListener {
        void onCommit(int position, String reason);
    }

    public void setOnClickCommitListener(OnClickCommitListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getContentView() {
        return R.layout.base_dialog_report;
    }

    @Override
    protected void initViews(View view) {
        mReasons = view.findViewById(R.id.mReportReasons);
        for (int i = 0; i < REASONS.length; i++) {
            RadioButton button = new RadioButton(view.getContext());
            // Id i + 1 keeps the ids at 1 to 6 so that commit can subtract one to get the index.
            button.setId(i + 1);
            button.setText(REASONS[i]);
            mReasons.addView(button);
        }
    }

    @Override
    protected void initListeners() {
        contentView.setOnClickListener(v -> dismiss());
        contentView.findViewById(R.id.mReportCommit).setOnClickListener(v -> {
            // With no choice this gives -1 - 1 = -2, which is caught below. Choosing the third
            // button gives 3 - 1 = 2, which is "违法犯罪".
            int position = mReasons.getCheckedRadioButtonId() - 1;
            if (position < 0) {
                Toast.makeText(mActivity, "请选择举报原因", Toast.LENGTH_SHORT).show();
                return;
            }
            dismiss();
            if (listener != null) listener.onCommit(position, REASONS[position]);
        });
    }

    @Override
    protected void initDatas() {
    }
}
