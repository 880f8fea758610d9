/*
 * getInstance delegates to ServiceFactoryImpl.getInstance(); subclasses resolve services by name.
 */
package unnamed;

public abstract class ServiceFactory {
    public static ServiceFactory getInstance() {
        return ServiceFactoryImpl.getInstance();
    }

    public abstract <T extends AppService> T getService(String serviceName);
}
