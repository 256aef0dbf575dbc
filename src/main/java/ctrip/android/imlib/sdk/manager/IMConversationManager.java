package ctrip.android.imlib.sdk.manager;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.conversation.IMConversationSyncManager;

/**
 * Conversations kept on the device. Without a chat server none are received, so the store stays
 * empty.
 */
public class IMConversationManager extends IMManager implements IMConversationService {
    private static final IMConversationManager inst = new IMConversationManager();

    public IMConversationManager() {
    }

    public static IMConversationManager instance() {
        return inst;
    }

    @Override
    public void doOnStart() {
    }

    @Override
    public void reset() {
    }

    @Override
    public int getSyncStatus() {
        return IMConversationSyncManager.instance().getSyncStatus();
    }

    /**
     * The store holds no messages, so there is nothing to mark; the callback hears success.
     */
    @Override
    public void markAllLocalMsgRead(IMResultCallBack callBack) {
        if (callBack != null) {
            callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, null, null);
        }
    }

    @Override
    public int unReadMessageCountInConversation(String partnerId) {
        return 0;
    }

    /**
     * Like a sync, a delete needs a login and a connection; otherwise the callback hears of the
     * failure. The device keeps no copy of the conversation to drop.
     */
    @Override
    public void deleteRemoteConversation(String partnerId, boolean clearMessages, IMResultCallBack callBack) {
        if (callBack == null) {
            return;
        }
        if (!IMLoginManager.instance().isLogined() || !IMConnectManager.instance().isConnected()) {
            callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, new Exception("not connected"));
            return;
        }
        callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, partnerId, null);
    }

    /**
     * Number of conversations kept on the device.
     */
    public int allConversationCount() {
        return 0;
    }
}
