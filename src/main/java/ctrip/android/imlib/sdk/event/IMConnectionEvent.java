/*
 * Carries one connection state as an immutable value; receivers read it through getEvent.
 */
package ctrip.android.imlib.sdk.event;

/**
 * Posted on the event helper when the message server connection changes.
 */
public class IMConnectionEvent {

    /**
     * First connects and reconnects each have their own start, success and failure values, so
     * receivers can tell a retry from the initial connect.
     */
    public enum ConnectionEvent {
        NONE,
        CONNECTING_MSG_SERVER,
        CONNECT_MSG_SERVER_SUCCESS,
        CONNECT_MSG_SERVER_FAILED,
        RECONNECTING_MSG_SERVER,
        RECONNECTING_MSG_SERVER_SUCCESS,
        RECONNECTING_MSG_SERVER_FAILED,
        MSG_SERVER_DISCONNECT,
        MSG_SERVER_ERR
    }

    private final ConnectionEvent event;

    public IMConnectionEvent(ConnectionEvent event) {
        this.event = event;
    }

    public ConnectionEvent getEvent() {
        return event;
    }
}
