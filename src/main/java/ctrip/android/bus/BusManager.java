/*
 * Static holder for the single BusObjectProvider. Lookups made before init, or after init(null),
 * find no bus object.
 */
package ctrip.android.bus;

import android.content.Context;

/**
 * Holds the provider that maps bus hosts to their objects.
 */
public class BusManager {
    private static BusObjectProvider provider;

    public interface AsyncBusObjectCallback {
        void onFindBusObject(BusObject busObject);
    }

    public static void init(BusObjectProvider busObjectProvider) {
        provider = busObjectProvider;
    }

    static BusObject findBusObject(String host) {
        // With no provider the result is null, which Bus treats as no module answering.
        return provider == null ? null : provider.findBusObject(host);
    }

    static void asyncFindBusObject(Context context, String host, AsyncBusObjectCallback callback) {
        if (provider == null) {
            // With no provider the callback runs at once, on the caller's thread, with null.
            callback.onFindBusObject(null);
        } else {
            provider.asyncFindBusObject(context, host, callback);
        }
    }

}
