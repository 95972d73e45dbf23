/*
 * Horizontal bar of equal-width tabs built from the added items. The items, the listener and the
 * first position are set with the chained setters. initialise() then builds one tab per item, with
 * the icon above the title, and selects the first position without notifying the listener. Items
 * added later appear only after another initialise(). selectTab handles taps and programmatic
 * selection: it repaints every tab and reports the change to the listener.
 */
package cmj.bottomviewbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏: 每项一个图标, 文字在下; 选中项显示选中图标和红色文字
 */
public class BottomNavigationBar extends LinearLayout {
    private static final int ACTIVE_COLOR = Color.parseColor("#F26550");
    private static final int INACTIVE_COLOR = Color.parseColor("#666666");
    private final List<BottomNavigationItem> items = new ArrayList<>();
    private OnTabSelectedListener listener;
    /**
     * Defaults to 0, so the first tab starts selected unless this is set; an out-of-range value
     * leaves no tab selected.
     */
    private int firstSelectedPosition;
    /**
     * -1 means no tab is selected.
     */
    private int selectedPosition = -1;

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomNavigationBar addItem(BottomNavigationItem item) {
        items.add(item);
        return this;
    }

    public BottomNavigationBar setTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public BottomNavigationBar setFirstSelectedPosition(int position) {
        firstSelectedPosition = position;
        return this;
    }

    /**
     * 建立各项, 选中初始项 (不通知监听)
     */
    public void initialise() {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            // The 24dp icon starts empty; select() sets its image.
            tab.addView(new ImageView(getContext()), new LayoutParams(dp(24), dp(24)));
            TextView title = new TextView(getContext());
            title.setText(items.get(i).title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tab.addView(title);
            // Copied into an effectively final local so the click lambda can capture it.
            int position = i;
            tab.setOnClickListener(v -> selectTab(position));
            // Width 0 with weight 1 gives each tab an equal share of the bar.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Reset so that, if firstSelectedPosition is out of range, no earlier tab stays marked as
        // selected.
        selectedPosition = -1;
        select(firstSelectedPosition);
    }

    /**
     * 选中一项并通知监听
     */
    public void selectTab(int position) {
        int old = selectedPosition;
        // Nothing is reported for an out-of-range position or without a listener; a valid position
        // is still repainted in the second case.
        if (!select(position) || listener == null) return;
        // Tapping the current tab gives only onTabReselected; e.g. moving from 1 to 2 calls
        // onTabUnselected(1), then onTabSelected(2).
        if (old == position) {
            listener.onTabReselected(position);
        } else {
            // No unselect call is made when nothing was selected before.
            if (old >= 0) listener.onTabUnselected(old);
            listener.onTabSelected(position);
        }
    }

    private boolean select(int position) {
        // Bounds are checked against the built tabs, not the item list, so before initialise()
        // every position is rejected.
        if (position < 0 || position >= getChildCount()) return false;
        selectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean active = i == position;
            ImageView icon = (ImageView) tab.getChildAt(0);
            // The active icon comes from a resource id, the inactive one from a Drawable instance.
            if (active) icon.setImageResource(items.get(i).activeIconRes);
            else icon.setImageDrawable(items.get(i).inactiveIcon);
            ((TextView) tab.getChildAt(1)).setTextColor(active ? ACTIVE_COLOR : INACTIVE_COLOR);
        }
        return true;
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel: 24dp at density 1.33 is 31.92, plus 0.5 is 32.42, which
        // truncates to 32.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Called only from selectTab; initialise() does not notify it.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int position);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
