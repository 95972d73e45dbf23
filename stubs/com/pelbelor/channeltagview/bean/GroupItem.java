/*
 * Stand-in for ChannelTagView (com.pelbelor.channeltagview), which no package registry serves (only
 * listener/UserActionListener.java came with the app): own code written from the app's callers.
 */
package com.pelbelor.channeltagview.bean;

import java.util.ArrayList;

/** Not-added channels of one category. */
public class GroupItem {
    public String category;
    public final ArrayList<ChannelItem> channelItems = new ArrayList<>();

    public void addChanelItem(ChannelItem item) {
        channelItems.add(item);
    }
}
