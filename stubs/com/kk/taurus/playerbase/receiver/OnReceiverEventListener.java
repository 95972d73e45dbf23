/*
 * Plain stand-in for PlayerBase (com.kk.taurus.playerbase), which no package registry serves: own
 * code written from the app's callers. It decodes and shows no video: the player records its data
 * source and its play/pause/stop state and reports them to its listeners and receivers.
 */
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

/** Events sent by receivers (covers), e.g. a back or a full-screen request; codes are the sender's. */
public interface OnReceiverEventListener {
    void onReceiverEvent(int eventCode, Bundle bundle);
}
