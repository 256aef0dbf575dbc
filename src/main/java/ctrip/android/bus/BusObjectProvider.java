package ctrip.android.bus;

import android.content.Context;

/**
 * Finds the bus object for a host and keeps registered ones.
 */
public interface BusObjectProvider {
    void asyncFindBusObject(Context context, String host, BusManager.AsyncBusObjectCallback callback);

    void asyncFindBusObject(Context context, String host, boolean uiBased, BusManager.AsyncBusObjectCallback callback);

    BusObject findBusObject(String host);

    boolean register(BusObject busObject);
}
