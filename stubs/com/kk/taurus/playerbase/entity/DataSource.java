/*
 * Plain stand-in for PlayerBase (com.kk.taurus.playerbase), which no package registry serves: own
 * code written from the app's callers. It decodes and shows no video: the player records its data
 * source and its play/pause/stop state and reports them to its listeners and receivers.
 */
package com.kk.taurus.playerbase.entity;

import java.io.Serializable;

/** What to play: the media address (data) and a title. */
public class DataSource implements Serializable {

    private String data;
    private String title;

    public DataSource(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
