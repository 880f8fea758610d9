/*
 * Keeps the module list in a static field guarded by the class lock. initModules fills it, and
 * startModules and stopModules then walk it in discovery order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Finds the modules with ServiceLoader, registers and inits each, then starts or stops them all.
 */
public class ComponentBootstrap {
    private static final List<AppService> modules = new ArrayList<>();

    public static synchronized void initModules() {
        // Clearing first means a second initModules replaces the list instead of doubling every
        // module, and the registry entries are overwritten by name.
        modules.clear();
        for (AppService module : ServiceLoader.load(AppService.class, ClassLoaderHolder.getClassLoader())) {
            // Registered before its init runs, so a module's init can already look up itself or
            // any earlier module by class name.
            ServiceFactoryImpl.getInstance().register(module.getClass().getName(), module);
            modules.add(module);
            AppShellLog.debug("ComponentBootstrap", "init " + module.getClass().getName());
            module.init();
        }
    }

    /**
     * Before initModules the list is empty, so this does nothing.
     */
    public static synchronized void startModules() {
        for (AppService module : modules) {
            module.start();
        }
    }

    public static synchronized void stopModules() {
        for (AppService module : modules) {
            module.stop();
        }
    }
}
