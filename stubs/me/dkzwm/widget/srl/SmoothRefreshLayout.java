/*
 * Stand-in for SmoothRefreshLayout (me.dkzwm.widget.srl), which no package registry serves:
 * own code written from the app's callers, with only the members they use.
 */
package me.dkzwm.widget.srl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import me.dkzwm.widget.srl.extra.IRefreshView;

/**
 * Pull-to-refresh around one content view: dragging down while the content is at its top pulls
 * the header into view; released past the header's height (or 64dp) it refreshes, i.e. calls
 * OnRefreshListener.onRefreshBegin(true) and keeps the header shown until refreshComplete().
 */
public class SmoothRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefreshBegin(boolean isRefresh);

        void onRefreshComplete(boolean isSuccessful);
    }

    private IRefreshView mHeader;
    private OnRefreshListener mListener;
    private boolean mDisableRefresh;
    private boolean mRefreshing;
    private boolean mDragging;
    private float mDownY;
    private int mOffset;
    private final int mTouchSlop;

    public SmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(IRefreshView header) {
        if (mHeader != null) removeView(mHeader.getView());
        mHeader = header;
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setDisableRefresh(boolean disable) {
        mDisableRefresh = disable;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** Refreshes as a full pull would. */
    public void autoRefresh() {
        startRefresh();
    }

    public void refreshComplete() {
        refreshComplete(true);
    }

    public void refreshComplete(boolean isSuccessful) {
        if (!mRefreshing) return;
        mRefreshing = false;
        setOffset(0);
        if (mHeader != null) mHeader.onRefreshComplete(this, isSuccessful);
        if (mListener != null) mListener.onRefreshComplete(isSuccessful);
    }

    private void startRefresh() {
        if (mRefreshing || mDisableRefresh) return;
        mRefreshing = true;
        setOffset(triggerOffset());
        if (mHeader != null) mHeader.onRefreshBegin(this);
        // Always true in this stub, which has no footer or load-more. The real SmoothRefreshLayout
        // also reports a load-more start through this callback, passing false.
        if (mListener != null) mListener.onRefreshBegin(true);
    }

    private int triggerOffset() {
        int headerHeight = mHeader != null ? mHeader.getView().getMeasuredHeight() : 0;
        return headerHeight > 0 ? headerHeight : (int) (64 * getResources().getDisplayMetrics().density);
    }

    private void setOffset(int offset) {
        mOffset = offset;
        if (mHeader != null) mHeader.onPositionChanged(this, offset, triggerOffset());
        requestLayout();
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mHeader == null || child != mHeader.getView()) return child;
        }
        return null;
    }

    private boolean canPull() {
        View content = getContentView();
        return !mDisableRefresh && !mRefreshing && content != null && !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackDrag(ev);
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackDrag(ev);
        return true;
    }

    private void trackDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && ev.getY() - mDownY > mTouchSlop && canPull()) {
                    mDragging = true;
                    mDownY = ev.getY();
                }
                if (mDragging) setOffset((int) Math.max(0, (ev.getY() - mDownY) / 2));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mOffset >= triggerOffset()) startRefresh();
                    else setOffset(0);
                }
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContentView();
        if (content != null) measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content != null ? content.getMeasuredWidth() : 0, widthMeasureSpec);
        int height = resolveSize(content != null ? content.getMeasuredHeight() : 0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (content != null) content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        if (mHeader != null) mHeader.getView().measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getContentView();
        if (content != null) content.layout(0, mOffset, r - l, mOffset + b - t);
        if (mHeader != null) {
            View header = mHeader.getView();
            header.layout(0, mOffset - header.getMeasuredHeight(), r - l, mOffset);
        }
    }
}
