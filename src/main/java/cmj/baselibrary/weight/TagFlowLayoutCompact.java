/*
 * Builds one child view per adapter item through the adapter's getView and gives each a click
 * handler. changeAdapter rebuilds every tag from the adapter's current data, so it must be called
 * after updateTagDataList for new tags to show. Selection toggling is on until
 * setIsOpenSelected(false).
 */
package cmj.baselibrary.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标签流式布局: the adapter's tags, tappable; with selection open, a tap also toggles the tag's
 * selected state.
 */
public class TagFlowLayoutCompact extends FlowLayoutCompact {
    private TagAdapter adapter;
    private OnTagClickListener listener;
    private boolean openSelected = true;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayoutCompact parent);
    }

    public TagFlowLayoutCompact(Context context) {
        super(context);
    }

    public TagFlowLayoutCompact(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsOpenSelected(boolean openSelected) {
        this.openSelected = openSelected;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        changeAdapter();
    }

    /** Shows the adapter's current tags. */
    @SuppressWarnings("unchecked")
    public void changeAdapter() {
        // All old tags are dropped, along with their selected states.
        removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            // A copy of the loop index for the lambda, so each tag reports its own position.
            int position = i;
            tag.setOnClickListener(v -> {
                if (openSelected) v.setSelected(!v.isSelected());
                // The listener runs after the toggle, so it sees the new selected state. Its
                // return value changes nothing here.
                if (listener != null) listener.onTagClick(v, position, this);
            });
            addView(tag);
        }
    }
}
