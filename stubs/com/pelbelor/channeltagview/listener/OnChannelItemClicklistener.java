/*
 * Stand-in for ChannelTagView (com.pelbelor.channeltagview), which no package registry serves (only
 * listener/UserActionListener.java came with the app): own code written from the app's callers.
 */
package com.pelbelor.channeltagview.listener;

import android.view.View;

/** Taps on the tags; positions index the added list, or the not-added channels in the order shown. */
public interface OnChannelItemClicklistener {

    /** A not-added tag was tapped; it has moved to the end of the added channels. */
    void onUnAddedChannelItemClick(View itemView, int position);

    /** An added tag's title was tapped. */
    void onAddedChannelItemClick(View itemView, int position);

    /** An added tag's delete mark was tapped; it has moved to the not-added channels. */
    void onItemDrawableClickListener(View itemView, int position);
}
