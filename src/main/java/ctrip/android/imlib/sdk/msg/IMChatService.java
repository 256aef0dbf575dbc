package ctrip.android.imlib.sdk.msg;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.callback.IMSendMessageCallBack;
import ctrip.android.imlib.sdk.model.IMMessage;

public interface IMChatService {

    /**
     * Asks the chat server to recall a sent message; on success the callback gets the recall
     * notice that replaces it.
     */
    void revokeMessage(IMMessage message, IMResultCallBack<IMMessage> callBack);

    /**
     * Sends the message over the chat connection; the callback hears whether it went.
     */
    void sendMessage(IMMessage message, IMSendMessageCallBack callBack);
}
