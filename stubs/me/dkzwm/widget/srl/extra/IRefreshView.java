/*
 * Stand-in for SmoothRefreshLayout (me.dkzwm.widget.srl), which no package registry serves:
 * own code written from the app's callers, with only the members they use.
 */
package me.dkzwm.widget.srl.extra;

import android.view.View;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/** A header shown above the content while it is pulled down and while it refreshes. */
public interface IRefreshView {

    View getView();

    /** The pull distance changed (0 = hidden); at triggerOffset or more a release refreshes. */
    void onPositionChanged(SmoothRefreshLayout layout, int offset, int triggerOffset);

    void onRefreshBegin(SmoothRefreshLayout layout);

    void onRefreshComplete(SmoothRefreshLayout layout, boolean isSuccessful);
}
