package ctrip.android.bus;

import android.content.Context;

/**
 * A module's entry on the bus: it answers calls whose name starts with its host ("host/job").
 */
public abstract class BusObject {
    private final String host;

    public interface AsyncCallResultListener {
        void asyncCallResult(String resultCode, Object... results);
    }

    public BusObject(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    /**
     * Called once when the object is first registered.
     */
    public void troogleBundleCreated() {
    }

    public abstract Object doDataJob(Context context, String bizName, Object... args);

    public void doAsyncDataJob(Context context, String bizName, AsyncCallResultListener listener, Object... args) {
    }

    public Object doURLJob(Context context, String url) {
        return null;
    }

    public void doAsyncURLJob(Context context, String url, AsyncCallResultListener listener) {
    }
}
