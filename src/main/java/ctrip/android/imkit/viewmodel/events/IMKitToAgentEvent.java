package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imkit.viewmodel.ImkitChatMessage;

/**
 * Asks the AI chat page to hand the chat to a human agent again after a failed transfer, from the
 * notice originMsg.
 */
public class IMKitToAgentEvent {
    private final String reason;
    private final ImkitChatMessage originMsg;

    public IMKitToAgentEvent(String reason, ImkitChatMessage originMsg) {
        this.reason = reason;
        this.originMsg = originMsg;
    }

    public String getReason() {
        return reason;
    }

    public ImkitChatMessage getOriginMsg() {
        return originMsg;
    }
}
