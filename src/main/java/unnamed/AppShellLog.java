/*
 * Static front to ILogger for the whole runtime. Each method checks the static logger on every
 * call, so callers can log before or after init without a guard.
 */
package unnamed;

import com.tuya.smart.api.logger.ILogger;

/**
 * Logs through the ILogger that SdkInitializer.init was given; debug lines only while
 * SdkInitializer.debug is on. Nothing is logged before a logger is set.
 */
public class AppShellLog {
    private static ILogger logger;

    public static void setLogger(ILogger logger) {
        AppShellLog.logger = logger;
    }

    public static void info(String tag, String msg) {
        if (logger != null) {
            logger.i(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        // Passes a null throwable on to ILogger.d.
        debug(tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable tr) {
        if (logger != null && SdkInitializer.debug) {
            logger.d(tag, msg, tr);
        }
    }

    public static void error(String tag, String msg) {
        if (logger != null) {
            logger.e(tag, msg);
        }
    }
}
