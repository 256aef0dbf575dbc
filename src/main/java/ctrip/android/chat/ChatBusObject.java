/*
 * Answers bus calls under the "chat" host. doDataJob strips the host from the name and picks a job
 * case-insensitively. Only the login check and the conversation list return a value; every other
 * name returns null. Sharing parses the picked partners, builds one card payload, and saves and
 * sends a copy to each partner. It counts the send callbacks down under a lock, so the listener is
 * told on the UI thread when the count reaches zero.
 */
package ctrip.android.chat;

import android.content.Context;
import android.text.TextUtils;

import org.jivesoftware.smack.packet.id.StanzaIdUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.bus.BusObject;
import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.callback.IMSendMessageCallBack;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.manager.IMLoginManager;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.msg.IMChatService;
import ctrip.android.imlib.sdk.utils.ThreadUtils;
import ctrip.business.share.CTShareModel;
import ctrip.business.share.util.CTShareConfig;

/**
 * The chat's bus calls: "chat/imLogin" signs the chat in as the app's user, "chat/bIMUser"
 * tells whether it is, "chat/getLatestConversationOnJson" lists the latest chats (JSON array of
 * {partnerId, title, avatar, type, bizType}) and "chat/jumpSharePage" shares a page into the
 * chats picked from that list. The chat has no hybrid (H5) business jobs.
 */
public class ChatBusObject extends BusObject {
    /**
     * Written under "action" in every shared card's content.
     */
    private static final String SHARE_ACTION = "CBZ_SHARE";

    /**
     * Registers under host "chat", so Bus routes names such as "chat/jumpSharePage" here.
     */
    public ChatBusObject() {
        super("chat");
    }

    @Override
    public Object doDataJob(Context context, String bizName, Object... args) {
        // Takes the text after the first slash; with no slash indexOf gives -1, so "chat/imLogin"
        // and "imLogin" both become "imLogin". A null name becomes empty and matches no job.
        String biz = bizName == null ? "" : bizName.substring(bizName.indexOf('/') + 1);
        if ("imLogin".equalsIgnoreCase(biz)) {
            // No result callback is passed and null is returned, so the caller does not learn
            // whether login worked.
            IMLoginManager.instance().login(CTIMHelperHolder.getUserHelper().getLoginInfo(), null);
        } else if ("bIMUser".equalsIgnoreCase(biz)) {
            return IMSDK.getService(IMLoginService.class).isLogined();
        } else if ("getLatestConversationOnJson".equalsIgnoreCase(biz)) {
            // A missing or non-Integer first argument gives limit 0, which is passed to the store
            // as it is.
            int limit = args.length > 0 && args[0] instanceof Integer ? (Integer) args[0] : 0;
            return latestConversations(limit);
        } else if ("jumpSharePage".equalsIgnoreCase(biz)) {
            // Arguments are taken by position; a missing or wrongly typed one becomes null, and
            // share reports a null model as failure.
            CTShareModel shareModel = args.length > 0 && args[0] instanceof CTShareModel ? (CTShareModel) args[0] : null;
            CTShareConfig.CTIMShareResultListener listener = args.length > 1 && args[1] instanceof CTShareConfig.CTIMShareResultListener
                    ? (CTShareConfig.CTIMShareResultListener) args[1] : null;
            String conversations = args.length > 2 && args[2] instanceof String ? (String) args[2] : null;
            share(shareModel, listener, conversations);
        }
        return null;
    }

    /**
     * Turns each stored conversation into one JSON object. If a put fails, the item is still added
     * with the fields put before the failure.
     */
    private static JSONArray latestConversations(int limit) {
        JSONArray list = new JSONArray();
        for (IMConversation conversation : CTChatConversationDbStore.instance().conversations(limit)) {
            JSONObject item = new JSONObject();
            try {
                item.put("partnerId", conversation.getPartnerId());
                item.put("title", conversation.getDisplayTitle());
                item.put("avatar", conversation.getAvatarUrl());
                item.put("type", conversation.getType());
                item.put("bizType", conversation.getBizType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            list.put(item);
        }
        return list;
    }

    /**
     * Accepts a JSON array whose items are objects with "partnerId" or plain ids, or a single such
     * value. For example, [{"partnerId":"a"},"b"] gives [a, b], and a number 12 gives ["12"].
     * Objects with a missing or empty partnerId are skipped.
     */
    private static List<String> pickedPartners(String conversations) {
        List<String> partners = new ArrayList<>();
        if (TextUtils.isEmpty(conversations)) {
            return partners;
        }
        try {
            Object parsed = new org.json.JSONTokener(conversations).nextValue();
            // A lone value is wrapped in a one-item array so the same loop handles both forms.
            JSONArray array = parsed instanceof JSONArray ? (JSONArray) parsed : new JSONArray().put(parsed);
            for (int i = 0; i < array.length(); i++) {
                Object item = array.get(i);
                String partnerId = item instanceof JSONObject ? ((JSONObject) item).optString("partnerId") : String.valueOf(item);
                if (!TextUtils.isEmpty(partnerId)) {
                    partners.add(partnerId);
                }
            }
        } catch (JSONException e) {
            // On malformed JSON, the ids gathered before the error are kept and returned.
            e.printStackTrace();
        }
        return partners;
    }

    /**
     * Sends the shared page (title, text, link, picture) as a card into each picked chat; each is
     * kept in its chat, and the listener hears whether all went.
     */
    private static void share(CTShareModel shareModel, final CTShareConfig.CTIMShareResultListener listener, String conversations) {
        final List<String> partners = pickedPartners(conversations);
        // Fails at once, on the caller's thread rather than the UI thread, when nothing can be
        // sent.
        if (shareModel == null || partners.isEmpty()) {
            if (listener != null) {
                listener.onIMShareResult(false);
            }
            return;
        }
        // The payload is built once, as {title, action, ext:{message, url, image}}, and each
        // message gets its own string copy.
        JSONObject content = new JSONObject();
        JSONObject ext = new JSONObject();
        try {
            ext.put("message", shareModel.getMessage());
            ext.put("url", shareModel.getWebpageUrl());
            ext.put("image", shareModel.getImageUrl());
            content.put("title", shareModel.getTitle());
            content.put("action", SHARE_ACTION);
            content.put("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // One-element arrays let the callbacks change the counters. With three partners answering
        // success, failure, success, pending goes 2, 1, 0 and allSent goes true, false, false, so
        // the listener gets false.
        final int[] pending = {partners.size()};
        final boolean[] allSent = {true};
        String me = IMSDK.getService(IMLoginService.class).currentAccount();
        for (String partnerId : partners) {
            IMConversation conversation = CTChatConversationDbStore.instance().conversationForId(partnerId);
            IMMessage message = new IMMessage();
            // A fresh local id for each message keeps the saved copies apart.
            message.setLocalId(StanzaIdUtil.newStanzaId());
            message.setPartnerJId(partnerId);
            message.setSenderJId(me);
            // A chat counts as a group chat only when its stored conversation has type
            // "groupchat". An unknown partner gets a one-to-one chat and no bizType.
            message.setConversationType(conversation != null && "groupchat".equalsIgnoreCase(conversation.getType())
                    ? ConversationType.GROUP_CHAT : ConversationType.CHAT);
            if (conversation != null) {
                message.setBizType(String.valueOf(conversation.getBizType()));
            }
            message.setContent(new IMCustomMessage(content.toString()));
            long now = System.currentTimeMillis();
            message.setSentTime(now);
            message.setReceivedTime(now);
            message.setSendStatus(MessageSendStatus.SENDING);
            // Saved as SENDING before the send, so the card appears in the chat at once; the
            // callback saves it again with the final status.
            IMSDK.getService(IMConversationService.class).saveMessageToLocal(message, null, true);
            IMSDK.getService(IMChatService.class).sendMessage(message, new IMSendMessageCallBack() {
                @Override
                public void onSent(IMMessage sent, IMResultCallBack.ErrorCode errorCode, String error) {
                    boolean success = errorCode == IMResultCallBack.ErrorCode.SUCCESS;
                    sent.setSendStatus(success ? MessageSendStatus.SENT : MessageSendStatus.ERROR);
                    IMSDK.getService(IMConversationService.class).saveMessageToLocal(sent, null, false);
                    // Callbacks may arrive on other threads, so the AND and the decrement share
                    // one lock and no reply is lost.
                    synchronized (pending) {
                        allSent[0] &= success;
                        // Only the reply that brings the count to zero notifies. With a null
                        // listener, the messages are still sent and their status saved.
                        if (--pending[0] == 0 && listener != null) {
                            // The result is copied before posting, so the UI-thread task does not
                            // read the shared array.
                            final boolean result = allSent[0];
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onIMShareResult(result);
                                }
                            });
                        }
                    }
                }
            });
        }
    }
}
