/*
 * Plain stand-in for PlayerBase (com.kk.taurus.playerbase), which no package registry serves: own
 * code written from the app's callers. It decodes and shows no video: the player records its data
 * source and its play/pause/stop state and reports them to its listeners and receivers.
 */
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Named receivers with their shared values; the player it is handed to hears their events. */
public class ReceiverGroup {

    private final Map<String, IReceiver> receivers = new LinkedHashMap<>();
    private final GroupValue groupValue = new GroupValue();
    private OnReceiverEventListener ownerListener;
    private Runnable ownerOnChange;

    public GroupValue getGroupValue() {
        return groupValue;
    }

    public void addReceiver(String key, IReceiver receiver) {
        IReceiver old = receivers.put(key, receiver);
        if (old != null) old.bindReceiverEventListener(null);
        receiver.bindReceiverEventListener((eventCode, bundle) -> {
            if (ownerListener != null) ownerListener.onReceiverEvent(eventCode, bundle);
        });
        changed();
    }

    public void removeReceiver(String key) {
        IReceiver old = receivers.remove(key);
        if (old == null) return;
        old.bindReceiverEventListener(null);
        changed();
    }

    public List<IReceiver> getReceivers() {
        return new ArrayList<>(receivers.values());
    }

    /** Used by the player that holds this group: where receiver events go, and what to run when receivers change. */
    public void bindOwner(OnReceiverEventListener eventListener, Runnable onChange) {
        ownerListener = eventListener;
        ownerOnChange = onChange;
    }

    public void dispatchPlayerEvent(int eventCode, Bundle bundle) {
        for (IReceiver receiver : getReceivers()) receiver.onPlayerEvent(eventCode, bundle);
    }

    private void changed() {
        if (ownerOnChange != null) ownerOnChange.run();
    }
}
