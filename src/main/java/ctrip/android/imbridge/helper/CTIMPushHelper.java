package ctrip.android.imbridge.helper;

import android.content.Context;

/**
 * The host's chat notifications: a chat page that opens clears the notifications of its chat.
 */
public abstract class CTIMPushHelper {
    public abstract void cancelNotification(Context context, String chatId);
}
