/*
 * AppShellLog forwards its three levels here, and only d carries a throwable.
 */
package com.tuya.smart.api.logger;

/**
 * The log sink that the app hands to SdkInitializer.init.
 */
public interface ILogger {
    void i(String tag, String msg);

    void d(String tag, String msg, Throwable tr);

    void e(String tag, String msg);
}
