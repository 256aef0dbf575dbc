package ctrip.android.bus;

import android.content.Context;

import ctrip.foundation.util.LogUtil;

/**
 * Calls between modules by name: "host/job" goes to the bus object registered for host.
 */
public class Bus {
    private static final String TAG = "Bus";

    private static String hostOf(String bizName) {
        int slash = bizName.indexOf('/');
        return slash < 0 ? bizName : bizName.substring(0, slash);
    }

    /**
     * The job's result, or null when no module answers the host.
     */
    public static Object callData(Context context, String bizName, Object... args) {
        if (bizName == null) {
            return null;
        }
        BusObject busObject = BusManager.findBusObject(hostOf(bizName));
        if (busObject == null) {
            LogUtil.d(TAG, "no bus object for " + bizName);
            return null;
        }
        return busObject.doDataJob(context, bizName, args);
    }

    /**
     * Runs the job asynchronously; the listener hears the result. When no module answers, the
     * listener gets result code "-1".
     */
    public static void asyncCallData(final Context context, final String bizName, final BusObject.AsyncCallResultListener listener, final Object... args) {
        if (bizName == null) {
            return;
        }
        BusManager.asyncFindBusObject(context, hostOf(bizName), busObject -> {
            if (busObject == null) {
                LogUtil.d(TAG, "no bus object for " + bizName);
                if (listener != null) {
                    listener.asyncCallResult("-1");
                }
                return;
            }
            busObject.doAsyncDataJob(context, bizName, listener, args);
        });
    }
}
