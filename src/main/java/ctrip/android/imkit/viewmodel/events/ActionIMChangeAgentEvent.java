package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imkit.viewmodel.ImkitChatMessage;

/**
 * Asks the chat page to change to another agent; failedReason and imkitChatMessage name the
 * failed transfer it follows.
 */
public class ActionIMChangeAgentEvent {
    public boolean changeAgent;
    public String failedReason;
    public ImkitChatMessage imkitChatMessage;

    public ActionIMChangeAgentEvent(boolean changeAgent) {
        this.changeAgent = changeAgent;
    }
}
