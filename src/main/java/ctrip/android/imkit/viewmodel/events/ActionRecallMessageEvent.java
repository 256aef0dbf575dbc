package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * The "撤回" action of a message's long-press menu.
 */
public class ActionRecallMessageEvent {
    public IMMessage ctChatMessage;

    public ActionRecallMessageEvent(IMMessage ctChatMessage) {
        this.ctChatMessage = ctChatMessage;
    }
}
