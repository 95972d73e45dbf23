/*
 * Keeps one route table per registered host, created by reflection from the host's name, and
 * passes each link to the table whose host matches the link's host.
 */
package com.luojilab.component.componentlib.router.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the DDComponent router (library not served): opens pmsm://host/path?query links
 * through the route table of the registered host, com.luojilab.gen.router.HostUiRouter.
 */
public class UIRouter {
    private static final UIRouter instance = new UIRouter();
    private final Map<String, BaseCompRouter> routers = new LinkedHashMap<>();

    public static UIRouter getInstance() {
        return instance;
    }

    public synchronized void registerUI(String host) {
        String name = "com.luojilab.gen.router." + Character.toUpperCase(host.charAt(0)) + host.substring(1) + "UiRouter";
        try {
            routers.put(host, (BaseCompRouter) Class.forName(name).newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no route table " + name, e);
        }
    }

    public synchronized void unregisterUI(String host) {
        routers.remove(host);
    }

    public boolean openUri(Context context, String url, Bundle bundle) {
        return openUri(context, url, bundle, null);
    }

    /** Returns false when no registered host declares the link's path. */
    public boolean openUri(Context context, String url, Bundle bundle, Integer requestCode) {
        if (url == null || context == null) return false;
        Uri uri = Uri.parse(url.trim());
        BaseCompRouter router;
        synchronized (this) {
            router = routers.get(uri.getHost());
        }
        return router != null && router.openUri(context, uri, bundle, requestCode);
    }
}
