/*
 * Lifecycle hooks with empty defaults, so a module overrides only the phases it uses.
 * ServiceLoader needs a public no-argument constructor in every subclass.
 */
package unnamed;

/**
 * A module of the app. Modules are found with java.util.ServiceLoader (META-INF/services/unnamed.AppService),
 * registered under their class name, and all inited before any is started.
 */
public abstract class AppService {
    public void init() {
    }

    public void start() {
    }

    public void stop() {
    }
}
