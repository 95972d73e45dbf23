/*
 * Plain stand-in for PlayerBase (com.kk.taurus.playerbase), which no package registry serves: own
 * code written from the app's callers. It decodes and shows no video: the player records its data
 * source and its play/pause/stop state and reports them to its listeners and receivers.
 */
package com.kk.taurus.playerbase.assist;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiver;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

/**
 * One player whose view can be moved between containers (a list row, a detail page). Its view is
 * a black panel that names the source and the state, with the group's cover views on top.
 */
public class RelationAssist {

    private static final int STATE_IDLE = 0;
    private static final int STATE_INITIALIZED = 1;
    private static final int STATE_STARTED = 2;
    private static final int STATE_PAUSED = 3;
    private static final int STATE_STOPPED = 4;

    private final FrameLayout playerView;
    private final TextView screen;
    private final FrameLayout coverLayer;
    private ReceiverGroup receiverGroup;
    private DataSource dataSource;
    private int state = STATE_IDLE;
    private OnReceiverEventListener onReceiverEventListener;

    /**
     * The player's view is only a black panel with a text label and a cover layer; unlike
     * PlayerBase, it creates no surface, so no video frames are shown.
     */
    public RelationAssist(Context context) {
        playerView = new FrameLayout(context);
        playerView.setBackgroundColor(Color.BLACK);
        screen = new TextView(context);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        playerView.addView(screen, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        coverLayer = new FrameLayout(context);
        playerView.addView(coverLayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setReceiverGroup(ReceiverGroup group) {
        if (receiverGroup != null) receiverGroup.bindOwner(null, null);
        receiverGroup = group;
        if (group != null) group.bindOwner((eventCode, bundle) -> {
            if (onReceiverEventListener != null) onReceiverEventListener.onReceiverEvent(eventCode, bundle);
        }, this::showCovers);
        showCovers();
    }

    public void setOnReceiverEventListener(OnReceiverEventListener listener) {
        onReceiverEventListener = listener;
    }

    /** Moves the player's view into this container (filling it). */
    public void attachContainer(ViewGroup container) {
        if (playerView.getParent() == container) return;
        if (playerView.getParent() != null) ((ViewGroup) playerView.getParent()).removeView(playerView);
        container.addView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setDataSource(DataSource source) {
        dataSource = source;
        setState(STATE_INITIALIZED, OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET);
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    /** Starts the data source that was set. */
    public void play() {
        // Playback counts as started at once, with no prepare step and no prepared event, where
        // PlayerBase's player first prepares the source.
        if (dataSource != null) setState(STATE_STARTED, OnPlayerEventListener.PLAYER_EVENT_ON_START);
    }

    public void pause() {
        if (state == STATE_STARTED) setState(STATE_PAUSED, OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE);
    }

    public void resume() {
        if (state == STATE_PAUSED) setState(STATE_STARTED, OnPlayerEventListener.PLAYER_EVENT_ON_RESUME);
    }

    public void stop() {
        if (state == STATE_STARTED || state == STATE_PAUSED) setState(STATE_STOPPED, OnPlayerEventListener.PLAYER_EVENT_ON_STOP);
    }

    public boolean isPlaying() {
        return state == STATE_STARTED;
    }

    /** Started or paused. */
    public boolean isInPlaybackState() {
        return state == STATE_STARTED || state == STATE_PAUSED;
    }

    /**
     * This only records the new state and relabels the panel; unlike PlayerBase, whose player
     * decodes the source, nothing is loaded or played here.
     */
    private void setState(int newState, int eventCode) {
        state = newState;
        String title = dataSource == null ? "" : dataSource.getTitle() != null ? dataSource.getTitle() : dataSource.getData();
        screen.setText(state == STATE_STARTED ? "▶ " + title : state == STATE_PAUSED ? "❚❚ " + title : title);
        if (receiverGroup != null) receiverGroup.dispatchPlayerEvent(eventCode, null);
    }

    private void showCovers() {
        coverLayer.removeAllViews();
        if (receiverGroup == null) return;
        for (IReceiver receiver : receiverGroup.getReceivers()) {
            if (!(receiver instanceof BaseCover)) continue;
            View cover = ((BaseCover) receiver).getView();
            if (cover.getParent() != null) ((ViewGroup) cover.getParent()).removeView(cover);
            coverLayer.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
