/*
 * Static shortcuts to two singletons: service lookup through ServiceFactory.getInstance(), and the
 * Application held by the LauncherApplicationAgent instance that SdkInitializer.init fills.
 */
package unnamed;

import android.app.Application;

import com.tuya.smart.api.start.LauncherApplicationAgent;

public class AppServices {
    public static ServiceFactory getServiceFactory() {
        return ServiceFactory.getInstance();
    }

    /**
     * T is inferred from the caller's target type; this method adds no type check of its own.
     */
    public static <T extends AppService> T getService(String serviceName) {
        return ServiceFactory.getInstance().getService(serviceName);

    }

    public static Application getApplication() {
        return LauncherApplicationAgent.getInstance().getApplication();
    }

    public static LauncherApplicationAgent getAgent() {
        return LauncherApplicationAgent.getInstance();
    }
}
