/*
 * Item decoration that reserves a gap beside each list item and paints a solid bar of the paint's
 * color into it. getItemOffsets and onDraw both use lineAfter and the same first-position test, so
 * the gap reserved and the bar drawn match for every child; changing one without the other would
 * leave empty gaps or bars over items. The adapter must be set, since lineAfter reads its item
 * count.
 */
package cmj.baselibrary.weight.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线: orientation HORIZONTAL draws lines under the rows of a vertical list, VERTICAL lines
 * right of the items of a horizontal one; lastLine also after the last item, firstLine also
 * before the first.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    /**
     * Thickness in pixels of each bar and of the gap reserved for it.
     */
    private final int size;
    private final boolean lastLine, firstLine;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The context is not used, and the color only sets the paint.
     */
    public RecycleViewDivider(Context context, int orientation, int size, int color, boolean lastLine, boolean firstLine) {
        this.orientation = orientation;
        this.size = size;
        this.lastLine = lastLine;
        this.firstLine = firstLine;
        paint.setColor(color);
    }

    private boolean horizontal() {
        return orientation == LinearLayoutManager.HORIZONTAL;
    }

    /**
     * True for every item but the last, or for all items when lastLine is set; e.g. with 5 items,
     * positions 0 to 3 get a bar, and position 4 gets one only with lastLine.
     */
    private boolean lineAfter(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        return lastLine || position < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int after = lineAfter(parent, view) ? size : 0;
        // Only adapter position 0 gets a leading gap, and only when firstLine is set.
        int before = firstLine && parent.getChildAdapterPosition(view) == 0 ? size : 0;
        // HORIZONTAL puts the gaps above and below the item; the other orientation puts them left
        // and right.
        if (horizontal()) outRect.set(0, before, 0, after);
        else outRect.set(before, 0, after, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so bars are drawn just for what is laid out on
        // screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            boolean first = firstLine && parent.getChildAdapterPosition(child) == 0;
            if (horizontal()) {
                // Bars span the list's width inside its padding and fill the gap below the child,
                // or above it for the first item.
                int left = parent.getPaddingLeft(), right = parent.getWidth() - parent.getPaddingRight();
                if (lineAfter(parent, child)) c.drawRect(left, child.getBottom(), right, child.getBottom() + size, paint);
                if (first) c.drawRect(left, child.getTop() - size, right, child.getTop(), paint);
            } else {
                // The same for the other orientation: bars fill the height inside the padding,
                // right of the child and left of the first item.
                int top = parent.getPaddingTop(), bottom = parent.getHeight() - parent.getPaddingBottom();
                if (lineAfter(parent, child)) c.drawRect(child.getRight(), top, child.getRight() + size, bottom, paint);
                if (first) c.drawRect(child.getLeft() - size, top, child.getLeft(), bottom, paint);
            }
        }
    }
}
