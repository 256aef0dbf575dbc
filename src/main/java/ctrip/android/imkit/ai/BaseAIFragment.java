/*
 * Runs, once its activity is created, the start steps of a business-line AI chat: fetching the
 * self-service menu, fetching the bulletins, starting message sync and polling the chat status.
 * Poll results drive the robot/agent mode and the queue notice through applyChatStatus. The
 * poller's rate check toggles a rating entry that is built the first time it must be shown.
 * Questions become group custom messages with action CBZ06 and a JSON ext, paired with RobotItem
 * requests that carry the chat's ids, session, tokens and profile. Subclasses turn steps off by
 * overriding the need/start hooks.
 */
package ctrip.android.imkit.ai;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.jivesoftware.smack.packet.id.StanzaIdUtil;

import java.util.HashMap;
import java.util.Map;

import ctrip.android.imbridge.callback.CTIMPlusSelfHelpCallback;
import ctrip.android.imbridge.model.selfmenu.MenuDescModel;
import ctrip.android.imkit.ChatActivity;
import ctrip.android.imkit.ai.manager.MsgSyncManager;
import ctrip.android.imkit.ai.manager.PollingManager;
import ctrip.android.imkit.dependent.ChatH5Util;
import ctrip.android.imkit.utils.CustomAIModelUtil;
import ctrip.android.imkit.viewmodel.IMKitRateParams;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.ActionC2BQEditEvent;
import ctrip.android.imkit.widget.dialog.IMKitC2BQADialog;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.implus.AIMsgModel;
import ctrip.android.imlib.sdk.implus.ai.AIAnnouncementAPI;
import ctrip.android.imlib.sdk.implus.ai.CheckStatusAPI;
import ctrip.android.imlib.sdk.implus.ai.Member;
import ctrip.android.imlib.sdk.implus.ai.RobotItem;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtils;
import ctrip.android.kit.utils.IMLocaleUtil;

/**
 * The AI chat of a business line: questions go to the robot (as CBZ06 custom messages), the chat's
 * state is polled (robot, queue, agent, stopped), the service bulletins are shown, and once an
 * agent served the user the chat offers a rating entry.
 */
public abstract class BaseAIFragment extends AIGroupChatFragment {
    /**
     * This is the message type that the shared chat reads through generateAIMessageType.
     */
    private static final int AI_MESSAGE_TYPE = 1;
    /**
     * This action name goes into each question's content JSON.
     */
    private static final String QUESTION_ACTION = "CBZ06";

    /** The order-action service path of the business line (hotel chats set their own). */
    protected String orderActionBusUrl;
    /**
     * getSupplierId returns this value; it stays null unless a subclass assigns it.
     */
    protected String customAI_SupplierId;
    /** The business line's self-service menu, once fetched. */
    protected MenuDescModel actionModel;
    /**
     * The rating entry is created the first time it has to be shown; after that it is only toggled
     * between visible and gone.
     */
    private TextView commentEntrance;

    @Override
    protected void setupSubClassChatOptions(ChatActivity.Options options) {
        // An empty or missing bu leaves customAI_BU unchanged, so buildRobotItem keeps sending the
        // earlier value.
        if (options != null && !TextUtils.isEmpty(options.bu)) {
            customAI_BU = options.bu;
        }
    }

    @Override
    protected boolean startChatOnCreate() {
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both hooks must allow the start; otherwise no menu, bulletin, sync or polling step runs.
        if (!startChatOnCreate() || !needStartSteps()) {
            return;
        }
        // With the default getActionMenuDesc this fails at once, so actionModel stays null.
        asyncUpdateActionMenu();
        if (needAIAnnouncement()) {
            sendGetAnnouncement();
        }
        // Message sync starts even when a subclass skips polling below.
        msgSyncManager = new MsgSyncManager(chatId, mPresenter);
        msgSyncManager.start();
        if (!needStartPollingManagerWhenCreate()) {
            return;
        }
        // Each polled status goes to applyChatStatus. A rate check shows the entry if an agent is
        // present or an agent chat has finished.
        customAI_PollingManager = new PollingManager(chatId, bizType, new PollingManager.Listener() {
            @Override
            public void onChatStatus(CheckStatusAPI.CheckChatStatusResponse status) {
                applyChatStatus(status);
            }

            @Override
            public void onRateStatusCheck() {
                enableCommentEnterView(hasAgent || agentChatFinished);
            }
        });
        // Keep this before startPollingSchedule, so the poller has the session id before any poll
        // is scheduled.
        customAI_PollingManager.setSessionId(getSessionId());
        customAI_PollingManager.startPollingSchedule();
    }

    /**
     * The user edits the question for the supplier of this chat.
     */
    @Subscribe
    public void onEvent(ActionC2BQEditEvent event) {
        // Events for another chat are ignored; chat ids are compared ignoring case. Events that
        // arrive while the fragment has no context are ignored too.
        if (event == null || !StringUtil.equalsIgnoreCase(event.chatId, chatId) || getContext() == null) {
            return;
        }
        // The dialog opens pre-filled with the event's default question and reports to the event's
        // listener.
        new IMKitC2BQADialog(getContext(), mPresenter, event.defaultQ, event.listener).show();
    }

    /** The chat's state is polled from the start. */
    protected boolean needStartPollingManagerWhenCreate() {
        return true;
    }

    /** Fetches the business line's self-service menu into actionModel. */
    protected void asyncUpdateActionMenu() {
        getActionMenuDesc(new CTIMPlusSelfHelpCallback<MenuDescModel>() {
            @Override
            public void onResult(ctrip.android.imbridge.model.ErrorCode errorCode, MenuDescModel result) {
                if (errorCode == ctrip.android.imbridge.model.ErrorCode.SUCCESS) {
                    // On failure the previous actionModel is kept.
                    actionModel = result;
                }
            }
        });
    }

    /** Earlier messages kept on the device are not shown in this chat. */
    protected boolean needHideHisMsg() {
        return false;
    }

    @Override
    public boolean checkShowHistoryMessage() {
        // History is shown unless a subclass hides it through needHideHisMsg.
        return !needHideHisMsg();
    }

    /**
     * The polled state: mode up to 2 is the robot, 7 stopped; queueing people show the queue
     * notice until an agent takes the chat.
     */
    protected void applyChatStatus(CheckStatusAPI.CheckChatStatusResponse status) {
        if (status == null) {
            return;
        }
        // The status is stored before the mode checks, so a stopped chat still records its last
        // status.
        lastChatStatus = status;
        // A stopped chat disables input and clears the queue notice without switching mode.
        if (status.mode == 7) {
            enableInputBar(false, false);
            removeWaitingMsg();
            return;
        }
        // For example, mode 2 means robot mode. Mode 3 with qc 4 means agent mode plus the queue
        // notice. Mode 5 with qc 0 takes the last branch.
        if (status.mode <= 2) {
            setChatRobotMode(true, false, "pollingStatus");
            removeWaitingMsg();
        } else if (status.qc > 0) {
            setChatRobotMode(false, false, "pollingStatus");
            showWaitingMsg();
        } else {
            setChatRobotMode(false, true, "pollingStatus");
            removeWaitingMsg();
        }
    }

    /** The bulletin bar is shown on this chat. */
    protected boolean needAIAnnouncement() {
        return true;
    }

    /** Fetches the service bulletins of the business line and shows them in the bulletin bar. */
    protected void sendGetAnnouncement() {
        IMHttpClientManager.instance().sendRequest(new AIAnnouncementAPI.GetServiceBulletinRequest(bizType, chatId, IMLocaleUtil.getLocale()),
                AIAnnouncementAPI.GetServiceBulletinResponse.class, new IMResultCallBack<AIAnnouncementAPI.GetServiceBulletinResponse>() {
                    @Override
                    public void onResult(ErrorCode errorCode, final AIAnnouncementAPI.GetServiceBulletinResponse response, Exception e) {
                        // A failure, a null response or a null bulletin list leaves the bar
                        // untouched; an empty list still goes through.
                        if (errorCode != ErrorCode.SUCCESS || response == null || response.serviceBulletinList == null) {
                            return;
                        }
                        // The bar is built on the UI thread and skipped if the fragment's view is
                        // gone by then.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getView() != null) {
                                    initAIAnnouncementView(response.serviceBulletinList, null);
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public String getSupplierId() {
        return customAI_SupplierId;
    }

    /**
     * The business line's self-service menu; the menu service is not part of this build, so the
     * callback hears of the failure.
     */
    protected void getActionMenuDesc(CTIMPlusSelfHelpCallback<MenuDescModel> callback) {
        // The callback runs synchronously, before this method returns, so asyncUpdateActionMenu
        // finishes at once.
        if (callback != null) {
            callback.onResult(ctrip.android.imbridge.model.ErrorCode.FAILED, null);
        }
    }

    protected void logActionForGroupSettingClick() {
        // This logs the group-setting click with the gid, bizType and current session id.
        Map<String, Object> map = new HashMap<>();
        map.put("gid", chatId);
        map.put("bizType", bizType);
        map.put("sessionid", getSessionId());
        IMActionLogUtil.logCode("c_implus_group_setting", map);
    }

    /** Opens the spot supplier's home page (url) for the session. */
    protected void openSpotSettingPage(String url, String sessionId) {
        // An empty url neither opens a page nor logs the click.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ChatH5Util.openUrl(getContext(), url);
        logActionForGroupSettingClick();
    }

    /**
     * A message is about to go out: an agent-only chat (needAgentWhenSendMsg) first asks for an
     * agent, once.
     */
    @Override
    public void preSendMessage(boolean robot) {
        // The flag is cleared before the call. So only the first send, made while the chat has not
        // started and is outside robot mode, asks for an agent.
        if (needAgentWhenSendMsg && !startChatSucceeded && !isChatRobotMode) {
            needAgentWhenSendMsg = false;
            callAgentBySendAIMsg("sendMessage");
        }
    }

    @Override
    protected int generateAIMessageType() {
        return AI_MESSAGE_TYPE;
    }

    /**
     * The question as a CBZ06 custom message of this chat: title the question text, ext the
     * question's key, scene, command, entrance, message type (callType), reply type and profile.
     */
    @Override
    protected IMMessage buildCustomMessageB(AIMsgModel aiMessage, IMMessage reSendMessage, int callType, int replyType, String profile) {
        // A resend returns the existing message unchanged, keeping its local id and contents.
        if (reSendMessage != null) {
            return reSendMessage;
        }
        JSONObject content = new JSONObject();
        JSONObject ext = new JSONObject();
        // If a put throws, the trace is printed and the message is still built with whatever was
        // put so far.
        try {
            // callType is stored as a string in both ext and content; for example, 3 becomes "3".
            ext.put("msgtype", String.valueOf(callType));
            ext.put("replyType", replyType);
            ext.put("profile", profile);
            if (aiMessage != null) {
                ext.put("questionKey", aiMessage.questionKey);
                ext.put("relationGuid", aiMessage.relationGuid);
                ext.put("isLeaf", aiMessage.isLeaf);
                ext.put("msgScene", aiMessage.msgScene);
                ext.put("entrance", aiMessage.entrance);
                ext.put("passthrough", aiMessage.passthrough);
                // JSONObject.put with a null value drops the key. So any null field here, such as
                // a missing aiCmd, is absent from ext.
                ext.put("aiCmd", aiMessage.aiCmd != null ? aiMessage.aiCmd.cmd : null);
            }
            // Without aiMessage the title is empty, and ext holds only msgtype, replyType and
            // profile (profile only when non-null).
            content.put("title", aiMessage != null ? aiMessage.questionValue : "");
            content.put("action", QUESTION_ACTION);
            content.put("msgtype", String.valueOf(callType));
            content.put("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ImkitChatMessage message = new ImkitChatMessage();
        // Each new question gets a fresh stanza id as its local id. Its sent and received times
        // are both set to now.
        message.setLocalId(StanzaIdUtil.newStanzaId());
        message.setPartnerJId(chatId);
        message.setSenderJId(IMSDK.getService(IMLoginService.class).currentAccount());
        message.setConversationType(ConversationType.GROUP_CHAT);
        message.setContent(new IMCustomMessage(content.toString()));
        long now = System.currentTimeMillis();
        message.setSentTime(now);
        message.setReceivedTime(now);
        message.setSendStatus(MessageSendStatus.SENDING);
        // bizType is stored as a string, for example 1 becomes "1".
        message.setBizType(String.valueOf(bizType));
        return message;
    }

    @Override
    protected RobotItem buildRobotItem(String content, AIMsgModel aiMessage) {
        // The question fields come from aiMessage only when it is given; the chat's ids, BU,
        // order, session, tokens and profile are always filled in.
        RobotItem item = new RobotItem();
        item.content = content;
        if (aiMessage != null) {
            item.questionKey = aiMessage.questionKey;
            item.questionValue = aiMessage.questionValue;
            item.msgScene = aiMessage.msgScene;
            item.aiCmd = aiMessage.aiCmd != null ? aiMessage.aiCmd.cmd : null;
            item.entrance = aiMessage.entrance;
            item.passthrough = aiMessage.passthrough;
        }
        item.groupId = chatId;
        item.bizType = bizType;
        item.bu = customAI_BU;
        item.orderId = getOrderIdStr();
        item.sessionId = getSessionId();
        item.aiToken = customAI_AIToken;
        item.thirdPartyToken = customAI_ThirdPartyToken;
        item.profile = generateProfile();
        return item;
    }

    /**
     * Shows the rating entry once an agent served the user (and the chat offers ratings).
     */
    @Override
    protected void enableCommentEnterView(boolean agentsChatStarted) {
        // Without the extended tool bar there is nowhere to place the entry, so nothing changes.
        if (chat_extend_toolview == null) {
            return;
        }
        // The entry shows only when an agent served the user and this chat offers ratings.
        boolean show = agentsChatStarted && needCommentEntrance();
        // While it is hidden and not yet built, no view is created.
        if (commentEntrance == null) {
            if (!show) {
                return;
            }
            commentEntrance = new TextView(getContext());
            commentEntrance.setText("评价服务");
            commentEntrance.setTextColor(0xFF0086F6);
            // The padding is 8dp converted to pixels, and the sides get twice that. For example,
            // density 2 gives 16px above and below and 32px on each side.
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            commentEntrance.setPadding(padding * 2, padding, padding * 2, padding);
            commentEntrance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popCommentRate();
                }
            });
            chat_extend_toolview.addView(commentEntrance);
        }
        commentEntrance.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void popCommentRate() {
        // A member set for rating takes precedence; otherwise the master is picked from the
        // receivers. With no member, the bot is rated.
        Member member = needRateMember != null ? needRateMember : CustomAIModelUtil.getMasterFromMembers(receiverMembers, !isExclusiveMode);
        IMKitRateParams.ServiceUser serviceUser = new IMKitRateParams.ServiceUser();
        serviceUser.chatId = chatId;
        serviceUser.isBot = member == null;
        if (member != null) {
            serviceUser.uid = member.uid;
            serviceUser.name = member.nick;
            serviceUser.avatar = member.avatar;
        }
        // The rating dialog opens from the entry with the default score, and its score type is
        // chosen for a bot or an agent.
        popRateDialog(null, serviceUser, getCurrentScoreType(serviceUser.isBot, false), ratingDefaultScore, null, null, "entrance", null);
    }
}
