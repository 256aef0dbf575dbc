/*
 * Contract for the chat connection: connecting with a result callback, disconnecting, asking
 * whether it is up or initialised, and registering status listeners.
 */
package ctrip.android.imlib.sdk.socket;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.listener.IMConnectionStatusListener;

public interface IMConnectionService {
    void connect(boolean forceSync, IMResultCallBack imResultCallBack);

    void disconnect();

    boolean isConnected();

    boolean isConnectionInited();

    void addConnectionListener(IMConnectionStatusListener connectionStatusListener);

    void removeConnectionListener(IMConnectionStatusListener connectionStatusListener);
}
