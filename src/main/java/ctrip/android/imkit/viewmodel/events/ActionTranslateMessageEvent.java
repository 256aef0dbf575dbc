package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * The translate (or hide translation) action of a message's long-press menu.
 */
public class ActionTranslateMessageEvent {
    public IMMessage message;
    public ChatMessageManager.PopActions action;

    public ActionTranslateMessageEvent(IMMessage message, ChatMessageManager.PopActions action) {
        this.message = message;
        this.action = action;
    }
}
