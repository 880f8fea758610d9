/*
 * Thin static wrapper that forwards module init, start and stop calls to ComponentBootstrap.
 */
package unnamed;

public class ComponentManager {
    public static void initModules() {
        ComponentBootstrap.initModules();
    }

    public static void startModules() {
        ComponentBootstrap.startModules();
    }

    public static void stopModules() {
        ComponentBootstrap.stopModules();
    }
}
