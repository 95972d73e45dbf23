/*
 * The header view comes from the listener and is measured and laid out with the list, but it is
 * never added as a child. dispatchDraw paints it over the list at headerTop. updateHeader runs
 * after each layout and each scroll. It finds the group of the first visible row, lets the
 * listener fill the header for that group, and shifts headerTop upward once the next group's row
 * reaches the header's bottom.
 */
package cmj.baselibrary.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * ExpandableListView whose top group's header stays pinned at the top while its children scroll,
 * pushed up by the next group.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
    private OnHeaderUpdateListener headerListener;
    private View header;
    private int headerTop;
    private boolean headerShown;

    public interface OnHeaderUpdateListener {
        View getPinnedHeader();

        void updatePinnedHeader(View headerView, int firstVisibleGroupPos);
    }

    public PinnedHeaderExpandableListView(Context context) {
        this(context, null);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list listens to its own scrolling; a later setOnScrollListener from outside replaces
        // this and stops the header from following scrolls.
        super.setOnScrollListener(this);
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        headerListener = listener;
        // The header is fetched only here, so a different header view needs another call.
        header = listener == null ? null : listener.getPinnedHeader();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (header != null) measureChild(header, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (header != null) {
            // The header always sits at 0,0 in layout; its vertical shift is applied only when
            // drawing, through the canvas translate.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            updateHeader();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (header != null && headerShown) {
            canvas.save();
            canvas.translate(0, headerTop);
            drawChild(canvas, header, getDrawingTime());
            canvas.restore();
        }
    }

    private void updateHeader() {
        int first = getFirstVisiblePosition();
        int group = getPackedPositionGroup(getExpandableListPosition(first));
        // When the first visible row belongs to no group, the header is hidden and neither the
        // listener nor the offset is touched.
        headerShown = group >= 0 && getPackedPositionType(getExpandableListPosition(first)) != PACKED_POSITION_TYPE_NULL;
        if (!headerShown) return;
        headerListener.updatePinnedHeader(header, group);
        int height = header.getHeight();
        headerTop = 0;
        int nextGroupPos = getFlatListPosition(getPackedPositionForGroup(group + 1));
        // The next group's row is used only if its flat position is at or after the first visible
        // one. A position beyond the visible rows gives null from getChildAt.
        View next = nextGroupPos >= first ? getChildAt(nextGroupPos - first) : null;
        // Example: with a header 40 px tall and the next group row's top at 25, headerTop is -15,
        // so the header is drawn 15 px above the top and looks pushed up.
        if (next != null && next.getTop() < height) headerTop = next.getTop() - height;
        invalidate();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (header != null && totalItemCount > 0) updateHeader();
    }
}
