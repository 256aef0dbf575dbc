package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * A service notice (action code) came in a chat: the chat moves between robot and agent.
 */
public class ForwardCustomEvent {
    public IMMessage mMessage;
    public String action;

    public ForwardCustomEvent(IMMessage message, String action) {
        this.mMessage = message;
        this.action = action;
    }
}
