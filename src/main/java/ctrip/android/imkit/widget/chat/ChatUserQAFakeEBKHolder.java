package ctrip.android.imkit.widget.chat;

import android.content.Context;

/**
 * The question card a supplier's (EBK) chat makes on the device: a title and its questions, as
 * the real-time FAQ row shows them (sharing that row's cache of parsed cards).
 */
public class ChatUserQAFakeEBKHolder extends ChatUserTourQAHolder {

    public ChatUserQAFakeEBKHolder(Context context, boolean self) {
        super(context, self);
    }
}
