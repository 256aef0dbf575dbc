package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * The "转发" action of a message's long-press menu.
 */
public class ActionForwardMessageEvent {
    public IMMessage ctChatMessage;

    public ActionForwardMessageEvent(IMMessage ctChatMessage) {
        this.ctChatMessage = ctChatMessage;
    }
}
