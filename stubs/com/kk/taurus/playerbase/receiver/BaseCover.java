/*
 * Plain stand-in for PlayerBase (com.kk.taurus.playerbase), which no package registry serves: own
 * code written from the app's callers. It decodes and shows no video: the player records its data
 * source and its play/pause/stop state and reports them to its listeners and receivers.
 */
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/** A receiver with a view laid over the player (controls, gestures, ...). */
public abstract class BaseCover implements IReceiver {

    private final Context context;
    private View view;
    private OnReceiverEventListener listener;

    public BaseCover(Context context) {
        this.context = context;
    }

    protected abstract View onCreateCoverView(Context context);

    public final View getView() {
        if (view == null) view = onCreateCoverView(context);
        return view;
    }

    /** Sends an event to the player's OnReceiverEventListener. */
    protected void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (listener != null) listener.onReceiverEvent(eventCode, bundle);
    }

    @Override
    public void bindReceiverEventListener(OnReceiverEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
    }
}
