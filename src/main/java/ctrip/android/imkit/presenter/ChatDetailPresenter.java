/*
 * Keeps the chat page's message list in memory and redraws the page from it. Messages come from
 * four places: the conversation store (first load, older pages, new arrivals), server pulls, the
 * user's own sends, and messages made only on the device (tips, waiting cards). Each source merges
 * into the messages list, re-sorts it by timeOf, and passes a copy to view.resetAllMessages. An
 * own send is written to the store as SENDING and shown at once; when the chat service answers,
 * its status is set to SENT or ERROR on the UI thread. initChatInfo must run before loading,
 * because every load returns early while partnerId is empty. registerEvent and unregisterEvent
 * (also called from clean) should be paired.
 */
package ctrip.android.imkit.presenter;

import android.text.TextUtils;
import android.view.View;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.jivesoftware.smack.packet.id.StanzaIdUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ctrip.android.imbridge.model.image.CTIMImageInfo;
import ctrip.android.imbridge.model.image.CTIMVideoInfo;
import ctrip.android.imbridge.model.map.MapModel;
import ctrip.android.imbridge.model.voip.VoIPResultType;
import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.dependent.ChatUserManager;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.mbconfig.SpecialNickConfig;
import ctrip.android.imkit.viewmodel.CTChatMessageSendCallBack;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.UIMessageParams;
import ctrip.android.imkit.viewmodel.events.ActionCheckRcvEvent;
import ctrip.android.imkit.viewmodel.events.GetConversationEvent;
import ctrip.android.imkit.utils.IMPlusUtil;
import ctrip.android.imkit.widget.chat.ChatWaitingMessageHolder;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.callback.IMSendMessageCallBack;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.manager.EventBusManager;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMFileMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMTextMessage;
import ctrip.android.imlib.sdk.model.IMThreadInfo;
import ctrip.android.imlib.sdk.model.IMUserInfo;
import ctrip.android.imlib.sdk.msg.IMChatService;
import ctrip.android.imlib.sdk.msg.MediaMessageManager;
import ctrip.android.imlib.sdk.user.IMUserService;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtils;

/**
 * Presenter of a chat page. Messages are kept on the device (the chat's message store): the page
 * shows them oldest first, a page at a time. A sent message is kept and shown at once, then handed
 * to the chat service; without a connection to the chat server it fails and offers a resend.
 */
public class ChatDetailPresenter implements ChatDetailContact.IPresenter {
    /**
     * Toast text for every action that needs the chat server.
     */
    private static final String SEND_FAILED_TIP = "网络连接失败，请稍后重试";

    private final ChatDetailContact.IView view;
    /**
     * The list the page shows, oldest first after every change. getOriginMessages hands out this
     * same list, not a copy.
     */
    private final List<ImkitChatMessage> messages = new ArrayList<>();
    /**
     * Cache of sender user info by uid, filled by userInfoFor and emptied by clearUserInfoMap.
     */
    private final Map<String, ChatUserManager.ChatUserInfo> userInfoMap = new HashMap<>();
    private String partnerId;
    private ConversationType conversationType = ConversationType.CHAT;
    /**
     * Used for every store read except the first load. initChatInfo replaces it only with a
     * positive size.
     */
    private int pageSize = 20;
    /**
     * Set by setPageOnShow and cleared by clean. checkPreShareMessage only acts while it is true.
     */
    private boolean pageOnShow;
    /**
     * Keeps registration with the event bus paired, so repeated registerEvent or unregisterEvent
     * calls do nothing.
     */
    private boolean eventRegistered;

    public ChatDetailPresenter(ChatDetailContact.IView view) {
        this.view = view;
    }

    @Override
    public ChatDetailContact.IView getView() {
        return view;
    }

    @Override
    public String getPartnerId() {
        return partnerId;
    }

    @Override
    public String getSessionId() {
        return view.getSessionId();
    }

    @Override
    public SpecialNickConfig.SpecialNickModel specializeMsgSenderNick() {
        return view.specializeMsgSenderNick();
    }

    @Override
    public void initChatInfo(int pageSize, String chatId, ConversationType conversationType) {
        // A size of 0 or less keeps the previous value. For example, initChatInfo(0, ...) on a new
        // presenter keeps 20.
        this.pageSize = pageSize > 0 ? pageSize : this.pageSize;
        this.partnerId = chatId;
        // A null type falls back to CHAT. This type is stamped on every message newOwnMessage
        // builds.
        this.conversationType = conversationType == null ? ConversationType.CHAT : conversationType;
    }

    @Override
    public void registerEvent() {
        if (!eventRegistered) {
            EventBusManager.register(this);
            eventRegistered = true;
        }
    }

    @Override
    public void unregisterEvent() {
        if (eventRegistered) {
            EventBusManager.unregister(this);
            eventRegistered = false;
        }
    }

    /**
     * Messages came in: the latest ones kept for this chat are shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActionCheckRcvEvent event) {
        if (!TextUtils.isEmpty(partnerId)) {
            // A null anchor asks for the newest pageSize messages of this chat. They are merged by
            // appendReceiveMessage, so ones already shown are replaced rather than duplicated.
            appendReceiveMessage(IMSDK.getService(IMConversationService.class).messagesInConversation(partnerId, null, pageSize));
        }
    }

    private String myUid() {
        return IMSDK.getService(IMLoginService.class).currentAccount();
    }

    /**
     * A message that is already an ImkitChatMessage is reused as the same object, so the user info
     * set below lands on the caller's instance. Other messages are copied field by field into a
     * new ImkitChatMessage.
     */
    private ImkitChatMessage toChatMessage(IMMessage message) {
        ImkitChatMessage chatMessage;
        if (message instanceof ImkitChatMessage) {
            chatMessage = (ImkitChatMessage) message;
        } else {
            chatMessage = new ImkitChatMessage();
            chatMessage.setMessageId(message.getMessageId());
            chatMessage.setLocalId(message.getLocalId());
            chatMessage.setPartnerJId(message.getPartnerJId());
            chatMessage.setSenderJId(message.getSenderJId());
            chatMessage.setConversationType(message.getConversationType());
            chatMessage.setContent(message.getContent());
            chatMessage.setSentTime(message.getSentTime());
            chatMessage.setReceivedTime(message.getReceivedTime());
            chatMessage.setSendStatus(message.getSendStatus());
            chatMessage.setFromTCP(message.getFromTCP());
            chatMessage.setThreadId(message.getThreadId());
            chatMessage.setBizType(message.getBizType());
            chatMessage.setSource(message.getSource());
        }
        // User info is only filled when missing. clearUserInfoMap nulls it, so the next conversion
        // fetches it again.
        if (chatMessage.getUserInfo() == null) {
            chatMessage.setUserInfo(userInfoFor(chatMessage.getSenderJId()));
        }
        return chatMessage;
    }

    /**
     * Returns null for an empty uid or a user the service does not know. Unknown users are not
     * cached, so they are looked up again each time. userName and nickName both take the nick.
     */
    private ChatUserManager.ChatUserInfo userInfoFor(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        ChatUserManager.ChatUserInfo info = userInfoMap.get(uid);
        if (info == null) {
            IMUserInfo user = IMSDK.getService(IMUserService.class).userInfo(uid);
            if (user == null) {
                return null;
            }
            info = new ChatUserManager.ChatUserInfo();
            info.userName = user.getNick();
            info.nickName = user.getNick();
            info.avatar = user.getPortraitUrl();
            userInfoMap.put(uid, info);
        }
        return info;
    }

    /**
     * Sort key: received time when positive, else sent time. For example, received 0 and sent 1000
     * gives 1000.
     */
    private static long timeOf(IMMessage message) {
        return message.getReceivedTime() > 0 ? message.getReceivedTime() : message.getSentTime();
    }

    private void sortMessages() {
        // Collections.sort is stable, so messages with equal times keep the order in which they
        // were added.
        Collections.sort(messages, new Comparator<ImkitChatMessage>() {
            @Override
            public int compare(ImkitChatMessage a, ImkitChatMessage b) {
                return Long.compare(timeOf(a), timeOf(b));
            }
        });
    }

    private void showMessages(boolean loadMoreEnable, boolean scrollToBottom) {
        // The view gets a copy, so later changes to messages do not change its list until the next
        // redraw.
        view.resetAllMessages(new ArrayList<>(messages), loadMoreEnable, scrollToBottom, false);
    }

    /**
     * Older messages exist when the store holds at least one message before the oldest shown one.
     * An empty list gives false. The result enables or disables loading more.
     */
    private boolean hasOlderMessages() {
        return !messages.isEmpty() && !IMSDK.getService(IMConversationService.class)
                .messagesInConversation(partnerId, messages.get(0), 1).isEmpty();
    }

    @Override
    public void loadChatMessages(int limit) {
        if (TextUtils.isEmpty(partnerId)) {
            return;
        }
        // When the view does not show history, no stored message is loaded. The limit is raised to
        // at least 1, so a limit of 0 still reads the newest message.
        List<IMMessage> kept = view.checkShowHistoryMessage()
                ? IMSDK.getService(IMConversationService.class).messagesInConversation(partnerId, null, Math.max(limit, 1))
                : new ArrayList<IMMessage>();
        // Shown messages that the store does not hold were made on the device. They are kept
        // across the reload, because the store cannot supply them again.
        List<ImkitChatMessage> local = new ArrayList<>();
        for (ImkitChatMessage shown : messages) {
            if (!isKept(shown)) {
                local.add(toChatMessage(shown));
            }
        }
        // The list is rebuilt as stored messages plus the device-made ones, then sorted into one
        // timeline.
        messages.clear();
        for (IMMessage message : kept) {
            messages.add(toChatMessage(message));
        }
        messages.addAll(local);
        sortMessages();
        showMessages(hasOlderMessages(), true);
        // The view is told only about messages read from the store, not about the device-made ones
        // kept above.
        view.onMessageFirstLoad(new ArrayList<IMMessage>(kept));
    }

    /**
     * Matches by isSameMessage, not by object identity.
     */
    private static boolean containsSame(List<? extends IMMessage> list, IMMessage message) {
        for (IMMessage item : list) {
            if (item.isSameMessage(message)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each call reads the whole conversation from the store and checks the message against it.
     */
    private boolean isKept(IMMessage message) {
        List<IMMessage> all = IMSDK.getService(IMConversationService.class).messagesInConversation(partnerId, null, Integer.MAX_VALUE);
        return containsSame(all, message);
    }

    @Override
    public void loadMoreChatMessages() {
        // With nothing shown there is no oldest message to page from, so only the pull indicator
        // is stopped.
        if (messages.isEmpty()) {
            view.ptrComplete();
            return;
        }
        // Up to pageSize messages older than the oldest shown one. Any already in the list are
        // skipped, so a repeated pull adds nothing twice.
        List<IMMessage> older = IMSDK.getService(IMConversationService.class).messagesInConversation(partnerId, messages.get(0), pageSize);
        for (IMMessage message : older) {
            if (!containsSame(messages, message)) {
                messages.add(toChatMessage(message));
            }
        }
        sortMessages();
        // No scroll: the user stays at the top, where the older page was added.
        showMessages(hasOlderMessages(), false);
        view.ptrComplete();
    }

    @Override
    public List<ImkitChatMessage> getOriginMessages() {
        return messages;
    }

    @Override
    public void loadConversationInfo(boolean refreshView) {
        // The event is posted only when the store has the conversation and refreshView is true.
        IMConversation conversation = CTChatConversationDbStore.instance().conversationForId(partnerId);
        if (conversation != null && refreshView) {
            EventBusManager.post(new GetConversationEvent(conversation));
        }
    }

    @Override
    public void loadUserInfo() {
        IMUserInfo user = IMSDK.getService(IMUserService.class).userInfo(partnerId);
        IMConversation conversation = CTChatConversationDbStore.instance().conversationForId(partnerId);
        // Needs the user, the stored conversation and a non-empty nick. Otherwise nothing is
        // posted.
        if (user == null || conversation == null || TextUtils.isEmpty(user.getNick())) {
            return;
        }
        conversation.setTitle(user.getNick());
        // An empty portrait URL keeps the conversation's current avatar.
        if (!TextUtils.isEmpty(user.getPortraitUrl())) {
            conversation.setAvatarUrl(user.getPortraitUrl());
        }
        EventBusManager.post(new GetConversationEvent(conversation));
    }

    @Override
    public void loadGroupChatInfo() {
        loadConversationInfo(true);
    }

    @Override
    public void clearUserInfoMap() {
        // toChatMessage only fills user info that is missing, so it must be nulled here for new
        // user data to be fetched.
        userInfoMap.clear();
        for (ImkitChatMessage message : messages) {
            message.setUserInfo(null);
        }
    }

    @Override
    public void setPageOnShow(boolean onShow) {
        this.pageOnShow = onShow;
    }

    @Override
    public void markAsReadLocal(boolean all) {
        if (!TextUtils.isEmpty(partnerId)) {
            // The whole conversation is marked read in the store, whatever the all argument says.
            CTChatMessageDbStore.instance().markMessagesReadForConversation(partnerId);
        }
    }

    /** Read receipts go over the chat connection; without one the partner is not told. */
    @Override
    public void markAsReadToServer() {
    }

    /**
     * The page shows again: messages kept while it was hidden are added.
     */
    @Override
    public void checkPreShareMessage() {
        // Only acts while the page is shown and a chat is set. The newest page is merged, so
        // messages already shown are not duplicated.
        if (!pageOnShow || TextUtils.isEmpty(partnerId)) {
            return;
        }
        List<IMMessage> latest = IMSDK.getService(IMConversationService.class).messagesInConversation(partnerId, null, pageSize);
        appendReceiveMessage(latest);
    }

    @Override
    public void clean() {
        // Stops event delivery and marks the page hidden. The message list and user cache stay as
        // they are.
        unregisterEvent();
        pageOnShow = false;
    }

    @Override
    public void updateConversationBlockStatus(boolean block) {
        IMConversation conversation = CTChatConversationDbStore.instance().conversationForId(partnerId);
        if (conversation != null) {
            conversation.setIsBlock(block);
        }
    }

    @Override
    public void actionDeleteMessage(IMMessage message) {
        if (message == null) {
            return;
        }
        // The message is removed from the store first. Then every shown copy is removed, walking
        // backwards so that a removal does not shift an index still to be checked.
        CTChatMessageDbStore.instance().deleteMessage(message);
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).isSameMessage(message)) {
                messages.remove(i);
            }
        }
        showMessages(hasOlderMessages(), false);
    }

    @Override
    public void addExtendMessages(List<IMMessage> extendMessages) {
        // Extra messages take the same merge path as received ones.
        appendReceiveMessage(extendMessages);
    }

    @Override
    public void appendReceiveMessage(List<IMMessage> received) {
        // A null or empty batch returns before any redraw.
        if (received == null || received.isEmpty()) {
            return;
        }
        // Read before merging: the page scrolls to the new messages only if the user was already
        // at the newest one.
        final boolean atBottom = view.isNewestMessageShow();
        for (IMMessage message : received) {
            // Messages for other chats are skipped. Partner ids are compared ignoring case.
            if (message == null || !StringUtil.equalsIgnoreCase(message.getPartnerJId(), partnerId)) {
                continue;
            }
            // A message already shown is replaced in its place, for example when its status
            // changes. A new one is appended, and the sort below puts it in time order.
            boolean replaced = false;
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).isSameMessage(message)) {
                    messages.set(i, toChatMessage(message));
                    replaced = true;
                    break;
                }
            }
            if (!replaced) {
                messages.add(toChatMessage(message));
            }
        }
        sortMessages();
        showMessages(hasOlderMessages(), atBottom);
    }

    @Override
    public void checkC2CTipRelations(String errorCode, String errorMsg) {
        // The error shows as a device-made system tip, with the error code as its action. An empty
        // message adds no tip.
        if (!TextUtils.isEmpty(errorMsg)) {
            addUICustomSysMessage(errorMsg, errorCode, null, true);
        }
    }

    /** Rooms come from the hotel's server, which cannot be reached. */
    @Override
    public void pickHotelRoom() {
        ChatCommonUtil.showToast(SEND_FAILED_TIP);
    }

    /** The business lines to switch to come from the chat server, which cannot be reached. */
    @Override
    public void switchBizLayer() {
        ChatCommonUtil.showToast(SEND_FAILED_TIP);
    }

    /** Typing states go over the chat connection; without one nothing is sent. */
    @Override
    public void sendTypingMessageToUserId(String userId, int typingStatus) {
    }

    /**
     * A new message from the current account, with a fresh stanza id as its local id and both
     * times set to now. Callers change the sender, status or times when the message is not a real
     * send.
     */
    private ImkitChatMessage newOwnMessage(IMMessageContent content) {
        ImkitChatMessage message = new ImkitChatMessage();
        message.setLocalId(StanzaIdUtil.newStanzaId());
        message.setPartnerJId(partnerId);
        message.setSenderJId(myUid());
        message.setConversationType(conversationType);
        message.setContent(content);
        long now = System.currentTimeMillis();
        message.setSentTime(now);
        message.setReceivedTime(now);
        message.setSendStatus(MessageSendStatus.SENDING);
        return message;
    }

    /**
     * Keeps and shows the message, then hands it to the chat service; its status follows the
     * outcome.
     */
    private void sendMessage(final ImkitChatMessage message) {
        // When the chat is stopped, only a toast is shown: nothing is stored or listed.
        if (view.chatStopped()) {
            view.showToastWhenChatStopped();
            return;
        }
        // Exactly one party prepares the message: the open page's registered callback if there is
        // one, otherwise the view.
        final CTChatMessageSendCallBack sendCallBack = ChatMessageManager.instance().getMessageSendCallBack(partnerId);
        if (sendCallBack != null) {
            sendCallBack.prepareSend(message);
        } else {
            view.setMessageParams(message);
        }
        message.setSendStatus(MessageSendStatus.SENDING);
        // Written to the store as SENDING before the network call, so a failed message stays kept
        // and can be resent.
        IMSDK.getService(IMConversationService.class).saveMessageToLocal(message, null, true);
        appendOwn(message);
        // The result may arrive on another thread. It is moved to the UI thread before the list
        // and view are touched.
        IMSDK.getService(IMChatService.class).sendMessage(message, new IMSendMessageCallBack() {
            @Override
            public void onSent(final IMMessage sent, final IMResultCallBack.ErrorCode errorCode, String error) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any error code other than SUCCESS marks the message ERROR, which is the
                        // state that offers a resend.
                        MessageSendStatus status = errorCode == IMResultCallBack.ErrorCode.SUCCESS ? MessageSendStatus.SENT : MessageSendStatus.ERROR;
                        message.setSendStatus(status);
                        // Writes the final status to the store; the in-memory message already
                        // holds it.
                        CTChatMessageDbStore.instance().insertMessage(message, true);
                        if (sendCallBack != null) {
                            sendCallBack.messageSent(message, status);
                        }
                        // The message object is already in the list, so a redraw shows its new
                        // status without another merge.
                        showMessages(hasOlderMessages(), false);
                    }
                });
            }
        });
    }

    private void appendOwn(ImkitChatMessage message) {
        // Own messages always get user info and scroll the page to the bottom.
        message.setUserInfo(userInfoFor(message.getSenderJId()));
        messages.add(message);
        sortMessages();
        showMessages(hasOlderMessages(), true);
    }

    @Override
    public void sendTextMessage(String text) {
        // Empty text sends nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        sendMessage(newOwnMessage(new IMTextMessage(text)));
    }

    @Override
    public void sendAtMessage(String atElement, Collection<String> atList) {
        // Only the at element text is sent, as a plain text message.
        sendTextMessage(atElement);
    }

    private void reportMediaUnsent() {
        ChatCommonUtil.showToast(SEND_FAILED_TIP);
    }

    /** Pictures are uploaded to the chat server before sending, which cannot be reached. */
    @Override
    public void sendImageMessage(List<CTIMImageInfo> images) {
        if (images != null && !images.isEmpty()) {
            reportMediaUnsent();
        }
    }

    /** Videos are uploaded to the chat server before sending, which cannot be reached. */
    @Override
    public void sendVideoRecordMessage(List<CTIMVideoInfo> videos) {
        if (videos != null && !videos.isEmpty()) {
            reportMediaUnsent();
        }
    }

    /**
     * A pasted image gets the same failure toast as other media.
     */
    @Override
    public void sendPasteImageMessage(IMMessage message) {
        if (message != null) {
            reportMediaUnsent();
        }
    }

    /** A place is sent as a map card made on the chat server, which cannot be reached. */
    @Override
    public void sendLocationMessage(MapModel model) {
        if (model != null) {
            reportMediaUnsent();
        }
    }

    @Override
    public void sendAudioMessage(float duration, String path) {
        // Audio sent without the transcoded flag.
        sendAudioMessage(duration, path, false);
    }

    @Override
    public void sendAudioMessage(float duration, String path, boolean transcoded) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        IMAudioMessage audio = new IMAudioMessage();
        audio.setPath(path);
        // Rounded to whole seconds, with at least 1. For example, 0.4 gives 1 and 2.6 gives 3.
        audio.setDuration(Math.max(1, Math.round(duration)));
        sendMessage(newOwnMessage(audio));
    }

    @Override
    public void sendSpeechMessage(int duration, String path, String text) {
        // A transcript is preferred and goes out as text. Without one, the recording is sent as
        // audio.
        if (!TextUtils.isEmpty(text)) {
            sendTextMessage(text);
        } else {
            sendAudioMessage(duration, path, true);
        }
    }

    @Override
    public void sendShortCutPhrase(String phrase) {
        sendTextMessage(phrase);
    }

    @Override
    public void sendFileMessage(ConversationType type, String chatId, String fileName, long fileSize, String path) {
        // An empty path sends nothing. The type and chatId arguments are not read; the message
        // goes to this chat.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        IMFileMessage file = new IMFileMessage();
        file.setFileName(fileName);
        file.setFileSize(fileSize);
        file.setFilePath(path);
        sendMessage(newOwnMessage(file));
    }

    /**
     * Builds the custom message body {"title", "action", "ext"}, with a null ext becoming {}.
     * Android's JSONObject drops a key whose value is null, so a null title or action leaves that
     * key out.
     */
    private static String customContent(String title, String action, JSONObject ext) {
        JSONObject content = new JSONObject();
        try {
            content.put("title", title);
            content.put("action", action);
            content.put("ext", ext == null ? new JSONObject() : ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content.toString();
    }

    @Override
    public void sendCustomMessage(String title, String action, JSONObject ext) {
        sendMessage(newOwnMessage(new IMCustomMessage(customContent(title, action, ext))));
    }

    @Override
    public void sendCustomMessage(String title, String action, JSONObject ext, ImkitChatMessage.SpecialUIMsgType uiMsgType) {
        // Sent exactly like the three-argument form.
        sendCustomMessage(title, action, ext);
    }

    @Override
    public void sendCustomSysMessage(ConversationType type, String chatId, String content, String action, String ext, boolean refresh) {
        // Goes through the full send path, so it is stored and shown as the user's own message.
        IMCustomSysMessage sys = new IMCustomSysMessage();
        sys.setTitle(content);
        sys.setAction(action);
        sys.setExt(ext);
        sendMessage(newOwnMessage(sys));
    }

    @Override
    public void sendP2PAudioMessage(String content, String duration, VoIPResultType resultType) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        JSONObject ext = new JSONObject();
        try {
            ext.put("duration", duration);
            // A null result type is recorded as UNKNOWN's status code. The call record is sent as
            // a custom message with action CBZ_VOIP.
            ext.put("statusCode", resultType == null ? VoIPResultType.UNKNOWN.getStatusCode() : resultType.getStatusCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendCustomMessage(content, "CBZ_VOIP", ext);
    }

    @Override
    public void reSendChatMessages(IMMessage message, boolean resend) {
        if (message == null) {
            return;
        }
        if (view.chatStopped()) {
            view.showToastWhenChatStopped();
            return;
        }
        // The shown copy is taken out of the list first, so the resend path adds it back only
        // once. A message that is not shown is converted instead.
        ImkitChatMessage shown = null;
        for (ImkitChatMessage item : messages) {
            if (item.isSameMessage(message)) {
                shown = item;
                break;
            }
        }
        if (shown == null) {
            shown = toChatMessage(message);
        } else {
            messages.remove(shown);
        }
        // The old stored record is deleted and both times are restamped to now, so the resent
        // message sorts to the bottom. sendMessage then stores it again as SENDING.
        CTChatMessageDbStore.instance().deleteMessage(shown);
        long now = System.currentTimeMillis();
        shown.setSentTime(now);
        shown.setReceivedTime(now);
        sendMessage(shown);
    }

    @Override
    public void addUICustomSysMessage(String content, String action, String ext, boolean refresh) {
        IMCustomSysMessage sys = new IMCustomSysMessage();
        sys.setTitle(content);
        sys.setAction(action);
        sys.setExt(ext);
        ImkitChatMessage message = newOwnMessage(sys);
        // With no sender, userInfoFor returns null, so the tip shows no avatar.
        message.setSenderJId(null);
        message.setSendStatus(MessageSendStatus.SENT);
        // The local id is fresh, so the tip is appended rather than replacing another message.
        addLocal(message, false, refresh);
    }

    @Override
    public void addUICustomMessage(UIMessageParams params) {
        if (params == null) {
            return;
        }
        ImkitChatMessage message = newOwnMessage(new IMCustomMessage(customContent(params.content, params.action, params.ext)));
        // isSelf wins over senderID. Otherwise the given sender id is used.
        message.setSenderJId(params.isSelf ? myUid() : params.senderID);
        // A caller-given local id lets a later call replace this same message through addLocal.
        if (!TextUtils.isEmpty(params.localId)) {
            message.setLocalId(params.localId);
        }
        message.setSendStatus(MessageSendStatus.SENT);
        message.setHideAvatar(params.hideAvatar);
        addLocal(message, params.replaceToBottom, params.refresh);
    }

    @Override
    public void addUICustomMessage(String content, String action, boolean isSelf, String senderId, String localId, JSONObject ext, boolean refresh) {
        UIMessageParams params = new UIMessageParams(content, action, ext);
        params.isSelf = isSelf;
        params.senderID = senderId;
        params.localId = localId;
        params.refresh = refresh;
        addUICustomMessage(params);
    }

    /**
     * Shows a message made on the device (not sent, not kept); one with the same local id is
     * replaced in place, or moved to the bottom with replaceToBottom.
     */
    private void addLocal(ImkitChatMessage message, boolean replaceToBottom, boolean refresh) {
        // Messages are matched by local id. An in-place replace keeps the old times, so the
        // message does not move. With replaceToBottom the old one is removed and the new one, with
        // its own times, is appended. With refresh false the list changes but the page is not
        // redrawn until the next showMessages.
        message.setUserInfo(userInfoFor(message.getSenderJId()));
        int index = -1;
        for (int i = 0; i < messages.size(); i++) {
            if (TextUtils.equals(messages.get(i).getLocalId(), message.getLocalId())) {
                index = i;
                break;
            }
        }
        if (index >= 0 && !replaceToBottom) {
            ImkitChatMessage old = messages.get(index);
            message.setSentTime(old.getSentTime());
            message.setReceivedTime(old.getReceivedTime());
            messages.set(index, message);
        } else {
            if (index >= 0) {
                messages.remove(index);
            }
            messages.add(message);
        }
        sortMessages();
        if (refresh) {
            showMessages(hasOlderMessages(), true);
        }
    }

    @Override
    public void browseImages(View container, String msgId, List<String> urls, int index) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        // Each URL becomes an image info with only its url set. A negative index is raised to 0.
        List<CTIMImageInfo> images = new ArrayList<>();
        for (String url : urls) {
            CTIMImageInfo image = new CTIMImageInfo();
            image.url = url;
            images.add(image);
        }
        view.showImagesGallery(container, msgId, images, Math.max(0, index));
    }

    @Override
    public void openPageTranslate() {
        // Only redraws the list; nothing here changes the messages.
        showMessages(hasOlderMessages(), false);
    }

    @Override
    public void closePageTranslate() {
        showMessages(hasOlderMessages(), false);
    }

    @Override
    public boolean sendMediaDirectly() {
        // True only when media may go straight to the AI and the media manager is in robot mode.
        return IMPlusUtil.mediaDirectToAI() && MediaMessageManager.instance(view.getMediaModel()).isRobotMode();
    }

    @Override
    public void getThreadInfo(String threadId) {
        if (TextUtils.isEmpty(threadId)) {
            return;
        }
        // On success the thread info is set on the stored conversation object. The message list
        // and the view are not touched.
        IMSDK.getService(IMConversationService.class).fetchThreadInfo(threadId, new IMResultCallBack<IMThreadInfo>() {
            @Override
            public void onResult(ErrorCode errorCode, IMThreadInfo info, Exception e) {
                IMConversation conversation = CTChatConversationDbStore.instance().conversationForId(partnerId);
                if (errorCode == ErrorCode.SUCCESS && info != null && conversation != null) {
                    conversation.setMessageThreadInfo(info);
                }
            }
        });
    }

    @Override
    public void pullMessages() {
        // Asks the server for the newest pageSize messages. Failures and empty answers are dropped
        // without notice, and successes are merged on the UI thread.
        IMSDK.getService(IMConversationService.class).fetchLatestMessagesInConversation(partnerId, pageSize, new IMResultCallBack<List<IMMessage>>() {
            @Override
            public void onResult(ErrorCode errorCode, final List<IMMessage> latest, Exception e) {
                if (errorCode == ErrorCode.SUCCESS && latest != null && !latest.isEmpty()) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            appendReceiveMessage(latest);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void refreshMessages() {
        // Clears user info, then reloads at least pageSize messages, or as many as are shown so
        // older pages stay. For example, 45 shown with pageSize 20 reloads 45.
        clearUserInfoMap();
        loadChatMessages(Math.max(messages.size(), pageSize));
    }

    /** Pictures are sent through the chat server, which cannot be reached. */
    @Override
    public void sendImageMessage(String url, int width, int height) {
        if (!TextUtils.isEmpty(url)) {
            reportMediaUnsent();
        }
    }

    @Override
    public IMMessage sendMessageOnUI(IMMessage message, boolean scrollToBottom, boolean replaceToBottom, boolean fromReceive) {
        if (message == null) {
            return null;
        }
        // Added without a redraw; the single redraw below then uses the caller's scroll choice.
        // The returned object is the one in the list.
        ImkitChatMessage shown = toChatMessage(message);
        addLocal(shown, replaceToBottom, false);
        showMessages(hasOlderMessages(), scrollToBottom);
        return shown;
    }

    @Override
    public void addWaitingActions(String agent, long time, String localId, JSONObject ext) {
        // Shown as if sent by the agent. Its local id and replaceToBottom move an earlier card
        // with the same id to the bottom instead of adding a second one.
        ImkitChatMessage message = newOwnMessage(new IMCustomMessage(customContent("", "CBZ_WAITING_ACTIONS", ext)));
        message.setSenderJId(agent);
        message.setLocalId(localId);
        message.setSentTime(time);
        message.setReceivedTime(time);
        message.setSendStatus(MessageSendStatus.SENT);
        addLocal(message, true, true);
    }

    @Override
    public void addUIWaitingMessageNew(boolean comTools, String waitingDesc, String sender, long time) {
        JSONObject ext = new JSONObject();
        try {
            ext.put("waitingDesc", waitingDesc);
            ext.put("comTools", comTools);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ImkitChatMessage message = newOwnMessage(new IMCustomMessage(customContent(waitingDesc, ChatWaitingMessageHolder.ACTION, ext)));
        message.setSenderJId(sender);
        // A fixed local id, so only one waiting message is ever listed. Each call moves it to the
        // bottom with the new time.
        message.setLocalId("android_waiting_msg_local_id");
        message.setSentTime(time);
        message.setReceivedTime(time);
        message.setSendStatus(MessageSendStatus.SENT);
        addLocal(message, true, true);
    }

    @Override
    public void addUICustomSysMessage(String content, String action, String ext, long time, boolean refresh, String localId,
                                      boolean replaceToBottom, boolean scrollToBottom) {
        IMCustomSysMessage sys = new IMCustomSysMessage();
        sys.setTitle(content);
        sys.setAction(action);
        sys.setExt(ext);
        ImkitChatMessage message = newOwnMessage(sys);
        message.setSenderJId(null);
        // Without a local id the fresh one from newOwnMessage is kept, so the tip is always added.
        if (!TextUtils.isEmpty(localId)) {
            message.setLocalId(localId);
        }
        message.setSentTime(time);
        message.setReceivedTime(time);
        message.setSendStatus(MessageSendStatus.SENT);
        addLocal(message, replaceToBottom, false);
        // Redraws here with the caller's scroll choice, since addLocal was told not to redraw.
        if (refresh) {
            showMessages(hasOlderMessages(), scrollToBottom);
        }
    }

    @Override
    public void sendMessage(IMMessage message) {
        if (message == null) {
            return;
        }
        ImkitChatMessage chatMessage = toChatMessage(message);
        // A message with no local id or partner gets one here, before the normal send path stores
        // and shows it.
        if (TextUtils.isEmpty(chatMessage.getLocalId())) {
            chatMessage.setLocalId(StanzaIdUtil.newStanzaId());
        }
        if (TextUtils.isEmpty(chatMessage.getPartnerJId())) {
            chatMessage.setPartnerJId(partnerId);
        }
        sendMessage(chatMessage);
    }

    @Override
    public void addUICustomMessage(String content, String action, JSONObject ext) {
        // A tip from the partner with a fresh local id, so it is always added and the page is
        // redrawn.
        addUICustomMessage(content, action, false, partnerId, StanzaIdUtil.newStanzaId(), ext, true);
    }
}
