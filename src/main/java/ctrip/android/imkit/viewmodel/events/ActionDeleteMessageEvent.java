package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * The "删除" action of a message's long-press menu.
 */
public class ActionDeleteMessageEvent {
    public IMMessage ctChatMessage;

    public ActionDeleteMessageEvent(IMMessage ctChatMessage) {
        this.ctChatMessage = ctChatMessage;
    }
}
