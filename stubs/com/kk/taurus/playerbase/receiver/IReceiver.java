/*
 * Plain stand-in for PlayerBase (com.kk.taurus.playerbase), which no package registry serves.
 */
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

/** A member of a ReceiverGroup: hears the player's events and may send its own. */
public interface IReceiver {

    /** Where its own events go (null when it leaves the group). */
    void bindReceiverEventListener(OnReceiverEventListener listener);

    void onPlayerEvent(int eventCode, Bundle bundle);
}
