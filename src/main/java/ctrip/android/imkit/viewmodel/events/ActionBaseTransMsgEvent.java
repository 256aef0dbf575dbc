package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * Asks the holder that shows message to translate it (or hide its translation).
 */
public class ActionBaseTransMsgEvent {
    public IMMessage message;
    public ChatMessageManager.PopActions action;
    /** A retry after a failed translation. */
    public boolean retry;

    public ActionBaseTransMsgEvent(IMMessage message, ChatMessageManager.PopActions action, boolean retry) {
        this.message = message;
        this.action = action;
        this.retry = retry;
    }
}
