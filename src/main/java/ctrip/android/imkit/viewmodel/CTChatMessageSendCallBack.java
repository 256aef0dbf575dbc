package ctrip.android.imkit.viewmodel;

import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * A chat page told about messages sent into its chat: before sending (to fill its parameters)
 * and once sent.
 */
public interface CTChatMessageSendCallBack {
    void prepareSend(IMMessage message);

    void messageSent(IMMessage message, MessageSendStatus sendStatus);
}
