package ctrip.android.imkit.contract;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

import java.util.Collection;
import java.util.List;

import ctrip.android.imbridge.model.image.CTIMImageInfo;
import ctrip.android.imbridge.model.image.CTIMVideoInfo;
import ctrip.android.imbridge.model.map.MapModel;
import ctrip.android.imbridge.model.voip.VoIPResultType;
import ctrip.android.imkit.mbconfig.SpecialNickConfig;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.UIMessageParams;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.implus.OrderMessage;
import ctrip.android.imlib.sdk.implus.ai.Member;
import ctrip.android.imlib.sdk.implus.ai.RobotMessageAPI;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.msg.MediaMessageManager;
import ctrip.android.imkit.widget.customai.IMKitPopWindow;

/**
 * Contract between a chat page (IView) and its presenter (IPresenter), as the chat's holders and
 * cards use it.
 */
public interface ChatDetailContact {

    interface IView {
        int getBizType();

        /**
         * Opens the order chooser; false when the page offers none.
         */
        boolean chooseOtherOrder(String orderStatus, String orderType, IMKitPopWindow.OnPopOrderClickListener callBack, String backTitle);

        /** The group member with uid as the page has loaded it, or null. */
        Member getMemberForUid(String uid);

        boolean isIMPlusPage();

        /** The user's member level (5, 10, 20, 30, 35, 40), 0 when unknown. */
        int getUserLevel();

        boolean supportRecallMsg();

        boolean supportForwardMsg();

        /** Text messages of this chat offer translation. */
        boolean needTransTextMsg();

        /** The chat is a read-only preview. */
        boolean isPreviewChat();

        /** Whether the show of the card (messageId, localId) was logged already. */
        boolean isEBKCardMsgShown(String messageId, String localId);

        void markEBKCardMsgShown(String messageId, String localId);

        /** The page code used in logs and calls. */
        String getPageId();

        /** The answer text of a locally made FAQ card that brings none, or null. */
        String getCustomAIFakeFAQTitle();

        /** The nick tags of this chat's agents, or null. */
        SpecialNickConfig.SpecialNickModel specializeMsgSenderNick();

        /** The chat is a car-rental supplier chat. */
        boolean isRentalCarEBK();

        /** Extra profile (JSON) sent with AI requests, or null. */
        String generateProfile();

        /** The chat has ended; nothing more can be sent. */
        boolean chatStopped();

        void showToastWhenChatStopped();

        /** The page is the plain business chat (not an AI or supplier chat). */
        boolean isBaseBizChatPage();

        /** Third-party token of the chat's business line, or null. */
        String getTPToken();

        /** The AI session of the chat, or null. */
        String getSessionId();

        void updateSessionId(String sessionId);

        /** The chat is about a known order. */
        boolean validOrderId();

        String getOrderIdStr();

        String getAIToken();

        String getBu();

        /** A phone call asks the user to confirm first. */
        boolean needConfirmPhoneCall();

        String getBusUrl();

        String getSupplierId();

        void updateAIToken(String token, String bustype);

        /** Typing states are exchanged in this chat. */
        boolean isSendTypingMessage();

        /** The chat's state for logs (robot, agent, ...). */
        String currentChatStatus();

        /** The partner read own messages up to msgId / msgTime. */
        void refreshReadTag(String partnerId, String msgId, long msgTime, boolean split);

        /** Unread messages of other chats: count more (fromTcp) or count in all. */
        void refreshUnreadCount(boolean fromTcp, int count);

        void refreshThreadID(String threadID);

        void gotoOrderDetail(OrderMessage orderMessage);

        /** The partner's typing state (2 typing, 3/6/7 stopped, 5 transferring). */
        void refreshTypingStatus(int status, String partnerId, String typingString);

        RecyclerView.Adapter getChatListAdapter();

        void showImagesGallery(View container, String msgId, List<CTIMImageInfo> data, int index);

        /** Fills in the chat's parameters (business type, source, thread) on a message to send. */
        void setMessageParams(IMMessage message);

        /** The AI request that carries a picture, video or voice message, or null. */
        RobotMessageAPI.RobotMessageRequest buildMultiMediaMsgReq_B(ImkitChatMessage message) throws Exception;

        /** Hands a picture, video or voice message to the robot. */
        void internalSendMediaMsgToAI(ImkitChatMessage message);

        /** Older messages kept on the device are shown. */
        boolean checkShowHistoryMessage();

        /** How media is sent (robot mode and session), or null. */
        MediaMessageManager.MediaModel getMediaModel();

        /** The latest message that counts for this chat, or null. */
        IMMessage getLastMsgInDB();

        /** The first page of messages was loaded. */
        void onMessageFirstLoad(List<IMMessage> data);

        void onMessageReload();

        void resetAllMessages(List<ImkitChatMessage> messages, boolean loadMoreEnable, boolean scrollToBottom, boolean showAtTopOfLast);

        void scrollToBottom();

        boolean isNewestMessageShow();

        boolean isLoadingOnTop();

        /** Ends the pull-to-refresh. */
        void ptrComplete();

        void closeCustomerChat(boolean needConfirm, IMResultCallBack callBack, boolean allowSendRobot, boolean doClose, String closeType);

        IAudioController getAudioController();

        void openPageTranslate();

        void closePageTranslate();

        /** -1 none, 0 off, 1 on, 2 translating. */
        int getTranslateSwitchStatus();

        void setTranslateStatus(int translateStatus);

        void removeWaitingMsg();

        void showHeadLoading(boolean loading);

        void showSingleButtonFragmentDialog(String tag, String content, boolean isConfirmed);

        void sendGetCommonFAQ(boolean isFirst, String content, IMResultCallBack<JSONObject> callBack);

        void callBUOnAIMsg(String bu, long duration, String orderId, boolean enableCallback);

        void callAIByNotDBMsg(String msgId, String aiTitle, String content, RobotMessageAPI.AICMD cmd, IMResultCallBack callBack);

        void callHotelOnAIMsg(String hotelName, long duration);

        /** Sends the message again (resend: as a retry of a failed send). */
        void reSendChatMessage(IMMessage message, boolean resend);
    }

    interface IPresenter extends BasePresenter {
        IView getView();

        /**
         * The chat's partner or group id.
         */
        String getPartnerId();

        String getSessionId();

        /**
         * Sends a custom message: its text (title), its action code and its ext fields.
         */
        void sendCustomMessage(String title, String action, JSONObject ext);

        /**
         * Adds a local (unsent) system message: its text, action code and ext JSON.
         */
        /** The nick tags of this chat's agents (as the view has them), or null. */
        SpecialNickConfig.SpecialNickModel specializeMsgSenderNick();

        void addUICustomSysMessage(String content, String action, String ext, boolean refresh);

        /**
         * Adds a local (unsent) custom message as params describes.
         */
        void addUICustomMessage(UIMessageParams params);

        /** Adds a local custom message from the chat's side (not the user's). */
        void addUICustomMessage(String content, String action, JSONObject ext);

        /**
         * Adds a local (unsent) custom message from senderId under localId.
         */
        void addUICustomMessage(String content, String action, boolean isSelf, String senderId, String localId, JSONObject ext, boolean refresh);

        void initChatInfo(int pageSize, String chatId, ConversationType conversationType);

        /** Shows the latest limit messages kept on the device. */
        void loadChatMessages(int limit);

        /** Shows one more page of older messages. */
        void loadMoreChatMessages();

        /** The messages shown, oldest first. */
        List<ImkitChatMessage> getOriginMessages();

        void loadConversationInfo(boolean refreshView);

        void loadUserInfo();

        void loadGroupChatInfo();

        void clearUserInfoMap();

        void setPageOnShow(boolean onShow);

        void markAsReadLocal(boolean all);

        void markAsReadToServer();

        void checkPreShareMessage();

        void clean();

        void updateConversationBlockStatus(boolean block);

        void actionDeleteMessage(IMMessage message);

        /** Shows messages that are not kept (made by the page). */
        void addExtendMessages(List<IMMessage> messages);

        /** Shows messages that came in (or replace shown ones). */
        void appendReceiveMessage(List<IMMessage> messages);

        void checkC2CTipRelations(String errorCode, String errorMsg);

        void pickHotelRoom();

        void switchBizLayer();

        void sendTypingMessageToUserId(String userId, int typingStatus);

        void sendTextMessage(String text);

        void sendAtMessage(String atElement, Collection<String> atList);

        void sendImageMessage(List<CTIMImageInfo> images);

        void sendVideoRecordMessage(List<CTIMVideoInfo> videos);

        void sendAudioMessage(float duration, String path);

        void sendAudioMessage(float duration, String path, boolean transcoded);

        void sendSpeechMessage(int duration, String path, String text);

        void sendPasteImageMessage(IMMessage message);

        void sendShortCutPhrase(String phrase);

        void sendLocationMessage(MapModel model);

        void sendFileMessage(ConversationType conversationType, String chatId, String fileName, long fileSize, String path);

        void sendCustomMessage(String title, String action, JSONObject ext, ImkitChatMessage.SpecialUIMsgType uiMsgType);

        void sendCustomSysMessage(ConversationType conversationType, String chatId, String content, String action, String ext, boolean refresh);

        /** Records a voice call (its text, length and outcome) in the chat. */
        void sendP2PAudioMessage(String content, String duration, VoIPResultType resultType);

        void reSendChatMessages(IMMessage message, boolean resend);

        /** Shows the pictures at urls large, from index on (a message's pictures). */
        void browseImages(View container, String msgId, List<String> urls, int index);

        /** Text messages are shown translated (or not). */
        void openPageTranslate();

        void closePageTranslate();

        /** Pictures, videos and voice go straight to the robot. */
        boolean sendMediaDirectly();

        /** Fetches the links (thread) of threadId for the conversation. */
        void getThreadInfo(String threadId);

        /** Asks the chat server for the latest messages and shows them. */
        void pullMessages();

        /** Shows the messages again (members or their names changed). */
        void refreshMessages();

        /** Sends a picture already uploaded (url, width, height). */
        void sendImageMessage(String url, int width, int height);

        /** Shows a message made by the page (not sent); returns the shown message. */
        IMMessage sendMessageOnUI(IMMessage message, boolean scrollToBottom, boolean replaceToBottom, boolean fromReceive);

        /** Shows the quick actions (ext) offered while queueing, from agent at time, under localId. */
        void addWaitingActions(String agent, long time, String localId, JSONObject ext);

        /** Shows the queue notice (its text; with common tools) from sender at time. */
        void addUIWaitingMessageNew(boolean comTools, String waitingDesc, String sender, long time);

        /** Adds a local system message at time under localId. */
        void addUICustomSysMessage(String content, String action, String ext, long time, boolean refresh, String localId,
                                   boolean replaceToBottom, boolean scrollToBottom);

        /** Sends a message the page built. */
        void sendMessage(IMMessage message);
    }
}
