/*
 * Stand-in for ChannelTagView (com.pelbelor.channeltagview), which no package registry serves (only
 * listener/UserActionListener.java came with the app): own code written from the app's callers.
 */
package com.pelbelor.channeltagview.bean;

import java.io.Serializable;

/** One channel tag: the column id and title, its category, and the app's column fields. */
public class ChannelItem implements Serializable {
    public int id;
    public String title;
    public String category;
    public int contenttype;
    public int guidetype;
    public int son;
}
