/*
 * Shows up to three actions whose visibility and click handlers the caller sets, either before or
 * after the view exists. Each setter stores its value and applies it at once if contentView is
 * already built. initListeners and initDatas replay the stored values, so settings made earlier
 * are not lost.
 */
package cmj.baselibrary.dialog;

import android.view.View;

import cmj.baselibrary.R;
import cmj.baselibrary.common.BaseDialogFragment;

/**
 * 评论/动态操作菜单: reply, delete, report; the caller picks which show and what they do.
 */
public class CommentItemDialog extends BaseDialogFragment {
    private View.OnClickListener reportListener, delListener;
    /**
     * All three rows show unless a setter hides them; GONE also frees their space in the layout.
     */
    private boolean replyVisible = true, delVisible = true, reportVisible = true;

    public void setReportClickListener(View.OnClickListener listener) {
        reportListener = listener;
        if (contentView != null) contentView.findViewById(R.id.mReport).setOnClickListener(listener);
    }

    public void setDelClickListener(View.OnClickListener listener) {
        delListener = listener;
        if (contentView != null) contentView.findViewById(R.id.mDel).setOnClickListener(listener);
    }

    public void setReplyViewVisiable(boolean visible) {
        // The reply row gets no click handler from this class; only its visibility is managed.
        replyVisible = visible;
        show(R.id.mReply, visible);
    }

    public void setDelViewVisiable(boolean visible) {
        delVisible = visible;
        show(R.id.mDel, visible);
    }

    public void setReportViewVisiable(boolean visible) {
        reportVisible = visible;
        show(R.id.mReport, visible);
    }

    private void show(int id, boolean visible) {
        if (contentView != null) contentView.findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getContentView() {
        return R.layout.base_dialog_comment_item;
    }

    @Override
    protected void initViews(View view) {
    }

    @Override
    protected void initListeners() {
        contentView.setOnClickListener(v -> dismiss());
        contentView.findViewById(R.id.mCancel).setOnClickListener(v -> dismiss());
        // Re-applies listeners given before the view existed; a null listener leaves the row with
        // no handler.
        setReportClickListener(reportListener);
        setDelClickListener(delListener);
    }

    @Override
    protected void initDatas() {
        setReplyViewVisiable(replyVisible);
        setDelViewVisiable(delVisible);
        setReportViewVisiable(reportVisible);
    }
}
