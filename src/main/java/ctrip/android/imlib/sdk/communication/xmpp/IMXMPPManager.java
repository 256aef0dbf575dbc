package ctrip.android.imlib.sdk.communication.xmpp;

import ctrip.android.imlib.sdk.db.util.IMLogger;
import ctrip.android.imlib.sdk.manager.IMManager;

/**
 * XMPP channel to the chat server. There is no chat server to reach here: the manager is inited
 * by the IM service, but login fails and it never reports a connection.
 */
public class IMXMPPManager extends IMManager {
    private static final IMXMPPManager inst = new IMXMPPManager();
    private final IMLogger logger = IMLogger.getLogger(IMXMPPManager.class);
    private volatile boolean inited = false;

    private IMXMPPManager() {
    }

    public static IMXMPPManager instance() {
        return inst;
    }

    @Override
    public void doOnStart() {
        inited = true;
    }

    @Override
    public void reset() {
        inited = false;
    }

    public boolean isInited() {
        return inited;
    }

    public boolean isConnected() {
        return false;
    }

    public boolean xmppLogin(String userName, String token) {
        logger.e("xmppLogin: no chat server for %s", userName);
        return false;
    }

    public void checkConnection(String source) {
        logger.d("checkConnection from %s: not connected", source);
    }

    public void checkXmppManagerHasReset() {
        logger.d("checkXmppManagerHasReset: inited = %b", inited);
    }
}
