/*
 * Bootstraps the SDK in two steps: init hands the logger, executor and Application to their shared
 * holders, and startComponents then runs module initialisation followed by module start through
 * ComponentManager.
 */
package unnamed;

import android.app.Application;

import com.tuya.smart.api.logger.ILogger;
import com.tuya.smart.api.start.LauncherApplicationAgent;

import java.util.concurrent.Executor;

public class SdkInitializer {
    /**
     * Public static flag written by setDebug and readable directly by other code.
     */
    public static boolean debug;

    public static void init(Application application, ILogger logger, Executor executor) {

        //inject logger
        AppShellLog.setLogger(logger);

        //inject executor
        ExecutorHolder.getInstance().setExecutor(executor);

        //init Application context for sdk
        LauncherApplicationAgent.getInstance().setApplication(application);
    }

    public static void setDebug(boolean debug) {
        SdkInitializer.debug = debug;
    }

    /**
     * init sdk components
     */
    public static void startComponents() {
        ComponentManager.initModules();
        ComponentManager.startModules();
    }


}
