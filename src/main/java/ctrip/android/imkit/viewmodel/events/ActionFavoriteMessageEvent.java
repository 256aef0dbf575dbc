package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * "Favorite" was picked in a message's long-press menu.
 */
public class ActionFavoriteMessageEvent {
    public IMMessage ctChatMessage;

    public ActionFavoriteMessageEvent(IMMessage ctChatMessage) {
        this.ctChatMessage = ctChatMessage;
    }
}
