/*
 * Stand-in for SmoothRefreshLayout (me.dkzwm.widget.srl), which no package registry serves:
 * own code written from the app's callers, with only the members they use.
 */
package me.dkzwm.widget.srl;

/** An OnRefreshListener that needs only the methods it overrides. */
public abstract class RefreshingListenerAdapter implements SmoothRefreshLayout.OnRefreshListener {

    @Override
    public void onRefreshBegin(boolean isRefresh) {
    }

    @Override
    public void onRefreshComplete(boolean isSuccessful) {
    }
}
