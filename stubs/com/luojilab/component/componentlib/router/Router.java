package com.luojilab.component.componentlib.router;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the DDComponent router (library not served): the registry of the services that the
 * components publish under a name (their interface's simple name).
 */
public class Router {
    private static final Router instance = new Router();
    private final Map<String, Object> services = new HashMap<>();

    public static Router getInstance() {
        return instance;
    }

    public synchronized void addService(String serviceName, Object serviceImpl) {
        if (serviceName != null && serviceImpl != null) services.put(serviceName, serviceImpl);
    }

    public synchronized Object getService(String serviceName) {
        return serviceName == null ? null : services.get(serviceName);
    }

    public synchronized void removeService(String serviceName) {
        services.remove(serviceName);
    }
}
