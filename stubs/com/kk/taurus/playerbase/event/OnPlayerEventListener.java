/*
 * Plain stand-in for PlayerBase (com.kk.taurus.playerbase), which no package registry serves: own
 * code written from the app's callers. It decodes and shows no video: the player records its data
 * source and its play/pause/stop state and reports them to its listeners and receivers.
 */
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

/** Player state changes (sent to the receivers); the bundle is null. */
public interface OnPlayerEventListener {

    int PLAYER_EVENT_ON_DATA_SOURCE_SET = 1;
    int PLAYER_EVENT_ON_START = 2;
    int PLAYER_EVENT_ON_PAUSE = 3;
    int PLAYER_EVENT_ON_RESUME = 4;
    int PLAYER_EVENT_ON_STOP = 5;

    void onPlayerEvent(int eventCode, Bundle bundle);
}
