/*
 * Stand-in for ChannelTagView (com.pelbelor.channeltagview), which no package registry serves (only
 * listener/UserActionListener.java came with the app): own code written from the app's callers.
 */
package com.pelbelor.channeltagview.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelor.channeltagview.bean.ChannelItem;
import com.pelbelor.channeltagview.bean.GroupItem;
import com.pelbelor.channeltagview.listener.OnChannelItemClicklistener;
import com.pelbelor.channeltagview.listener.UserActionListener;

import java.util.ArrayList;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

/**
 * The channel editor: the added channels as a grid of tags, each with a delete mark when editable,
 * then the not-added channels. Tapping
 * a not-added tag adds it at the end; tapping a delete mark moves the tag to the not-added ones.
 * The view keeps its own copies of the lists it is given. Tags are not dragged or swiped here.
 */
public class ChannelTagView extends LinearLayout {

    /** Badges on the tags: shown where show…Badge answers true, drawn by handle…Reddot. */
    public interface RedDotRemainderListener {
        void handleAddedChannelReddot(BGABadgeTextView badgeTextView, int position);

        void handleUnAddedChannelReddot(BGABadgeTextView badgeTextView, int position);

        void OnDragDismiss(BGABadgeTextView badgeTextView, int position);

        boolean showUnAddedChannelBadge(BGABadgeTextView badgeTextView, int position);

        boolean showAddedChannelBadge(BGABadgeTextView badgeTextView, int position);
    }

    private static final int COLUMNS = 4;

    private final ArrayList<ChannelItem> added = new ArrayList<>();
    private final ArrayList<ChannelItem> unAdded = new ArrayList<>();
    private boolean editable;
    private int bannerColor = Color.DKGRAY;
    private RedDotRemainderListener redDotListener;
    private UserActionListener userActionListener;
    private OnChannelItemClicklistener itemClickListener;

    public ChannelTagView(Context context) {
        this(context, null);
    }

    public ChannelTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void initChannels(ArrayList<ChannelItem> addedChannels, ArrayList<GroupItem> unAddedGroups, boolean editable, RedDotRemainderListener listener) {
        added.clear();
        added.addAll(addedChannels);
        unAdded.clear();
        for (GroupItem group : unAddedGroups) {
            unAdded.addAll(group.channelItems);
        }
        this.editable = editable;
        redDotListener = listener;
        render();
    }

    public ArrayList<ChannelItem> getAddedChannels() {
        return added;
    }

    public void setUserActionListener(UserActionListener listener) {
        userActionListener = listener;
    }

    public void setOnChannelItemClicklistener(OnChannelItemClicklistener listener) {
        itemClickListener = listener;
    }

    public void setCategoryBannerTXColor(int color) {
        bannerColor = color;
        render();
    }

    /** The not-added channels are always shown as one section here. */
    public void oPenCategory(boolean open) {
    }

    /** Tags move without animation here. */
    public void showPahtAnim(boolean show) {
    }

    private void render() {
        removeAllViews();
        addBanner("我的频道");
        GridLayout grid = addGrid();
        for (int i = 0; i < added.size(); i++) grid.addView(addedTag(i), cell());
        addBanner("点击添加更多频道");
        grid = addGrid();
        for (int i = 0; i < unAdded.size(); i++) grid.addView(unAddedTag(i), cell());
    }

    private View addedTag(int position) {
        LinearLayout tag = new LinearLayout(getContext());
        tag.setGravity(Gravity.CENTER);
        tag.setBackgroundColor(Color.parseColor("#eeeeee"));
        BGABadgeTextView title = titleView(added.get(position).title);
        title.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onAddedChannelItemClick(tag, position);
        });
        tag.addView(title);
        if (editable) {
            TextView delete = new TextView(getContext());
            delete.setText(" ×");
            delete.setTextColor(Color.parseColor("#f95f5f"));
            delete.setOnClickListener(v -> {
                unAdded.add(added.remove(position));
                render();
                if (itemClickListener != null) itemClickListener.onItemDrawableClickListener(tag, position);
            });
            tag.addView(delete);
        }
        badge(title, position, true);
        return tag;
    }

    private View unAddedTag(int position) {
        BGABadgeTextView tag = titleView("+ " + unAdded.get(position).title);
        tag.setGravity(Gravity.CENTER);
        tag.setBackgroundColor(Color.parseColor("#f6f6f6"));
        tag.setOnClickListener(v -> {
            added.add(unAdded.remove(position));
            render();
            if (itemClickListener != null) itemClickListener.onUnAddedChannelItemClick(tag, position);
        });
        badge(tag, position, false);
        return tag;
    }

    private BGABadgeTextView titleView(String text) {
        BGABadgeTextView view = new BGABadgeTextView(getContext());
        view.setText(text);
        view.setTextColor(Color.parseColor("#333333"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setPadding(0, dp(8), 0, dp(8));
        return view;
    }

    private void badge(BGABadgeTextView view, int position, boolean isAdded) {
        if (redDotListener == null) return;
        if (isAdded ? redDotListener.showAddedChannelBadge(view, position) : redDotListener.showUnAddedChannelBadge(view, position)) {
            if (isAdded) redDotListener.handleAddedChannelReddot(view, position);
            else redDotListener.handleUnAddedChannelReddot(view, position);
            view.setDragDismissDelegage(badgeable -> redDotListener.OnDragDismiss(view, position));
        }
    }

    private void addBanner(String text) {
        TextView banner = new TextView(getContext());
        banner.setText(text);
        banner.setTextColor(bannerColor);
        banner.setPadding(dp(12), dp(12), dp(12), dp(6));
        addView(banner);
    }

    private GridLayout addGrid() {
        GridLayout grid = new GridLayout(getContext());
        grid.setColumnCount(COLUMNS);
        grid.setPadding(dp(8), 0, dp(8), 0);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return grid;
    }

    private GridLayout.LayoutParams cell() {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        params.setMargins(dp(4), dp(4), dp(4), dp(4));
        return params;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
