/*
 * Lays out children in wrapping rows. onMeasure adds each visible child's width, margins included,
 * to the current row until the next child would pass the width inside the padding. It then starts
 * a new row, whose height is that of its tallest child. onLayout repeats the same walk to place
 * the children, so the two passes must keep the same wrapping rule. The layout-params overrides
 * give every child MarginLayoutParams, which the casts in both passes rely on.
 */
package cmj.baselibrary.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局: children left to right, wrapping to a new row when one is full.
 */
public class FlowLayoutCompact extends ViewGroup {

    /** The tags of a TagFlowLayoutCompact. */
    public abstract static class TagAdapter<T> {
        protected Context mContext;
        /**
         * The adapter keeps its own list: updateTagDataList copies the given items, so later
         * changes to the caller's list are not seen.
         */
        private final List<T> data = new ArrayList<>();

        public TagAdapter(Context context) {
            mContext = context;
        }

        public abstract View getView(TagFlowLayoutCompact parent, int position, T item);

        /** Replaces the tags; the layout shows them on its changeAdapter(). */
        public void updateTagDataList(List<T> list) {
            data.clear();
            // A null list leaves the adapter empty.
            if (list != null) data.addAll(list);
        }

        public int getCount() {
            return data.size();
        }

        public T getItem(int position) {
            return data.get(position);
        }
    }

    public FlowLayoutCompact(Context context) {
        super(context);
    }

    public FlowLayoutCompact(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED width, as inside a horizontal scroll, gives no limit: maxWidth becomes
        // Integer.MAX_VALUE and all children stay on one row.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int maxWidth = unbounded ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Each child is measured against the parent's full specs with no space marked as used,
            // so a single child may be as wide as the whole layout.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 test keeps an over-wide child from leaving an empty row before it.
            // Example with maxWidth 300 and children 120, 120 and 100: 120+120=240 fits,
            // 240+100=340 does not, so the third child starts row two, and the row-one width of
            // 240 is kept.
            if (lineWidth > 0 && lineWidth + w > maxWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // The last row is never closed inside the loop, so it is added here. With no visible
        // children, the width and height are just the padding.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // With no width limit the natural width is reported as is. Otherwise resolveSize keeps it
        // within an EXACTLY or AT_MOST size.
        setMeasuredDimension(unbounded ? width : resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit is taken relative to this view's own left edge, because child.layout
        // takes coordinates inside this view.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The same rule as in onMeasure: x past the left padding means the row already holds a
            // child, just as lineWidth > 0 does there.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // The child is placed inside its margins, while x moves on by its full width including
            // margins.
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Existing margins are copied, and plain LayoutParams start with zero margins.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting other params makes addView convert them through generateLayoutParams, so the
        // casts in onMeasure and onLayout always find MarginLayoutParams.
        return p instanceof MarginLayoutParams;
    }
}
