/*
 * Plain stand-in for PlayerBase (com.kk.taurus.playerbase), which no package registry serves: own
 * code written from the app's callers. It decodes and shows no video: the player records its data
 * source and its play/pause/stop state and reports them to its listeners and receivers.
 */
package com.kk.taurus.playerbase.receiver;

import java.util.HashMap;
import java.util.Map;

/** Values the app hands to a group (flags such as "controller_top_enable", the data source); no receiver here reads them. */
public class GroupValue {

    private final Map<String, Object> values = new HashMap<>();

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public void putObject(String key, Object value) {
        values.put(key, value);
    }
}
