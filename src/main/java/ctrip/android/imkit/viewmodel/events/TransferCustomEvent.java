package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * A transfer notice (action code) came in a chat: typing state or a move to another chat.
 */
public class TransferCustomEvent {
    public IMMessage mMessage;
    public String action;

    public TransferCustomEvent(IMMessage message, String action) {
        this.mMessage = message;
        this.action = action;
    }
}
