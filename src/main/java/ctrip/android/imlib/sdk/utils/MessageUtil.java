package ctrip.android.imlib.sdk.utils;

import org.json.JSONObject;

import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMTextMessage;

/**
 * A message as the chat server carries it (its XMPP body).
 */
public class MessageUtil {

    /**
     * The body of the message: its text, a custom message's JSON content, a system notice's title;
     * empty for other bodies.
     */
    public static String getXmppMessageBody(IMMessage message, boolean forSend) {
        IMMessageContent content = message == null ? null : message.getContent();
        if (content instanceof IMTextMessage) {
            return ((IMTextMessage) content).getText();
        }
        if (content instanceof IMCustomMessage) {
            return ((IMCustomMessage) content).getContent();
        }
        if (content instanceof IMCustomSysMessage) {
            return ((IMCustomSysMessage) content).getTitle();
        }
        return "";
    }

    /**
     * The message type a custom message's JSON content names ("msgtype"), or empty.
     */
    public static String getXmppMessageType(IMMessage message) {
        IMMessageContent content = message == null ? null : message.getContent();
        if (!(content instanceof IMCustomMessage)) {
            return "";
        }
        try {
            return new JSONObject(((IMCustomMessage) content).getContent()).optString("msgtype");
        } catch (Exception e) {
            return "";
        }
    }
}
