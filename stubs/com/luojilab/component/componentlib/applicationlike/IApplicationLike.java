package com.luojilab.component.componentlib.applicationlike;

/**
 * Stand-in for the DDComponent router (library not served): a component's start, called by the
 * application to register its UI host and its services.
 */
public interface IApplicationLike {
    void onCreate();

    void onStop();
}
