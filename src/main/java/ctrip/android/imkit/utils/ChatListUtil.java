package ctrip.android.imkit.utils;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import ctrip.android.imkit.dependent.ChatH5Util;
import ctrip.android.imkit.viewmodel.ChatListModel;
import ctrip.android.imlib.sdk.db.store.CTChatGroupMemberDbStore;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMFileMessage;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMTextMessage;

/**
 * Rows of the conversation list (by their type: chat, groupchat, notify, pubcov, pubbox) and the
 * pages reached from the list and chats.
 */
public class ChatListUtil {
    private static final String SERVICE_PAGE_URL = "/rn_service/_crn_config?CRNModuleName=rn_service&CRNType=1";

    /** Opens the customer service page. */
    public static void gotoServicePageRN(Context context) {
        ChatH5Util.openUrl(context, SERVICE_PAGE_URL);
    }

    public static boolean isIMChat(String type) {
        return "chat".equalsIgnoreCase(type) || "groupchat".equalsIgnoreCase(type);
    }

    public static boolean isNotifyMsg(String type) {
        return "notify".equalsIgnoreCase(type);
    }

    public static boolean isPubCov(String type) {
        return "pubcov".equalsIgnoreCase(type);
    }

    public static boolean isPubBox(String type) {
        return "pubbox".equalsIgnoreCase(type);
    }

    /**
     * The row's summary of message (its text, or what kind of message it is); the row takes the
     * message's id.
     */
    public static IMTextMessage appendMessage(ChatListModel model, IMMessage message) {
        if (message == null) {
            return null;
        }
        if (model != null) {
            model.setMsgID(message.getMessageId());
        }
        IMMessageContent content = message.getContent();
        String text;
        if (content instanceof IMTextMessage) {
            text = ((IMTextMessage) content).getText();
        } else if (content instanceof IMCustomSysMessage) {
            text = ((IMCustomSysMessage) content).getTitle();
        } else if (content instanceof IMCustomMessage) {
            try {
                text = new JSONObject(((IMCustomMessage) content).getContent()).optString("title");
            } catch (Exception e) {
                text = "";
            }
        } else if (content instanceof IMAudioMessage) {
            text = "[语音]";
        } else if (content instanceof IMFileMessage) {
            text = "[文件]";
        } else {
            text = Constants.UNKNOWN_MESSAGE_TIP;
        }
        return new IMTextMessage(text == null ? "" : text);
    }

    /** The name of who sent the conversation's last message (in a group chat), or empty. */
    public static String getNickName(IMConversation conversation) {
        IMMessage last = conversation == null ? null : conversation.getChatMessage();
        if (last == null || TextUtils.isEmpty(last.getSenderJId())) {
            return "";
        }
        IMGroupMember member = CTChatGroupMemberDbStore.instance().getGrogupMember(conversation.getPartnerId(), last.getSenderJId());
        return member != null && member.getDisPlayPersonName() != null ? member.getDisPlayPersonName() : "";
    }
}
