/*
 * Name-keyed registry of AppService instances. ComponentBootstrap registers each module under its
 * class name, and getService looks it up by the same string.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The services registered by ComponentBootstrap, by name.
 */
public class ServiceFactoryImpl extends ServiceFactory {
    private static final ServiceFactoryImpl INSTANCE = new ServiceFactoryImpl();

    /**
     * A concurrent map, so lookups from any thread need no lock; a second register under the same
     * name replaces the first.
     */
    private final Map<String, AppService> services = new ConcurrentHashMap<>();

    public static ServiceFactoryImpl getInstance() {
        return INSTANCE;
    }

    void register(String serviceName, AppService service) {
        services.put(serviceName, service);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends AppService> T getService(String serviceName) {
        AppService service = services.get(serviceName);
        // A missing name is logged and null is returned, and casting null cannot fail.
        if (service == null) {
            AppShellLog.error("ServiceFactory", "no service: " + serviceName);
        }
        // The cast is unchecked, so a wrong T fails with a ClassCastException at the caller's
        // assignment, not here.
        return (T) service;
    }
}
