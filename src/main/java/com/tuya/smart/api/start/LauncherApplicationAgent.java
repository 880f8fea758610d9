/*
 * Process-wide holder of the Application, for code without a Context; getApplication returns null
 * until setApplication runs.
 */
package com.tuya.smart.api.start;

import android.app.Application;

/**
 * Holds the Application that SdkInitializer.init was given.
 */
public class LauncherApplicationAgent {
    /**
     * Built eagerly at class load, so getInstance needs no locking.
     */
    private static final LauncherApplicationAgent INSTANCE = new LauncherApplicationAgent();

    private Application application;

    public static LauncherApplicationAgent getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }
}
