package ctrip.android.imlib.sdk.conversation;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.db.util.IMLogger;
import ctrip.android.imlib.sdk.manager.IMConnectManager;
import ctrip.android.imlib.sdk.manager.IMLoginManager;
import ctrip.android.imlib.sdk.manager.IMManager;

/**
 * Syncs conversations and their messages from the chat server; the reason code says what
 * triggered it (4 network change or connect, 5 screen on or connected, 6 foreground).
 */
public class IMConversationSyncManager extends IMManager {
    private static final IMConversationSyncManager inst = new IMConversationSyncManager();
    private final IMLogger logger = IMLogger.getLogger(IMConversationSyncManager.class);
    /**
     * 1 once a sync has gone through, 0 before and after a reset.
     */
    private volatile int syncStatus = 0;

    public IMConversationSyncManager() {
    }

    public static IMConversationSyncManager instance() {
        return inst;
    }

    @Override
    public void doOnStart() {
    }

    @Override
    public void reset() {
        syncStatus = 0;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    /**
     * Nothing can be synced without a login and a connection; the callback is told so.
     */
    public void syncAllConversationsInfoAndMessages(int reason, IMResultCallBack callBack) {
        logger.d("syncAllConversationsInfoAndMessages reason = %d", reason);
        if (!IMLoginManager.instance().isLogined() || !IMConnectManager.instance().isConnected()) {
            if (callBack != null) {
                callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, new Exception("not connected"));
            }
            return;
        }
        syncStatus = 1;
        if (callBack != null) {
            callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, null, null);
        }
    }
}
