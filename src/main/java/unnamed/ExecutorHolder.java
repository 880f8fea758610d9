/*
 * Singleton holder of the shared Executor. getExecutor returns null until setExecutor runs, so
 * Downloader depends on SdkInitializer.init having run first.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Holds the executor that SdkInitializer.init was given; downloads and network calls run on it.
 */
public class ExecutorHolder {
    private static final ExecutorHolder INSTANCE = new ExecutorHolder();

    private Executor executor;

    public static ExecutorHolder getInstance() {
        return INSTANCE;
    }

    public Executor getExecutor() {
        return executor;
    }

    public void setExecutor(Executor executor) {
        this.executor = executor;
    }
}
