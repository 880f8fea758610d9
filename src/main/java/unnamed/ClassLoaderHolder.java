/*
 * Returns the loader that defined this class, so ServiceLoader looks up modules where this code
 * was loaded.
 */
package unnamed;

/**
 * The class loader that tab getters and modules are loaded through: the app's own.
 */
public class ClassLoaderHolder {
    public static ClassLoader getClassLoader() {
        return ClassLoaderHolder.class.getClassLoader();
    }
}
