package ctrip.android.imlib.sdk.manager;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.callback.IMSendMessageCallBack;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.msg.IMChatService;

public class IMChatManager extends IMManager implements IMChatService {
    private static final IMChatManager inst = new IMChatManager();

    public IMChatManager() {
    }

    public static IMChatManager instance() {
        return inst;
    }

    @Override
    public void doOnStart() {
    }

    @Override
    public void reset() {
    }

    /**
     * Read receipts that came in before their message are kept until the message is stored, then
     * inserted here. Without a chat connection no receipt arrives, so none are waiting.
     */
    public void checkAndInsertCachedReceiptMsg() {
    }

    /**
     * Only the chat server can recall a message, and there is no connection to it: the callback
     * hears of the failure and the message stays.
     */
    @Override
    public void revokeMessage(IMMessage message, IMResultCallBack<IMMessage> callBack) {
        if (callBack != null) {
            callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, new Exception("not connected"));
        }
    }

    /**
     * There is no connection to the chat server: the message is not sent and the callback hears
     * of the failure.
     */
    @Override
    public void sendMessage(IMMessage message, IMSendMessageCallBack callBack) {
        if (callBack != null) {
            callBack.onSent(message, IMResultCallBack.ErrorCode.FAILED, "not connected");
        }
    }
}
