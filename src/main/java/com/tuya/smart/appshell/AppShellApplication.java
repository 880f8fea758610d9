/*
 * Boots the runtime once per process. It sets debug mode from the manifest's debuggable flag, then
 * hands SdkInitializer a logger that forwards to android.util.Log, a cached thread pool and this
 * Application. Only then are the modules started.
 */
package com.tuya.smart.appshell;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.tuya.smart.api.logger.ILogger;

import java.util.concurrent.Executors;

import unnamed.SdkInitializer;

/**
 * The app's start: hands the SDK a Log-backed logger, an executor and itself, then starts the
 * modules.
 */
public class AppShellApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Set before init, so the flag is already in place for anything init logs.
        SdkInitializer.setDebug((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        SdkInitializer.init(this, new ILogger() {
            @Override
            public void i(String tag, String msg) {
                Log.i(tag, msg);
            }

            @Override
            public void d(String tag, String msg, Throwable tr) {
                Log.d(tag, msg, tr);
            }

            @Override
            public void e(String tag, String msg) {
                Log.e(tag, msg);
            }
        }, Executors.newCachedThreadPool());
        // Called after init, so the logger and executor are in place before any module starts.
        SdkInitializer.startComponents();
    }
}
