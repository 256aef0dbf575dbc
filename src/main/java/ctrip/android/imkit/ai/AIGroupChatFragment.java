/*
 * Runs a customer-service group chat that switches between a robot mode and a human-agent mode.
 * setupChatOptions turns the launch options into mode flags and an optional entrance question or
 * image, and onResume sends them once. User questions go either to the robot HTTP API
 * (internalSendAITextMessage) or through the ordinary chat send path (realSendAIText falling back
 * to the parent class). EventBus handlers react to transfer, finish, rate and question events,
 * mostly through setChatRobotMode, which recomputes isChatRobotMode and the close and transfer
 * buttons. Subclasses build the messages and robot items; onCreate registers the screen receiver
 * and RN events, and clean() unregisters them.
 */
package ctrip.android.imkit.ai;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.main.R;

import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imbridge.callback.CTIMRNEventCallback;
import ctrip.android.imbridge.callback.CTIMVoIPCallback;
import ctrip.android.imbridge.callback.CTIMWXStateCallback;
import ctrip.android.imbridge.model.voip.CTIMVoIPResult;
import ctrip.android.imkit.ChatActivity;
import ctrip.android.imkit.ai.manager.MsgSyncManager;
import ctrip.android.imkit.ai.manager.PollingManager;
import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.dependent.ChatH5Util;
import ctrip.android.imkit.dependent.ChatVoIPManager;
import ctrip.android.imkit.fragment.GroupChatFragment;
import ctrip.android.imkit.manager.IMPlusManager;
import ctrip.android.imkit.manager.SelfCardManager;
import ctrip.android.imkit.mbconfig.SpecialNickConfig;
import ctrip.android.imkit.utils.ChatListUtil;
import ctrip.android.imkit.utils.CustomAIModelUtil;
import ctrip.android.imkit.utils.IMLogWriterUtil;
import ctrip.android.imkit.utils.IMPlusUtil;
import ctrip.android.imkit.utils.InputMethodUtils;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.viewmodel.IMKitRateParams;
import ctrip.android.imkit.viewmodel.events.AIChatQuestionEvent;
import ctrip.android.imkit.viewmodel.events.AIRateMessageClickEvent;
import ctrip.android.imkit.viewmodel.events.ActionFinishChatEvent;
import ctrip.android.imkit.viewmodel.events.ActionInvoiceSelectedEvent;
import ctrip.android.imkit.viewmodel.events.ActionQuitAgentTransfer;
import ctrip.android.imkit.viewmodel.events.ActionRateFinishEvent;
import ctrip.android.imkit.viewmodel.events.ActionVacQAnswerEvent;
import ctrip.android.imkit.viewmodel.events.ForwardCustomEvent;
import ctrip.android.imkit.viewmodel.events.IMKitToAgentEvent;
import ctrip.android.imkit.viewmodel.events.TransferCustomEvent;
import ctrip.android.imkit.widget.IMKitFontView;
import ctrip.android.imkit.widget.IMKitWaitingLayout;
import ctrip.android.imkit.widget.chat.ChatUserQAFakeEBKHolder;
import ctrip.android.imkit.widget.chat.ChatUserQAMessageHolder;
import ctrip.android.imkit.widget.chat.ChatUserTourQAHolder;
import ctrip.android.imkit.widget.chat.ChatWaitingMessageHolder;
import ctrip.android.imkit.widget.dialog.ratev3.IMKitRateDialogV3;
import ctrip.android.imkit.widget.gift.BaseGiftView;
import ctrip.android.imkit.widget.gift.IMKitGiftDialog;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.communication.xmpp.IMXMPPManager;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.EnvType;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.db.store.CTChatGroupMemberDbStore;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.group.IMGroupService;
import ctrip.android.imlib.sdk.implus.AIMsgModel;
import ctrip.android.imlib.sdk.implus.ai.AIQuickInput;
import ctrip.android.imlib.sdk.implus.ai.AIQuickInputAPI;
import ctrip.android.imlib.sdk.implus.ai.BizOffModel;
import ctrip.android.imlib.sdk.implus.ai.ChatScoreAPI;
import ctrip.android.imlib.sdk.implus.ai.CheckStatusAPI;
import ctrip.android.imlib.sdk.implus.ai.CustomChatAPI;
import ctrip.android.imlib.sdk.implus.ai.EvaluateWatingAPI;
import ctrip.android.imlib.sdk.implus.ai.FakeDataUtil;
import ctrip.android.imlib.sdk.implus.ai.GetGiftAPI;
import ctrip.android.imlib.sdk.implus.ai.GiftInfo;
import ctrip.android.imlib.sdk.implus.ai.Member;
import ctrip.android.imlib.sdk.implus.ai.RobotItem;
import ctrip.android.imlib.sdk.implus.ai.RobotMessageAPI;
import ctrip.android.imlib.sdk.implus.ai.ScoreFlag;
import ctrip.android.imlib.sdk.implus.ai.SendGiftAPI;
import ctrip.android.imlib.sdk.implus.ai.UnusedBizTypeMenuAPI;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.manager.EventBusManager;
import ctrip.android.imlib.sdk.manager.IMChatManager;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMTextMessage;
import ctrip.android.imlib.sdk.msg.MediaMessageManager;
import ctrip.android.imlib.sdk.socket.IMConnectionService;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.APPUtil;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;
import ctrip.android.imlib.sdk.utils.IMLibUtil;
import ctrip.android.imlib.sdk.utils.LogUtils;
import ctrip.android.imlib.sdk.utils.MessageUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtils;
import ctrip.android.imlib.sdk.utils.UserRoleV2Util;
import ctrip.android.kit.utils.IMDialogUtil;
import ctrip.android.kit.utils.IMLocaleUtil;
import ctrip.android.kit.utils.IMPageCodeUtil;
import ctrip.android.kit.utils.IMTextUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.jivesoftware.smack.packet.id.StanzaIdUtil;
import org.json.JSONException;

/**
 * Implements both gift callbacks, so the gift dialog and the gift view in the input bar both
 * report presents to onPresent and closing to onDialogClose.
 */
public abstract class AIGroupChatFragment extends GroupChatFragment implements
        BaseGiftView.PresentListener,
        IMKitGiftDialog.OnGiftListener {
    /**
     * Set from options.configChatMode == 2 and passed to the CustomAIModelUtil helpers that pick
     * the master member or the fake-FAQ uid.
     */
    protected boolean isExclusiveMode = false;
    /**
     * Guard that lets showWaitingMsg and removeWaitingMsg act only on a real change, so the
     * waiting message is added once per queueing period.
     */
    protected boolean waitingMessageShown = false;
    /**
     * True while questions go to the robot HTTP API. setupChatOptions seeds it from
     * entranceAIMode, setChatRobotMode recomputes it, and closeCustomerChat can force it to false.
     */
    protected boolean isChatRobotMode = true;
    /**
     * Copied from options.bizTypeUnused. While true, usedBizType() is false and realSendAIText,
     * internalSendAITextMessage and popRateDialog stop with a toast.
     */
    protected boolean bizTypeUnused = false;
    /**
     * True when the launch session was invalid or options.sessionMode == 1. Together with the
     * entrance page code it decides blockToBeContinue().
     */
    protected boolean isNewSession = false;
    /**
     * options.configAgentMode == 1. setChatRobotMode can turn robot mode on only while this is
     * true, and onDestroyView logs the AI usage only when it is true.
     */
    protected boolean supportRobot = true;
    /**
     * Latches from false to true only, through setNeedBuFoot. While false, a FOOT quick-input
     * request is sent as fetch-only ("0").
     */
    protected boolean needBuFoot = false;
    /**
     * Whether a real agent has joined. When true, and robot mode and the transmit-button option
     * are both off, the close button is shown.
     */
    protected boolean hasAgent = false;
    /**
     * While true, setChatRobotMode cannot enable robot mode, and pressing close leaves the chat at
     * once instead of asking for confirmation. finishedByAgent clears it; the stay-on-page branch
     * of closeCustomerChat sets it.
     */
    protected boolean isDisallowClose = false;
    /**
     * Cleared whenever a new AI question is sent and set by finishedByAgent.
     */
    protected boolean agentChatFinished = false;
    /**
     * Set when a transfer to an agent is seen; onDestroyView reports it as result Y or N.
     */
    protected boolean switchAgent = false;
    /**
     * Robot entrance (currentMode <= 2) combined with supportRobot, and the starting value of
     * isChatRobotMode.
     */
    protected boolean entranceAIMode = false;
    /**
     * Copied from chatOptions in onCreate. When true, the transfer button is shown and the close
     * button is kept hidden by setChatRobotMode.
     */
    protected boolean needShowAgentTransmitButton;
    protected String fromPageCode;
    /**
     * Compared with "1" by isPreSaleChat().
     */
    protected String preSale;
    /**
     * The "profile" entry of the launch aiParam JSON, fed into generateProfile().
     */
    protected String originProfile;
    protected boolean showOrderChooseOnPreSale = false;
    /**
     * Set from currentMode == 6 at launch and reset from chatOptions in finishedByAgent.
     */
    protected boolean needAgentWhenSendMsg = false;
    /**
     * Latest chat-status response. Once present it overrides the launch mode in chatStopped(), and
     * showWaitingMsg and checkPushRemind read it without a null check, so it must be set before
     * they run.
     */
    protected CheckStatusAPI.CheckChatStatusResponse lastChatStatus;
    protected ScoreFlag needRateFlag;
    /**
     * When set, closeCustomerChat uses this member's uid instead of the master member found in
     * receiverMembers.
     */
    protected Member needRateMember;
    //polling
    protected PollingManager customAI_PollingManager;
    protected MsgSyncManager msgSyncManager;
    //for chat
    protected String customAI_Url;
    protected String customAI_AIToken;
    protected String customAI_ThirdPartyToken;
    protected String customAI_OrderId;
    protected String customAI_OrderStatus;
    protected String customAI_ProductId;
    protected String customAI_BU;
    protected String customAI_OrigToken;
    protected String customAI_OrderTitle;
    protected String customAI_OrderDesc;
    protected IMPlusManager.InternalOption aiChatOption = null;
    //waiting msg
    protected LinearLayout waitingLayout;
    /**
     * Set by popQuitConfirmDialog and never cleared in this class.
     */
    protected boolean quitConfirmDialogShown;
    /**
     * Dialog returned by popQuitConfirmDialog; removeWaitingMsg dismisses it once an agent takes
     * over.
     */
    protected Dialog waitingDialog;
    //receiver
    protected boolean screenReceiverRegistered;
    protected ScreenReceiver screenReceiver;
    /**
     * Tag of the gift request in flight. The callback clears it, and onDestroyView cancels the
     * request if the tag is still set.
     */
    private String giftReqTag = null;
    /**
     * Chat members as Member objects. fetchGroupMember fills it only while it is empty, and
     * getMemberForUid reads it under its own lock.
     */
    protected List<Member> receiverMembers = new ArrayList<>();
    /**
     * Gift targets handed to the input bar's gift view: the agents, or the robot when there are no
     * agents.
     */
    private List<Member> memberList;
    private IMKitGiftDialog giftDialog;
    /**
     * Session id from robot responses. getSessionId prefers it over the launch value in
     * chatOptions.
     */
    protected String customAI_sessionId;
    protected JSONObject orderInfo;
    protected int ratingDefaultScore = 0;
    /**
     * User level read once in onCreate and returned by getUserLevel().
     */
    protected int cUserLevel = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate runs first so that chatOptions is filled before its transmit-button flag
        // is copied.
        super.onCreate(savedInstanceState);
        if (chatOptions != null) {
            needShowAgentTransmitButton = chatOptions.needShowAgentTransmitButton;
        }
        registerListener();
        registerInvoiceEvent();
        // Cached here because getUserLevel() is a plain getter with no lookup of its own.
        cUserLevel = CTIMHelperHolder.getUserHelper().getUserLevel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends any pending entrance question or image before the comeIn status message.
        // checkSendMsgWithin clears what it sends, so later resumes send nothing again.
        checkSendMsgWithin();
        // System message with status comeIn, paired with the goOut message sent from onPause.
        mPresenter.sendCustomSysMessage(generateConversationType(), generateChatId(), IMTextUtil.getString(2131887051),
                "NHT09", "{\"status\":\"comeIn\"}", false);
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.sendCustomSysMessage(generateConversationType(), generateChatId(), IMTextUtil.getString(2131887053),
                "NHT09", "{\"status\":\"goOut\"}", false);
        // The foreground check runs on a worker thread. background is logged only when the whole
        // app has left the foreground, not when another screen of the app covers this page.
        ThreadUtils.threadWork(new Runnable() {
            @Override
            public void run() {
                if (!CTIMHelperHolder.getAppInfoHelper().isAPPForeground(BaseContextUtil.getApplicationContext())) {
                    IMLogWriterUtil.logScreenAction(mPresenter, "background");
                }
            }
        });
    }

    @Override
    protected void clean() {
        // Runs before the pageCleaned guard, so the QA holder caches are cleared even when clean()
        // is called again. The teardown below runs only once.
        cleanCacheQAModel();
        if (pageCleaned) return;
        //leave chat
        if (customAI_PollingManager != null) {
            // Stopped by chatId, the same key the polling schedule is started with.
            customAI_PollingManager.stopPollingSchedule(chatId);
        }
        if (msgSyncManager != null) {
            msgSyncManager.stop();
        }
        unregisterListener();
        unregisterInvoiceEvent();
        IMLogWriterUtil.logScreenAction(mPresenter, "goback");
        super.clean();
    }

    protected void cleanCacheQAModel() {
        //若需要缓存依据最后一条消息来，可修改实现
        ChatUserQAMessageHolder.clearCacheModels();
        ChatUserQAFakeEBKHolder.clearCacheModels();
        ChatUserTourQAHolder.clearCacheModels();
    }

    @Override
    protected void getLatestThreadID() {

    }

    public String generateCoordinate() {
        // Every argument is null, so the result carries only what addCoordinateToProfile adds by
        // itself.
        return IMPlusUtil.addCoordinateToProfile(null, null, null, null);
    }

    @Override
    public String generateProfile() {
        return IMPlusUtil.addCoordinateToProfile(originProfile, customAI_OrigToken, fromPageCode, customAI_BU,
                mPresenter.sendMediaDirectly());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cleanCacheQAModel();
        // Cancels the gift-list request still in flight so its callback cannot build a dialog on a
        // destroyed view.
        if (!StringUtil.isEmpty(giftReqTag)) {
            IMHttpClientManager.instance().cancelRequest(giftReqTag);
        }
        // One im_aichat log per page: gtype is the bizType, entrance is "ai" when the page opened
        // in AI mode, and result is Y when a transfer to an agent happened.
        if (supportRobot) {
            Map<String, String> logMap = new HashMap<>();
            logMap.put("gtype", "" + bizType);
            logMap.put("entrance", entranceAIMode ? "ai" : "operator"); //用户进入时所位于的模式
            logMap.put("result", switchAgent ? "Y" : "N"); //用户是否介入人工
            IMActionLogUtil.logCode("im_aichat", logMap);
        }
    }

    protected void initChatContinueView() {
        // Hides the input bar first, so it stays hidden even when the stub was already inflated
        // and the method returns early below.
        enableInputBar(false);
        ViewStub viewStub = mPageRootView.findViewById(R.id.chat_continue);
        // An inflated ViewStub leaves the view tree, so on a second call findViewById finds
        // nothing and the method stops here.
        if (viewStub == null) return;
        final View view = viewStub.inflate();
        IMKitFontView guideIcon = view.findViewById(R.id.guide_icon);
        guideIcon.setText("\uf8c4");
        Map<String, Object> logMap = new HashMap<>();
        logMap.put("partnerJid", chatId);
        logMap.put("bizType", bizType);
        // Exposure log for the continue view, keyed by chat id and bizType, paired with the click
        // log below.
        IMActionLogUtil.logTrace("o_implus_bizmerge_show", logMap);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> logMap = new HashMap<>();
                logMap.put("partnerJid", chatId);
                logMap.put("bizType", bizType);
                IMActionLogUtil.logTrace("c_implus_bizmerge_continue", logMap);
                // When blockToBeContinue() holds (new session, not EBK, entered from the IM list),
                // the subclass continueChat hook handles the click. Otherwise the server is asked
                // where to send the user.
                if (blockToBeContinue()) {
                    continueChat(view);
                } else {
                    IMHttpClientManager.instance().sendRequest(new UnusedBizTypeMenuAPI.UnusedBizTypeMenuRequest(bizType, chatId, getOrderIdStr(),
                                    customerThreadID, IMLocaleUtil.getLocale()), UnusedBizTypeMenuAPI.UnusedBizTypeMenuResponse.class,
                            new IMResultCallBack<UnusedBizTypeMenuAPI.UnusedBizTypeMenuResponse>() {
                                @Override
                                public void onResult(IMResultCallBack.ErrorCode errorCode, UnusedBizTypeMenuAPI.UnusedBizTypeMenuResponse unusedBizTypeMenuResponse, Exception e) {
                                    // When FakeDataUtil.canGoTestCode() is true, the first toast
                                    // of FakeDataUtil.makeFakeBizOffModel() is shown and the
                                    // response is ignored.
                                    if (FakeDataUtil.canGoTestCode()) {
                                        BizOffModel bizOffModel = FakeDataUtil.makeFakeBizOffModel();
                                        guideToOtherChat(bizOffModel.toastList.get(0));
                                        return;
                                    }
                                    // Stays null when the request fails or the response has no
                                    // toast list. guideToOtherChat then shows a dialog built from
                                    // an empty JumpConfirm.
                                    BizOffModel.JumpConfirm jumpConfirm = null;
                                    if (errorCode == IMResultCallBack.ErrorCode.SUCCESS && unusedBizTypeMenuResponse != null) {
                                        BizOffModel bizOffModel = unusedBizTypeMenuResponse.getOffModel();
                                        if (bizOffModel != null && !Utils.emptyList(bizOffModel.toastList)) {
                                            jumpConfirm = bizOffModel.toastList.get(0);
                                        }
                                    }
                                    final BizOffModel.JumpConfirm confirm = jumpConfirm;
                                    // The HTTP callback is not assumed to run on the main thread,
                                    // and the dialog must be created there.
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            guideToOtherChat(confirm);
                                        }
                                    });
                                }
                            });
                }
            }
        });
    }

    private void guideToOtherChat(BizOffModel.JumpConfirm jumpConfirm) {
        // A null confirm is replaced by a new JumpConfirm, so the dialog always shows, with
        // whatever default title and button texts that object holds.
        if (jumpConfirm == null) {
            jumpConfirm = new BizOffModel.JumpConfirm();
        }
        final BizOffModel.JumpConfirm jumpConfirm1 = jumpConfirm;
        IMDialogUtil.showCommonConfirmDialog(getContext(), jumpConfirm.title, null, jumpConfirm1.enterBtn, jumpConfirm1.cancelBtn,
                new IMDialogUtil.MultiDialogCallback() {
                    @Override
                    public void onLeftClick() {
                        Map<String, Object> logMap = new HashMap<>();
                        logMap.put("partnerJid", chatId);
                        logMap.put("bizType", bizType);
                        IMActionLogUtil.logTrace("c_implus_bizmerge_cancel", logMap);
                    }

                    @Override
                    public void onRightClick() {
                        // With no url, the right button opens the service page through
                        // ChatListUtil. Otherwise it opens the url with ChatH5Util. Both paths log
                        // the confirm click.
                        if (TextUtils.isEmpty(jumpConfirm1.url)) {
                            ChatListUtil.gotoServicePageRN(getContext());
                        } else {
                            ChatH5Util.openUrl(getContext(), jumpConfirm1.url);
                        }
                        Map<String, Object> logMap = new HashMap<>();
                        logMap.put("partnerJid", chatId);
                        logMap.put("bizType", bizType);
                        IMActionLogUtil.logTrace("c_implus_bizmerge_confirm", logMap);
                    }
                });
    }

    protected void initWaitingView(boolean show) {
        // Needs a context for inflation; a detached fragment does nothing.
        if (getContext() == null) return;
        // Returns when the layout is already in the requested state. Asking to hide before the
        // layout exists also returns here, so hiding never inflates the stub.
        if (show == (waitingLayout != null && waitingLayout.getVisibility() == View.VISIBLE)) return;
        if (waitingLayout == null) {
            ViewStub viewStub = (ViewStub) $(getView(), R.id.waiting_new_stub);
            if (viewStub != null) {
                waitingLayout = (LinearLayout) viewStub.inflate();
            }
            if (waitingLayout == null) return;
            // The waiting bar sits above the quick_input row, and the scroll-to-bottom button is
            // moved above the waiting bar so the two do not overlap.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.quick_input);
            waitingLayout.setLayoutParams(layoutParams);
            if (ivScrollBottom != null) {
                RelativeLayout.LayoutParams ivLayoutParams = (RelativeLayout.LayoutParams) ivScrollBottom.getLayoutParams();
                ivLayoutParams.addRule(RelativeLayout.ABOVE, R.id.chat_waiting_layout);
            }
            // This local IMKitWaitingLayout hides the field of the same name, which is why the
            // lines around it use this.waitingLayout.
            IMKitWaitingLayout waitingLayout = this.waitingLayout.findViewById(R.id.waiting_view);
            waitingLayout.init(mPresenter, new IMKitWaitingLayout.OnWaitingListener() {
                @Override
                public void onQuit() {
                    // Quitting the queue from the bar posts ActionQuitAgentTransfer for this chat
                    // instead of acting directly, so whichever handler subscribes to that event
                    // decides what follows.
                    EventBusManager.post(new ActionQuitAgentTransfer(chatId));
                }
            });
        }
        // Inflation happens only once; later calls just toggle visibility between VISIBLE and
        // GONE.
        this.waitingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isSendTypingMessage() {
        return true;
    }

    @Override
    public boolean supportRecallMsg() {
        return true;
    }

    @Override
    public boolean supportForwardMsg() {
        return false;
    }

    /**
     * Unread counts are turned off on this page; the other boolean overrides above likewise fix
     * typing, recall and forwarding support.
     */
    @Override
    protected boolean showUnreadMsgCount() {
        return false;
    }

    @Override
    protected void initTranslateStatus() {
        // Lets the parent compute translateStatus first, then forces -1 while robot mode is on.
        // changeTranslateStatusWithMode moves it back to 0 when robot mode ends.
        super.initTranslateStatus();
        if (translateStatus > -1) {
            if (isChatRobotMode) translateStatus = -1;
        }
    }

    @Override
    public void openPageTranslate() {
        super.openPageTranslate();
        // The parent and the presenter are both told, so page state and message handling stay in
        // step.
        mPresenter.openPageTranslate();
    }

    @Override
    public void closePageTranslate() {
        super.closePageTranslate();
        mPresenter.closePageTranslate();
        // Every row is redrawn because translated text can appear in any visible message.
        chatRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isBaseBizChatPage() {
        return true;
    }

    public boolean isEBKChat() {
        return false;
    }

    @Override
    public boolean isIMPlusPage() {
        return true;
    }

    @Override
    protected boolean needChooseAction() {
        return false;
    }

    @Override
    protected boolean needSettingView() {
        return false;
    }

    @Override
    protected boolean needReadTag() {
        return true;
    }

    @Override
    public void updateSessionId(String sessionId) {
        // An empty id is ignored, so a response without a session never wipes the known session.
        if (TextUtils.isEmpty(sessionId)) return;
        customAI_sessionId = sessionId;
        // The media manager and input bar are refreshed so later uploads and input actions carry
        // the new session id.
        MediaMessageManager.instance(getMediaModel());
        chatMessageInputBar.setSessionId(sessionId);
    }

    @Override
    public String getSessionId() {
        // The session from robot responses wins; before any arrives, the launch value aiSessionId
        // is used, or null without options.
        if (TextUtils.isEmpty(customAI_sessionId)) {
            return chatOptions != null ? chatOptions.aiSessionId : null;
        } else {
            return customAI_sessionId;
        }
    }

    @Override
    public int getUserLevel() {
        return cUserLevel;
    }

    protected boolean needComTools(String prob) {
        // When FakeDataUtil.canGoTestCode() is true, every scene gets common tools. Otherwise a
        // missing scene or missing options gives false.
        if (FakeDataUtil.canGoTestCode()) return true;
        if (TextUtils.isEmpty(prob) || chatOptions == null) return false;
        // Maps the scene to its option flag: PROBLEM to faqComTools, QUEUE to queueComTools, FOOT
        // to menuComTools. Any other scene string returns false.
        switch (prob) {
            case "PROBLEM":
                return chatOptions.faqComTools;
            case "QUEUE":
                return chatOptions.queueComTools;
            case "FOOT":
                return chatOptions.menuComTools;
        }
        return false;
    }

    @Override
    public boolean chatStopped() {
        // Mode 7 means stopped. After the first status response, lastChatStatus decides and the
        // launch currentMode is no longer consulted.
        if (lastChatStatus != null) {
            return lastChatStatus.mode == 7;
        } else {
            return chatOptions != null && chatOptions.currentMode == 7;
        }
    }

    public boolean usedBizType() {
        return !bizTypeUnused;
    }

    @Override
    public String currentChatStatus() {
        // Checked in order stop, robot, agent, wait. For example, a running chat out of robot mode
        // with no agent yet reports "wait".
        if (chatStopped()) return "stop";
        return isChatRobotMode ? "robot" : hasAgent ? "agent" : "wait";
    }

    @Override
    public void showToastWhenChatStopped() {
        ChatCommonUtil.showToast(IMTextUtil.getString(2131886799));
    }

    @Override
    public MediaMessageManager.MediaModel getMediaModel() {
        // A new model on every call, so it reflects the current robot mode and session. It is
        // passed to MediaMessageManager.instance whenever either of them changes.
        MediaMessageManager.MediaModel mediaModel = new MediaMessageManager.MediaModel();
        mediaModel.isRobotMode = isChatRobotMode;
        mediaModel.sessionId = getSessionId();
        return mediaModel;
    }

    protected abstract boolean startChatOnCreate();

    @Override
    public void reSendChatMessage(final IMMessage message, boolean isEBKQAMessage) {
        // An EBK QA message is not sent again here; it is only marked ERROR and shown again.
        if (isEBKQAMessage) {
            updateAIMessage(message, MessageSendStatus.ERROR);
            return;
        }
        final String messageID = message.getLocalId();
        boolean customMsg = false;
        boolean isTextMsg = false;
        String textMsg = "";
        IMMessageContent messageContent;
        // Sorts the message: a custom message whose JSON action is CBZ06 (compared without case)
        // or a text message. Anything else goes to the parent resend.
        if (message != null && (messageContent = message.getContent()) != null) {
            if (messageContent instanceof IMCustomMessage) {
                String content = ((IMCustomMessage) messageContent).getContent();
                if (!TextUtils.isEmpty(content)) {
                    JSONObject json = JSON.parseObject(content);
                    if (json != null) {
                        String action = json.getString("action");
                        if (StringUtil.equalsIgnoreCase(action, "CBZ06")) {
                            customMsg = true;
                        }
                    }
                }
            } else if (messageContent instanceof IMTextMessage) {
                isTextMsg = true;
                IMTextMessage textMessage = (IMTextMessage) messageContent;
                textMsg = textMessage.getText();
            }
        }
        if (customMsg) {
            // The custom message gets a fresh stanza id, and its DB row, found by the old id, is
            // rewritten so the resend is stored under the new id.
            message.setLocalId(StanzaIdUtil.newStanzaId());
            CTChatMessageDbStore.instance().updateLocalMsgLocalIdAndContentForConversationAndMsgId(chatId, messageID, message);
        } else if (isTextMsg && (!TextUtils.isEmpty(textMsg))) {
            // The failed text bubble is deleted first, because sendTextMessage below creates a new
            // message and the old one would otherwise stay on screen.
            mPresenter.actionDeleteMessage(message);
        }
        if (customMsg) {
            // Passed with qa null, so realSendAIText chooses its path from robot mode alone: the
            // robot API in robot mode, the parent resend otherwise.
            realSendAIText(null, message, false);
        } else if (isTextMsg && (!TextUtils.isEmpty(textMsg))) {
            sendTextMessage(textMsg, false, false);
        } else {
            super.reSendChatMessage(message, false);
        }
    }

    @Override
    protected String customTitle() {
        // The title is whatever inputTitle holds, not one built by this class.
        return inputTitle;
    }

    @Override
    public void removeWaitingMsg() {
        // Does nothing unless showWaitingMsg marked the waiting message as shown, so extra calls
        // are harmless.
        if (!waitingMessageShown) {
            return;
        }
        waitingMessageShown = false;
        initWaitingView(false);
        // The waiting bar changes the space at the bottom, so the list padding is computed again
        // after it is hidden.
        setupRVPadding();
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }

    @Override
    public boolean validOrderId() {
        return validOrderId(customAI_OrderId);
    }

    protected boolean validOrderId(String orderId) {
        // Empty, "0" and "-1" (case ignored) all count as no order. For example "12345" is valid,
        // while "-1" makes getOrderIdStr() return null.
        return !TextUtils.isEmpty(orderId) && (!orderId.equalsIgnoreCase("0")) && (!orderId.equalsIgnoreCase("-1"));
    }

    @Override
    public String getOrderIdStr() {
        // Requests get null instead of a placeholder id when there is no real order.
        return (validOrderId() ? customAI_OrderId : null);
    }

    protected long getOrderID() {
        return StringUtil.toLong(getOrderIdStr());
    }

    @Override
    public String getTPToken() {
        return customAI_ThirdPartyToken;
    }

    @Override
    public String getAIToken() {
        return customAI_AIToken;
    }

    @Override
    public String getBu() {
        return customAI_BU;
    }

    @Override
    public Member getMemberForUid(String uid) {
        // Returns null for an empty list. Otherwise the first member whose uid matches without
        // case.
        if (receiverMembers == null || receiverMembers.size() <= 0) {
            return null;
        }
        // Reads under the list's own lock, so code that changes receiverMembers while holding the
        // same lock cannot interleave with the loop.
        synchronized (receiverMembers) {
            for (Member member : receiverMembers) {
                if (member != null && StringUtil.equalsIgnoreCase(member.uid, uid)) {
                    return member;
                }
            }
        }
        return null;
    }

    protected List<Member> getAgentList() {
        // Fewer than two members means no agent besides the user, so null is returned.
        if (receiverMembers == null || receiverMembers.size() < 2) {
            return null;
        }
        // Works on a copy so receiverMembers itself is never changed by the filtering.
        List<Member> tmpMembers = new ArrayList<>();
        for (Member member : receiverMembers) {
            tmpMembers.add(member);
        }
        String currentUid = IMSDK.getService(IMLoginService.class).currentAccount();
        // With exactly two members, only the current user is removed and the other member is
        // returned without any role check.
        if (tmpMembers.size() == 2) {
            for (Member member : tmpMembers) {
                if (StringUtil.equalsIgnoreCase(member.uid, currentUid)) {
                    // The loop ends right after the removal, before the for-each iterator is used
                    // again.
                    tmpMembers.remove(member);
                    break;
                }
            }
            return tmpMembers;
        }
        // With three or more members, the current user is dropped, the first master agent is taken
        // out to go first, and members without an agent role are dropped. For example [me, bot,
        // masterA, agentB] gives [masterA, agentB] when the bot has no agent role.
        Iterator<Member> iterator = tmpMembers.iterator();
        boolean addMaster = false;
        Member master = null;
        while (iterator.hasNext()) {
            Member member = iterator.next();
            if (StringUtil.equalsIgnoreCase(member.uid, currentUid)) {
                iterator.remove();
                continue;
            }
            if (!addMaster && UserRoleV2Util.isMasterAgent(member.rolesv2)) {
                iterator.remove();
                master = member;
                addMaster = true;
                continue;
            }
            if (!UserRoleV2Util.isAgent(member.rolesv2)) {
                iterator.remove();
            }
        }
        if (addMaster) {
            // The master is put back at index 0 so gift and rating targets list it first.
            tmpMembers.add(0, master);
        }
        return tmpMembers;
    }

    protected boolean needCommentEntrance() {
        return true;
    }

    public boolean blockToBeContinue() {
        // Blocks only a new, non-EBK session opened from the IM list page; entering from any other
        // page code does not block.
        return isNewSession && (!isEBKChat()) && TextUtils.equals(fromPageCode, IMPageCodeUtil.getIMListPageCode());
    }

    public boolean blockChat() {
        // Chat is also blocked when the bizType is unused, even for a valid session.
        return blockToBeContinue() || (!usedBizType());
    }

    @Override
    protected void updateBlockStatus() {
        // Hides the ring icon, if the view has one.
        if (ivRing != null) {
            ivRing.setVisibility(View.GONE);
        }
    }

    protected boolean needCloseBTN() {
        // No close button for VAC custom chats.
        return !IMPlusUtil.isVacCustomChat(bizType);
    }

    protected void enableCloseCustomBTN(boolean finishing) {
        if (!needCloseBTN()) {
            closeCustomer.setVisibility(View.GONE);
            return;
        }
        // In the IBU app the close button is always visible once needCloseBTN() allows it,
        // whatever finishing says.
        if (APPUtil.isIBUAPP()) {
            closeCustomer.setVisibility(View.VISIBLE);
            return;
        }
        closeCustomer.setVisibility(finishing ? View.VISIBLE : View.GONE);
    }

    protected boolean needTransAgentBTN() {
        return true;
    }

    protected void enableTransAgentBTN(boolean show) {
        if (!needTransAgentBTN()) {
            transAgent.setVisibility(View.GONE);
            return;
        }
        if (show) {
            // Exposure is logged each time the button is asked to show, even when it is already
            // visible.
            IMActionLogUtil.logTrace("o_implus_humAgentSwither", null);
        }
        transAgent.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    protected boolean enableInputBar(boolean show) {
        return enableInputBar(show, true);
    }

    protected boolean enableInputBar(boolean show, boolean direct) {
        // Returns true only when visibility really changed. Asking for the state that is already
        // in place returns false and does nothing else.
        if (chatMessageInputBar == null) {
            return false;
        }
        if (show && chatMessageInputBar.getVisibility() == View.VISIBLE) {
            return false;
        }
        if ((!show) && chatMessageInputBar.getVisibility() != View.VISIBLE) {
            return false;
        }
        chatMessageInputBar.setVisibility(show ? View.VISIBLE : View.GONE);
        // A visible extend guide is pinned to the parent bottom while the input bar is gone and
        // unpinned when the bar returns, so it follows the bar.
        if (chat_extend_guide != null && chat_extend_guide.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) chat_extend_guide.getLayoutParams();
            if (layoutParams != null) {
                if (show) {
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
                chat_extend_guide.setLayoutParams(layoutParams);
            }
        }
        // The toast appears only when the bar is shown directly. Callers pass direct false to show
        // it quietly.
        if (show && direct) {
            ChatCommonUtil.showToast(2131887345);
        }
        return true;
    }

    @Override
    protected void callOnGroupChat() {
        // The current agent is taken from the chat's active members in the local DB (limit -1),
        // and the VoIP result is handed to onVoIPStatusEvent.
        IMGroupMember currentAgent = CustomAIModelUtil.getAgent(CTChatGroupMemberDbStore.instance().activityMembersForGroupId(chatId, -1));
        ChatVoIPManager.callOnGroupChat(getActivity(), conversationInfo, currentAgent, new CTIMVoIPCallback() {
            @Override
            public void onVoIPBack(CTIMVoIPResult ctimVoIPResult) {
                onVoIPStatusEvent(ctimVoIPResult);
            }
        });
    }


    //page enter
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after the parent's setup: loads thread info, fetches members without refreshing
        // messages, starts with the close button hidden and wires the close and transfer buttons.
        super.onActivityCreated(savedInstanceState);
        mPresenter.getThreadInfo(customerThreadID);
        fetchGroupMember(false);
        initInputRoomPickEntrance();
        enableCloseCustomBTN(false);
        closeCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In robot mode, or while isDisallowClose is set, close leaves at once. Otherwise,
                // with a polling manager, checkShowQuitConfirm decides between a quit dialog that
                // shows the waiting info and finishing the chat directly.
                boolean showWaitingTip = !isChatRobotMode && !isDisallowClose;
                if (!showWaitingTip) {
                    IMLogWriterUtil.logPageClickAction(mPresenter, currentChatStatus(), "c_implus_endservice");
                    back();
                    return;
                }
                if (customAI_PollingManager != null) {
                    long waiting = customAI_PollingManager.getWaitingSecs();
                    if (checkShowQuitConfirm(waiting)) {
                        popQuitConfirmDialog(false, true, waiting, true);
                    } else {
                        // With the default checkShowQuitConfirm (always false) this branch runs,
                        // so the chat is finished without a dialog and the page stays open (back
                        // true, quit false).
                        closeCustomerChat(true, false);
                    }
                } else {
                    closeCustomerChat(true, false);
                }
            }
        });
        transAgent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IMActionLogUtil.logCode("c_implus_humAgentSwitcher");
                transAgentByUser();
            }
        });
        // When the socket is down the page reconnects and then pulls messages, whatever the
        // connect result is.
        if (!IMSDK.getService(IMConnectionService.class).isConnected()) {
            IMSDK.getService(IMConnectionService.class).connect(false, new IMResultCallBack() {
                @Override
                public void onResult(ErrorCode errorCode, Object o, Exception e) {
                    mPresenter.pullMessages();
                }
            });
        }
    }

    protected void fetchGroupMember(final boolean startAfter) {
        // Fetches at most 100 active members.
        IMSDK.getService(IMGroupService.class).fetchGroupActiveMembers(chatId, 100, new IMResultCallBack<ArrayList<IMGroupMember>>() {
            @Override
            public void onResult(ErrorCode errorCode, ArrayList<IMGroupMember> imGroupMembers, Exception e) {
                if (!ErrorCode.SUCCESS.equals(errorCode) || imGroupMembers == null) {
                    return;
                }
                // receiverMembers is filled only while it is empty. Later fetches do not replace
                // it, but still call onGroupMemberRefresh.
                if (receiverMembers != null && receiverMembers.size() == 0) {
                    receiverMembers = convertIMGroupMember(imGroupMembers);
                }
                onGroupMemberRefresh(startAfter);
            }
        });
    }

    protected List<Member> convertIMGroupMember(List<IMGroupMember> imGroupMembers) {
        // Null or empty input gives a new empty list, never null, so fetchGroupMember's emptiness
        // check keeps working.
        if (imGroupMembers == null || imGroupMembers.size() == 0) {
            return new ArrayList<>();
        }
        List<Member> members = new ArrayList<>();
        for (IMGroupMember imGroupMember : imGroupMembers) {
            if (imGroupMember == null) {
                continue;
            }
            members.add(convertIMGroupMember(imGroupMember));
        }
        return members;
    }

    protected Member convertIMGroupMember(IMGroupMember imGroupMember) {
        // Copies id, avatar and nick, and turns the single user role into the rolesv2 form the
        // role checks use.
        Member member = new Member();
        member.uid = imGroupMember.getUserId();
        member.avatar = imGroupMember.getPortraitUrl();
        member.nick = imGroupMember.getNick();
        member.rolesv2 = UserRoleV2Util.getRolesFromRole(imGroupMember.getUserRole());
        return member;
    }

    protected void onGroupMemberRefresh(boolean startAfter) {
        // startAfter true (used after a transfer to an agent) refreshes messages on the UI thread;
        // false only updates the member list.
        if (startAfter) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPresenter.refreshMessages();
                }
            });
        }
    }

    protected void startPrepareAIPage(boolean fetch) {
    }

    protected boolean needStartSteps() {
        // Start steps run in the main app, or in other apps when the page was not opened from a
        // push, and only when chat is not blocked.
        return (APPUtil.isMainAPP() || !fromPush) && !blockChat();
    }

    protected IMPlusManager.InternalOption getCustomAIChatOption() {
        // Null unless a subclass overrides it.
        return null;
    }

    protected void getEntranceFakeFAQ() {
    }

    protected void sendGetQuickInputTip() {
    }

    protected void afterAIMsgSend() {
        // A sent AI question turns the footer on and asks for new quick-input tips, so the first
        // successful robot message enables FOOT tips for good.
        setNeedBuFoot(true);
        sendGetQuickInputTip();
    }

    protected void sendGetQuickInputTipB(String sceneStr, IMResultCallBack<AIQuickInputAPI.AIQuickInputResponse> cb) {
        // A FOOT request before needBuFoot is set is sent with "0" instead of "1". For example
        // scene FOOT with needBuFoot false sends "0"; QUEUE always sends "1".
        boolean fetchOnly = false;
        if (!needBuFoot) {
            if (TextUtils.equals(sceneStr, "FOOT")) {
                fetchOnly = true;
            }
        }
        IMHttpClientManager.instance().sendRequest(new AIQuickInputAPI.AIQuickInputRequest(
                        customAI_BU,
                        getOrderIdStr(),
                        getSessionId(),
                        chatId,
                        customAI_ThirdPartyToken,
                        bizType,
                        fromPageCode,
                        generateProfile(),
                        sceneStr,
                        (fetchOnly ? "0" : "1")),
                AIQuickInputAPI.AIQuickInputResponse.class,
                cb);
    }

    protected void setChatRobotMode(boolean robot, boolean realAgent, String where) {
        // hasAgent follows the caller directly, while robot mode also needs supportRobot and no
        // isDisallowClose. For example robot true with isDisallowClose true gives robot mode off.
        hasAgent = realAgent;
        boolean newRobotState = robot && supportRobot && (!isDisallowClose);
        // Quick-input tips are fetched again only when the mode really changes.
        if (newRobotState != isChatRobotMode) {
            sendGetQuickInputTip();
        }
        isChatRobotMode = newRobotState;
        // The media manager gets a model with the new mode before translation and buttons are
        // updated.
        MediaMessageManager.instance(getMediaModel());
        changeTranslateStatusWithMode();
        // Back in robot mode the queue wait time and queue count are reset to 0, so later quit
        // dialogs do not show old queue numbers.
        if (isChatRobotMode && customAI_PollingManager != null) {
            customAI_PollingManager.setWaitingSecs(0);
            customAI_PollingManager.setWaitingQC(0);
        }
        // Close is visible only when the transmit-button option is off, robot mode is off and a
        // real agent is present; the result still goes through enableCloseCustomBTN's own rules.
        enableCloseCustomBTN(needShowAgentTransmitButton || isChatRobotMode || (!hasAgent) ? false : true);
        enableTransAgentBTN(needShowAgentTransmitButton);
        // Outside production the input hint gets "-R" or "-A" added, showing the current mode.
        if (IMSDK.getSDKOptions().envType != EnvType.PRD) {
            chatMessageInputBar.setInputTip(IMTextUtil.getString(2131887251) + (isChatRobotMode ? "-R" : "-A"));
        }
        Map<String, Object> logMap = new HashMap<>();
        logMap.put("step", where);
        logMap.put("robotMode", robot);
        logMap.put("hasAgent", realAgent);
        logMap.put("supportRobot", supportRobot);
        logMap.put("isDisallowClose", isDisallowClose);
        logMap.put("isChatRobotMode", isChatRobotMode);
        IMActionLogUtil.logDevTrace("dev_implus_setChatRobotMode", logMap);
    }

    protected void changeTranslateStatusWithMode() {
        // Only leaving robot mode matters. translateStatus -1 moves to 0 when translation or its
        // tips are supported, and any other value is left as it is.
        if (isChatRobotMode) {
            return;
        }
        if (translateStatus == -1) {
            if (isSupportPageTranslate() || needShowTranslateTips()) {
                setTranslateStatus(0);
            }
        }
    }

    protected void registerListener() {
        // Returns when already registered, so calling it again never registers a second receiver.
        if (screenReceiverRegistered && screenReceiver != null) {
            return;
        }
        if (screenReceiver == null) {
            screenReceiver = new ScreenReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        try {
            // The flag is set only when registration succeeds, so unregisterListener skips a
            // receiver that failed to register.
            getContext().registerReceiver(screenReceiver, filter);
            screenReceiverRegistered = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregisterListener() {
        // Unregisters only what was registered; a failure is logged and the flag stays true.
        if (screenReceiverRegistered && screenReceiver != null) {
            try {
                getContext().unregisterReceiver(screenReceiver);
                screenReceiverRegistered = false;
            } catch (Exception e) {
                LogUtils.e("error at unregisterListener AudioRecordButton", e.getMessage());
            }
        }
    }

    @Override
    public void setupChatOptions(ChatActivity.Options options) {
        if (options != null) {
            bizTypeUnused = options.bizTypeUnused;
            // Mode values seen here: currentMode 2 or lower is a robot entrance, 6 means an agent
            // is needed when sending, and configChatMode 2 means exclusive mode.
            boolean robotEntrance = options.currentMode <= 2;
            needAgentWhenSendMsg = options.currentMode == 6;
            isExclusiveMode = options.configChatMode == 2;
            supportRobot = options.configAgentMode == 1;
            entranceAIMode = robotEntrance && supportRobot;
            fromPageCode = options.fromPageCode;
            // A session counts as new when it is not valid or its sessionMode is 1.
            isNewSession = !options.sessionValid || options.sessionMode == 1;
            preSale = options.preSale;
            showOrderChooseOnPreSale = options.showOrderChoose;
            setNeedBuFoot(options.needBuFoot);
            if (usedBizType()) {
                String aiQAValue = options.aiQAValue;
                String aiQAKey = options.aiQAKey;
                boolean isLeaf = options.isLeaf;
                boolean specialFake = TextUtils.isEmpty(aiQAKey);
                boolean specialNoneQus = TextUtils.isEmpty(aiQAValue);
                // No question is prepared when both key and value are empty. Otherwise aiQuestion
                // is built here and sent later by checkSendMsgWithin on resume.
                if (!(specialFake && specialNoneQus)) {
                    aiQuestion = new AIMsgModel();
                    aiQuestion.questionValue = aiQAValue;
                    aiQuestion.specialNoneKeyQ = specialFake;
                    aiQuestion.specialNoneQusQ = specialNoneQus;
                    // An empty key marks the question as keyless with key "AI", which makes
                    // checkSendMsgWithin send it through realSendAIText. A real key gets
                    // passthrough "faq".
                    if (specialFake) {
                        aiQuestion.questionKey = "AI";
                    } else {
                        aiQuestion.passthrough = "faq";
                        aiQuestion.setQuestionKey(aiQAKey, aiQAKey, isLeaf);
                    }
                    // An empty value gives the SILENCE command with no passthrough, and
                    // buildAndSendMessageToUIAndDBB then keeps the message off the page and out of
                    // the DB.
                    if (specialNoneQus) {
                        aiQuestion.aiCmd = RobotMessageAPI.AICMD.SILENCE;
                        aiQuestion.passthrough = "";
                    } else {
                        aiQuestion.aiCmd = RobotMessageAPI.AICMD.getCmdFromKey(aiQuestion.questionKey);
                    }
                    aiQuestion.msgScene = AIMsgModel.MsgScene.ENTRANCE.getScene();
                }
                aiImageInfoStr = options.aiImgInfoStr;
            }
            String aiParamStr = options.aiParamStr;
            if (!TextUtils.isEmpty(aiParamStr)) {
                // A parse result of null becomes an empty object, and the "key" entry is removed
                // before aiParam is kept.
                aiParam = JSON.parseObject(aiParamStr);
                if (aiParam == null) {
                    aiParam = new JSONObject();
                }
                aiParam.remove("key");
                originProfile = aiParam.getString("profile");
            }
        }
        // Subclasses read options after the base fields are set. isChatRobotMode is assigned
        // afterwards, so any value a subclass puts there is replaced by entranceAIMode.
        setupSubClassChatOptions(options);
        isChatRobotMode = entranceAIMode;
        // The entrance FAQ is requested only when needStartSteps() allows, i.e. when the chat is
        // not blocked.
        if (needStartSteps()) {
            getEntranceFakeFAQ();
        }
    }

    protected abstract void setupSubClassChatOptions(ChatActivity.Options options);

    /**
     * Launch AI parameters without their "key" entry, or null when none were given.
     */
    protected JSONObject aiParam;

    /**
     * Pending entrance question, sent and cleared by checkSendMsgWithin.
     */
    protected AIMsgModel aiQuestion;
    protected String aiImageInfoStr;

    /**
     * Cleared by finishedByAgent.
     */
    protected boolean startChatSucceeded;

    /**
     * Called before every send with true for robot sends, or the caller's internal flag from
     * internalSendAITextMessage.
     */
    public abstract void preSendMessage(boolean robot);

    private void checkSendMsgWithin() {
        // A keyless question goes through realSendAIText, so its path depends on robot mode. A
        // keyed one always goes to the robot API without the internal flag.
        if (aiQuestion != null) {
            if (aiQuestion.specialNoneKeyQ) {
                realSendAIText(aiQuestion, null, true);
            } else {
                internalSendAITextMessage(aiQuestion, null, false);
            }
            aiQuestion = null;
        }
        // The entrance image JSON is used once: without a url its tip, if any, is shown as a local
        // system message, and with a url the image is sent.
        if (!TextUtils.isEmpty(aiImageInfoStr)) {
            JSONObject jsonObject = JSON.parseObject(aiImageInfoStr);
            if (jsonObject != null) {
                String url = jsonObject.getString("url");
                if (TextUtils.isEmpty(url)) {
                    String tip = jsonObject.getString("tip");
                    if (!TextUtils.isEmpty(tip)) {
                        mPresenter.addUICustomSysMessage(tip, "emptyTip", "", true);
                    }
                    aiImageInfoStr = null;
                    return;
                }
                String width = jsonObject.getString("width");
                String height = jsonObject.getString("height");
                int w = 0;
                int h = 0;
                // A width or height that is not a number leaves that side as 0. For example width
                // "120" with height "abc" sends 120 x 0.
                try {
                    w = Integer.valueOf(width);
                    h = Integer.valueOf(height);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                mPresenter.sendImageMessage(url, w, h);
            }
            aiImageInfoStr = null;
        }
    }

    @Override
    protected void showTranslateSwitch() {
        super.showTranslateSwitch();
        chatRecyclerAdapter.showTranslateSwitch();
    }

    @Override
    public void callAIByNotDBMsg(String question, String entrance, String questionKey, RobotMessageAPI.AICMD aiCmd, IMResultCallBack cb) {
        // Passes the arguments through to callAgentBySendAI with the argument order changed.
        callAgentBySendAI(question, questionKey, aiCmd, entrance, cb);
    }

    protected void callAgentBySendAIMsg(String entrance, final IMResultCallBack<String> cb) {
        callAgentBySendAIMsg_B(entrance, new IMResultCallBack<RobotMessageAPI.RobotMessageResponse>() {
            @Override
            public void onResult(ErrorCode errorCode, RobotMessageAPI.RobotMessageResponse robotMessageResponse, Exception e) {
                if (cb != null) {
                    // Only the session id of the robot response goes to the caller, null when
                    // there is no response.
                    cb.onResult(errorCode, robotMessageResponse != null ? robotMessageResponse.sessionId : null, e);
                }
            }
        });
    }

    protected void callAgentBySendAIMsg(String entrance) {
        callAgentBySendAIMsg(entrance, new IMResultCallBack<String>() {
            @Override
            public void onResult(ErrorCode errorCode, String s, Exception e) {
                // On success the returned session becomes the page session; a failure is dropped.
                if (errorCode == ErrorCode.SUCCESS) {
                    updateSessionId(s);
                }
            }
        });
    }

    private void callAgentBySendAIMsg_B(String entrance, final IMResultCallBack<RobotMessageAPI.RobotMessageResponse> cb) {
        // A direct agent request is a robot message with key "DirectAgent" and a fixed text from
        // resources.
        callAgentBySendAI(IMTextUtil.getString(2131887359), "DirectAgent", null, entrance, cb);
    }

    protected void callAgentBySendAI(String question, String questionKey, RobotMessageAPI.AICMD aiCmd,
                                     String entrance, final IMResultCallBack<RobotMessageAPI.RobotMessageResponse> cb) {
        try {
            // Builds a message with a fresh local id only to produce the request body. It is never
            // shown or saved, so the agent request leaves no bubble.
            int msgType = generateAIMessageType();
            AIMsgModel aiMsgModel = new AIMsgModel();
            aiMsgModel.questionValue = question;
            aiMsgModel.questionKey = questionKey;
            // Without an explicit command, the command comes from the question key.
            if (aiCmd == null) {
                aiMsgModel.aiCmd = RobotMessageAPI.AICMD.getCmdFromKey(questionKey);
            } else {
                aiMsgModel.aiCmd = aiCmd;
            }
            aiMsgModel.entrance = entrance;
            aiMsgModel.msgScene = AIMsgModel.MsgScene.AGENT.getScene();
            int flag = 0;
            IMMessage message = buildCustomMessageB(aiMsgModel, null, msgType, flag, generateProfile());
            message.setLocalId(StanzaIdUtil.newStanzaId());
            String body = MessageUtil.getXmppMessageBody(message, true);
            LogUtil.d("markMessageTime", "receiveTime = " + message.getReceivedTime() + ", messageId = " + message.getLocalId());
            RobotItem robotItem = buildRobotItem(body, aiMsgModel);
            IMHttpClientManager.instance().sendRequest(
                    new RobotMessageAPI.RobotMessageRequest(robotItem, message.getLocalId(), customerThreadID),
                    RobotMessageAPI.RobotMessageResponse.class, cb);
        } catch (Exception e) {
            // If building the message throws, the error is logged and cb is never called, so
            // callers waiting on a loading dialog get no result.
            LogUtils.e("sendTextMessage failed:", e.getMessage());
        }
    }

    protected void realSendAIText(AIMsgModel qa, IMMessage reSendMessage, boolean needScroll) {
        boolean usedBizType = usedBizType();
        IMLogWriterUtil.logAIMsgSend(qa, usedBizType, bizType);
        // Unused bizType stops the send with a toast after the send is logged.
        if (!usedBizType) {
            ChatCommonUtil.showToast(2131887375);
            return;
        }
        agentChatFinished = false;
        // Robot mode sends through the robot API unless the question asks for forceTCP; questions
        // with forceTCP, and all sends outside robot mode, take the ordinary chat path below.
        if (isChatRobotMode && ((qa == null) || (!qa.forceTCP))) {
            internalSendAITextMessage(qa, reSendMessage, true);
            if (needScroll) scrollToBottom();
            IMActionLogUtil.logDevTrace("dev_implus_internalSendAITextMessage", null);
        } else {
            preSendMessage(true);
            // Order questions are sent as a custom order message; otherwise a resend goes through
            // the parent resend and a new question through the parent text send.
            if (qa != null && qa.aiOrderInfo != null) {
                sendNewOrderMsg(qa);
            } else {
                if (reSendMessage != null) {
                    super.reSendChatMessage(reSendMessage, false);
                    IMActionLogUtil.logTrace("o_implus_reSendChatMessage", null);
                } else {
                    super.sendTextMessage(qa.questionValue, false, false);
                    IMActionLogUtil.logTrace("o_implus_sendTextMessage", null);
                }
            }
        }
    }

    protected void internalSendAITextMessage(AIMsgModel aiMessage, IMMessage reSendMessage, boolean internal) {
        if (!usedBizType()) {
            ChatCommonUtil.showToast(2131887375);
            return;
        }
        // preSendMessage runs before the message is built, so subclass preparation happens ahead
        // of any UI or DB work.
        preSendMessage(internal);
        agentChatFinished = false;
        try {
            int msgType = generateAIMessageType();
            // A resend keeps the XMPP type of the old message when it parses as a number, so
            // resent messages stay the same kind.
            if (reSendMessage != null) {
                String oldTypeStr = MessageUtil.getXmppMessageType(reSendMessage);
                if (!TextUtils.isEmpty(oldTypeStr)) {
                    msgType = StringUtil.toInt(oldTypeStr, msgType);
                }
            }
            IMMessage message = buildAndSendMessageToUIAndDBB(aiMessage, reSendMessage, msgType, 0, generateProfile());
            String body = MessageUtil.getXmppMessageBody(message, true);
            LogUtil.d("markMessageTime", "receiveTime = " + message.getReceivedTime() + ", messageId = " + message.getLocalId());
            // A dropped socket is only asked to reconnect; the robot request goes over HTTP either
            // way.
            if (!IMSDK.getService(IMConnectionService.class).isConnected()) {
                IMXMPPManager.instance().checkConnection("send_robot");
            }
            RobotItem robotItem = buildRobotItem(body, aiMessage);
            IMHttpClientManager.instance().sendRequest(
                    new RobotMessageAPI.RobotMessageRequest(robotItem, message.getLocalId(), customerThreadID),
                    RobotMessageAPI.RobotMessageResponse.class,
                    new IMResultCallBack<RobotMessageAPI.RobotMessageResponse>() {
                        @Override
                        public void onResult(ErrorCode errorCode, RobotMessageAPI.RobotMessageResponse robotMessageResponse, Exception e) {
                            boolean success = false;
                            if (errorCode == ErrorCode.SUCCESS) {
                                // Status codes 0 and 3 count as success; any other code, a missing
                                // status or a failed call leaves success false.
                                if (robotMessageResponse != null && robotMessageResponse.status != null
                                        && (robotMessageResponse.status.code == 0 || robotMessageResponse.status.code == 3)) {
                                    success = true;
                                    updateSessionId(robotMessageResponse.sessionId);
                                    IMPlusManager.logSession(getSessionId(), fromPageCode);
                                    // When the response says an agent exists, members are fetched
                                    // again. Otherwise the page is held in robot mode.
                                    if (robotMessageResponse.hasAgent) {
                                        fetchGroupMember(false);
                                    } else {
                                        setChatRobotMode(true, false, "sendAIQuestion");
                                    }
                                    afterAIMsgSend();
                                    // Send status is updated only for messages that are on the
                                    // page: resends, or questions with text.
                                    if (reSendMessage != null || (aiMessage != null && (!aiMessage.specialNoneQusQ))) {
                                        // A server msgId makes the message SENT with the server id
                                        // and, when positive, the server time. Code 3 without an
                                        // id is also SENT; code 0 without an id is ERROR.
                                        if (!TextUtils.isEmpty(robotMessageResponse.msgId)) {
                                            message.setMessageId(robotMessageResponse.msgId);
                                            if (robotMessageResponse.msgCreateTime > 0) {
                                                message.setSentTime(robotMessageResponse.msgCreateTime);
                                                message.setReceivedTime(robotMessageResponse.msgCreateTime);
                                            }
                                            updateAIMessage(message, MessageSendStatus.SENT);
                                        } else if (robotMessageResponse.status.code == 3) {
                                            updateAIMessage(message, MessageSendStatus.SENT);
                                        } else {
                                            updateAIMessage(message, MessageSendStatus.ERROR);
                                        }
                                    }
                                }
                            }
                            // Any failure marks a visible message ERROR so the user can resend it.
                            if (!success) {
                                if (reSendMessage != null || (aiMessage != null && (!aiMessage.specialNoneQusQ))) {
                                    updateAIMessage(message, MessageSendStatus.ERROR);
                                }
                            }
                            // The callback log needs a message, a question and an error code.
                            if (message != null && aiMessage != null && errorCode != null) {
                                IMLogWriterUtil.logAIMsgCallback(message.getMessageId(), message.getLocalId(), aiMessage.questionValue, errorCode.name());
                            }
                        }
                    });
        } catch (Exception e) {
            LogUtils.e("sendTextMessage failed:", e.getMessage());
        }
    }

    protected IMMessage buildAndSendMessageToUIAndDBB(AIMsgModel aiMsgModel, IMMessage message, int callType, int replyType, String profile) {
        // A resend (message given) is returned as it is, without being shown or saved again.
        if (message == null) {
            IMMessage newMessage = buildCustomMessageB(aiMsgModel, null, callType, replyType, profile);
            // a message without question text is not shown on the page
            if (aiMsgModel.specialNoneQusQ) {
                return newMessage;
            }
            setMessageParams(newMessage);
            // The new message is shown first and then saved locally; if saving fails it is marked
            // ERROR.
            message = mPresenter.sendMessageOnUI(newMessage, true, false, false);
            IMSDK.getService(IMConversationService.class).saveMessageToLocal(message, new IMResultCallBack() {
                @Override
                public void onResult(ErrorCode errorCode, Object o, Exception e) {
                    if (errorCode != ErrorCode.SUCCESS) {
                        updateAIMessage((IMMessage) o, MessageSendStatus.ERROR);
                    }
                }
            }, true);
        }
        return message;
    }

    protected abstract IMMessage buildCustomMessageB(AIMsgModel aiMessage, IMMessage reSendMessage, int callType, int replyType, String pageCode);

    protected abstract RobotItem buildRobotItem(String content, AIMsgModel aiMessage);

    protected abstract int generateAIMessageType();

    protected void updateAIMessage(IMMessage message, MessageSendStatus status) {
        // Saves the new status, checks receipts that arrived before the message was stored, and
        // appends the message to the presenter so its row is redrawn.
        message.setSendStatus(status);
        IMSDK.getService(IMConversationService.class).saveMessageToLocal(message, null, false);
        IMChatManager.instance().checkAndInsertCachedReceiptMsg();
        ((ChatDetailContact.IPresenter) mPresenter).appendReceiveMessage(Collections.singletonList(message));
    }

    @Override
    public boolean isEBKCardMsgShown(String qid, String answerId) {
        // When the question id is not usable the answer id is used instead; with neither, the card
        // counts as not shown.
        if (!IMLibUtil.effectiveID(qid)) {
            qid = answerId;
        }
        if (!IMLibUtil.effectiveID(qid)) {
            return false;
        }
        // The list is created on first use, so it starts empty for every page.
        if (shownEBKCardMsgList == null) {
            shownEBKCardMsgList = new ArrayList<>();
        }
        return shownEBKCardMsgList.contains(qid);
    }

    @Override
    public void markEBKCardMsgShown(String qid, String answerId) {
        if (!IMLibUtil.effectiveID(qid)) {
            qid = answerId;
        }
        if (!IMLibUtil.effectiveID(qid)) {
            return;
        }
        if (shownEBKCardMsgList == null) {
            shownEBKCardMsgList = new ArrayList<>();
        }
        // Each id is kept only once, so a card is marked at most once.
        if (shownEBKCardMsgList.contains(qid)) {
            return;
        }
        shownEBKCardMsgList.add(qid);
    }

    protected List<String> shownEBKCardMsgList;

    protected void transAgentByUser() {
        // A loading dialog covers the evaluation request and is closed in the callback before any
        // dialog appears.
        refreshLoadingDialog(true);
        IMHttpClientManager.instance().sendRequest(
                new EvaluateWatingAPI.EvaluateWatingRequest(bizType, getSessionId(), generateProfile()),
                EvaluateWatingAPI.EvaluateWatingResponse.class,
                new IMResultCallBack<EvaluateWatingAPI.EvaluateWatingResponse>() {
                    @Override
                    public void onResult(ErrorCode errorCode, EvaluateWatingAPI.EvaluateWatingResponse evaluateWatingResponse, Exception e) {
                        // When FakeDataUtil.canGoTestCode() is true, FakeDataUtil.makeFakeWaiting
                        // is applied to the response before it is read.
                        if (FakeDataUtil.canGoTestCode()) {
                            FakeDataUtil.makeFakeWaiting(evaluateWatingResponse);
                        }
                        refreshLoadingDialog(false);
                        if (ErrorCode.SUCCESS == errorCode && evaluateWatingResponse != null && evaluateWatingResponse.status != null &&
                                (evaluateWatingResponse.status.code == 0)) {
                            // Keeps the current AI token and takes the third-party token from the
                            // evaluation.
                            updateAIToken(customAI_AIToken, evaluateWatingResponse.thirdPartyToken);
                            // If agents are working the user confirms with queue size and wait
                            // time; if not, a notice with the server message or a default text is
                            // shown.
                            if (evaluateWatingResponse.isWorking) {
                                popTransAgentConfirmDialog(evaluateWatingResponse.message, evaluateWatingResponse.waitingHumanNumber,
                                        evaluateWatingResponse.waitingTime);
                            } else {
                                String warn = !TextUtils.isEmpty(evaluateWatingResponse.message)
                                        ? evaluateWatingResponse.message : IMTextUtil.getString(2131886818);
                                IMDialogUtil.showNotifyDialog(getContext(), warn, null);
                            }
                        } else {
                            // On failure the confirm dialog still appears, with no queue data (0
                            // and 0).
                            popTransAgentConfirmDialog(null, 0, 0);
                        }
                    }
                });
    }

    protected void popTransAgentConfirmDialog(String message, int waitingHumanNumber, int waitingTime) {
        SpannableString subContent = ChatWaitingMessageHolder.getWaitingTip(getContext(), message, waitingHumanNumber, waitingTime);
        IMDialogUtil.showCommonConfirmDialog(getContext(), IMTextUtil.getString(2131887184),
                subContent,
                IMTextUtil.getString(2131887199),
                IMTextUtil.getString(2131887110),
                new IMDialogUtil.MultiDialogCallback() {
                    @Override
                    public void onRightClick() {
                        IMActionLogUtil.logCode("c_implus_humAgentSwitcher_alert");
                        // Confirming sends the direct-agent robot request with entrance
                        // clientEntrance and stores the returned session.
                        callAgentBySendAIMsg("clientEntrance");
                    }

                    @Override
                    public void onLeftClick() {
                    }
                });
    }

    protected boolean isPreSaleChat() {
        // Only the exact string "1" means pre-sale.
        return TextUtils.equals(preSale, "1");
    }

    protected String getCurrentScene() {
        // PS for pre-sale chats, AS otherwise.
        return isPreSaleChat() ? "PS" : "AS";
    }

    protected ChatScoreAPI.ScoreType getCurrentScoreType(boolean isRobot, boolean isSupplier) {
        // The UNKNOWN check always passes, so the type is ROBOT for a robot, then VENDOR for a
        // supplier, else OP.
        ChatScoreAPI.ScoreType type = ChatScoreAPI.ScoreType.UNKNOWN;
        if (type == ChatScoreAPI.ScoreType.UNKNOWN) {
            if (isRobot) {
                type = ChatScoreAPI.ScoreType.ROBOT;
            } else if (isSupplier) {
                type = ChatScoreAPI.ScoreType.VENDOR;
            } else {
                type = ChatScoreAPI.ScoreType.OP;
            }
        }
        return type;
    }

    protected void popRateDialog(final IMMessage message, IMKitRateParams.ServiceUser serviceUser, ChatScoreAPI.ScoreType scoreType, int originScore,
                                 String worksheetId, String sessionId, String triggerSource, IMKitRateParams.OnRateListener listener) {
        // Rating is refused with a toast for an unused bizType.
        if (!usedBizType()) {
            ChatCommonUtil.showToast(2131887375);
            return;
        }
        IMLogWriterUtil.logRateDialogAction(mPresenter, currentChatStatus(), triggerSource, serviceUser, "c_implus_rate");
        InputMethodUtils.hideSoftKeyboard(getView());
        IMKitRateParams.SubmitRateModel submitRateModel = new IMKitRateParams.SubmitRateModel();
        submitRateModel.scoreType = scoreType;
        submitRateModel.workSheetId = worksheetId;
        if (message != null) {
            submitRateModel.messageId = message.getMessageId();
        }
        submitRateModel.groupId = generateChatId();
        // An empty sessionId argument falls back to the page session.
        submitRateModel.sessionId = TextUtils.isEmpty(sessionId) ? getSessionId() : sessionId;
        submitRateModel.triggerSource = triggerSource;
        submitRateModel.bizType = bizType;
        SpecialNickConfig.SpecialNickModel specialNickModel = specializeMsgSenderNick();
        // For a human agent, the special-nick prefix is added to the name unless the name already
        // starts with it. For example prefix "A" and name "Lee" become "A：Lee".
        if (specialNickModel != null && (!serviceUser.isBot)) {
            String tagName;
            if (serviceUser.isSupplier) {
                tagName = specialNickModel.agentPrefix;
            } else {
                tagName = specialNickModel.defaultAgent;
            }
            if ((!TextUtils.isEmpty(tagName)) &&
                    (TextUtils.isEmpty(serviceUser.name) || (!serviceUser.name.startsWith(tagName)))) {
                serviceUser.name = tagName + "：" + serviceUser.name;
            }
        }
        Context context = getContext();
        if (context != null) {
            // The dialog is created only with a live context, and an exception while showing it is
            // printed instead of thrown.
            try {
                new IMKitRateDialogV3(context, mPresenter, serviceUser, message, originScore, submitRateModel, listener).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void registerInvoiceEvent() {
        // One callback handles both RN events and tells them apart by event name.
        CTIMRNEventCallback invoiceCall = new CTIMRNEventCallback() {
            @Override
            public void invokeResponseCallback(String eventName, org.json.JSONObject response) {
                if (response == null || TextUtils.isEmpty(eventName)) {
                    return;
                }
                if (TextUtils.equals(eventName, "EVENT_INVOICE_CALLBACK")) {
                    String orderIdStr = getOrderIdStr();
                    String title = "";
                    String msgId = "";
                    try {
                        // Reads the "tle" field as the dialog title.
                        title = response.optString("tle");
                        String passJson = response.optString("passJson");
                        if (!TextUtils.isEmpty(passJson)) {
                            JSONObject pJson = JSON.parseObject(passJson);
                            if (pJson != null) {
                                String source = pJson.getString("source");
                                msgId = pJson.getString("msgId");
                                // Unless the source is "input", the order id comes from the
                                // callback instead of the page order.
                                if (!"input".equalsIgnoreCase(source)) {
                                    orderIdStr = pJson.getString("orderId");
                                }
                                // the callback belongs to another chat
                                if (!StringUtil.equalsIgnoreCase(pJson.getString("chatId"), AIGroupChatFragment.this.chatId)) {
                                    return;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A JSON error is printed and the dialog is still shown with the values read
                    // so far.
                    popInvoiceSendDialog(response, title, orderIdStr, msgId);
                } else if (TextUtils.equals(eventName, "VAC_CUS_FITIM_QEUSTION_ANSWER")) {
                    try {
                        String msgId = "";
                        String extData = response.optString("extData");
                        if (!TextUtils.isEmpty(extData)) {
                            JSONObject pJson = JSON.parseObject(extData);
                            if (pJson != null) {
                                // As with invoices, the chat check needs extData; without it the
                                // answer is sent with an empty msgId.
                                msgId = pJson.getString("msgId");
                                if (!StringUtil.equalsIgnoreCase(pJson.getString("chatId"), AIGroupChatFragment.this.chatId)) {
                                    return;
                                }
                            }
                        }
                        String questionId = response.optString("questionId");
                        String selectText = response.optString("selectText");
                        sendVacQAnswer(msgId, questionId, selectText);
                        if (FakeDataUtil.canGoTestCode()) {
                            // When FakeDataUtil.canGoTestCode() is true, the raw response is shown
                            // as a toast.
                            ChatCommonUtil.showToast(response.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Registered with this fragment as owner so unregisterInvoiceEvent can remove both by name
        // in clean().
        EventBusManager.registerRNEvent(this, "EVENT_INVOICE_CALLBACK", invoiceCall);
        EventBusManager.registerRNEvent(this, "VAC_CUS_FITIM_QEUSTION_ANSWER", invoiceCall);
    }

    protected void unregisterInvoiceEvent() {
        EventBusManager.unregisterRNEvent(this, "EVENT_INVOICE_CALLBACK");
        EventBusManager.unregisterRNEvent(this, "VAC_CUS_FITIM_QEUSTION_ANSWER");
    }

    private void popInvoiceSendDialog(final org.json.JSONObject response, final String title, final String orderIdStr, final String msgId) {
        // The RN callback may arrive off the main thread, so the dialog is posted to the UI
        // thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IMDialogUtil.showCommonConfirmDialog(getContext(),
                        IMTextUtil.getString(2131886958),
                        new SpannableString(title),
                        IMTextUtil.getString(2131887087), IMTextUtil.getString(2131887110), new IMDialogUtil.MultiDialogCallback() {
                            @Override
                            public void onLeftClick() {

                            }

                            @Override
                            public void onRightClick() {
                                // Confirming sends a CARD02 custom card built from the callback
                                // and order id, then posts ActionInvoiceSelectedEvent with the
                                // source message id.
                                org.json.JSONObject msgExt = SelfCardManager.getMsgExtFromCallback(response, null, 1, orderIdStr, null, null);
                                ((ChatDetailContact.IPresenter) mPresenter).sendCustomMessage(SelfCardManager.getCardMsgTitle(1), "CARD02", msgExt);
                                EventBusManager.post(new ActionInvoiceSelectedEvent(chatId, msgId));
                            }
                        });
            }
        });
    }

    private void sendVacQAnswer(String msgId, String questionId, String answerId) {
        // The selected text is the question value and the question id is the key, with the FAQ
        // scene and a command derived from the key.
        AIMsgModel vacQuestion = new AIMsgModel();
        vacQuestion.questionValue = answerId;
        vacQuestion.questionKey = questionId;
        vacQuestion.msgScene = AIMsgModel.MsgScene.FAQ.getScene();
        vacQuestion.aiCmd = RobotMessageAPI.AICMD.getCmdFromKey(vacQuestion.questionKey);
        EventBusManager.post(new ActionVacQAnswerEvent(chatId, msgId, questionId));
        // Posted 100 ms after ActionVacQAnswerEvent as a COM_FAQ question, which the
        // AIChatQuestionEvent handler sends through internalSendAITextMessage.
        EventBusManager.postOnUIDelay(new AIChatQuestionEvent(vacQuestion, AIChatQuestionEvent.QSource.COM_FAQ), 100);
    }

    protected void invokeGiftDialog(final Member member, final boolean backWhenFinish) {
        if (member == null) {
            return;
        }
        //get gift and init dialog
        requestGifts(true, member, backWhenFinish);
        ThreadUtils.runOnNetwork(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("bizType", bizType);
                IMActionLogUtil.logCode("o_implus_giftpopup", map);
            }
        });
    }

    protected void requestGifts(final boolean isDialog, final Member member, final boolean backWhenFinish) {
        // The request tag is kept so onDestroyView can cancel it; the callback clears it.
        giftReqTag = IMHttpClientManager.instance().sendRequest(new GetGiftAPI.GetGiftRequest("" + bizType),
                GetGiftAPI.GetGiftResponse.class,
                new IMResultCallBack<GetGiftAPI.GetGiftResponse>() {
                    @Override
                    public void onResult(ErrorCode errorCode, GetGiftAPI.GetGiftResponse response, Exception exception) {
                        giftReqTag = null;
                        if (errorCode == ErrorCode.SUCCESS && response != null && response.status != null && response.status.code == 0) {
                            if (isDialog) {
                                // An empty gift list shows nothing, and leaves the page when the
                                // caller asked to go back at the end.
                                if (Utils.emptyList(response.gifts)) {
                                    if (backWhenFinish) {
                                        directBack();
                                    }
                                    return;
                                }
                                List<Member> members = new ArrayList<>();
                                members.add(member);
                                // The dialog targets only the given member; the fragment handles
                                // both presents and closing.
                                giftDialog = new IMKitGiftDialog(getContext(), backWhenFinish, members, response.customerScore,
                                        response.gifts, (BaseGiftView.PresentListener) AIGroupChatFragment.this, AIGroupChatFragment.this);
                                giftDialog.show();
                            } else {
                                // For the gift view in the input bar, targets are the agents, or
                                // the robot when there are none.
                                memberList = getAgentList();
                                if (memberList == null || memberList.size() == 0) {
                                    Member robotMember = getRobotMember();
                                    if (robotMember != null) {
                                        memberList = new ArrayList<>();
                                        memberList.add(robotMember);
                                    }
                                }
                                chatMessageInputBar.initGiftView(memberList, response.customerScore, response.gifts,
                                        (BaseGiftView.PresentListener) AIGroupChatFragment.this);
                            }
                        }
                    }
                });
    }

    private Member getRobotMember() {
        Member robotMember = null;
        if (receiverMembers != null) {
            for (Member member :
                    receiverMembers) {
                // Returns the first member UserRoleV2Util treats as a possible bot, or null.
                if (UserRoleV2Util.isMaybeBot(member.uid, member.rolesv2)) {
                    robotMember = member;
                    break;
                }
            }
        }
        return robotMember;
    }

    @Override
    public void onPresent(Member receiverMember, GiftInfo info, final int giftCount, final boolean backWhenFinish) {
        // No receiver means the robot; with no robot either, a toast is shown and nothing is sent.
        if (receiverMember == null) {
            receiverMember = getRobotMember();
            if (receiverMember == null) {
                ChatCommonUtil.showToast(2131887236);
                return;
            }
        }
        final GiftInfo finalInfo = info;
        try {
            IMHttpClientManager.instance().sendRequest(
                    new SendGiftAPI.SendGiftRequest(receiverMember.uid, info.giftId,
                            giftCount, StanzaIdUtil.newStanzaId()),
                    SendGiftAPI.SendGiftResponse.class,
                    new IMResultCallBack<SendGiftAPI.SendGiftResponse>() {
                        @Override
                        public void onResult(ErrorCode errorCode, final SendGiftAPI.SendGiftResponse response, Exception exception) {
                            // Success needs the call, status code 0 and third-party result code
                            // "200".
                            if (errorCode == ErrorCode.SUCCESS && response != null && (response.status != null && response.status.code == 0)
                                    && "200".equals(response.thirdPartyResultCode)) {
                                if (giftDialog != null && giftDialog.isShowing()) {
                                    // The score shown is giftScore times count. For example a
                                    // 10-point gift sent 3 times adds 30.
                                    giftDialog.updateGiftObtainScore(finalInfo.giftScore * giftCount);
                                    giftDialog.afterPresent(true);
                                    // A gift from the dialog also closes the dialog, and leaves
                                    // the page when requested.
                                    onDialogClose(backWhenFinish);
                                } else {
                                    chatMessageInputBar.updateGiftObtainScore(finalInfo.giftScore * giftCount);
                                    chatMessageInputBar.afterPresent(true);
                                }
                                org.json.JSONObject ext = new org.json.JSONObject();
                                try {
                                    ext.put("image", finalInfo.giftUrl);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                ((ChatDetailContact.IPresenter) mPresenter).sendCustomMessage(finalInfo.giftScript, "CHT01", ext);
                            } else {//error
                                ChatCommonUtil.showToast(2131886809);
                                // On failure the dialog is told when one exists (even if hidden);
                                // otherwise the input bar's gift view is.
                                if (giftDialog != null) {
                                    giftDialog.afterPresent(false);
                                } else {
                                    chatMessageInputBar.afterPresent(false);
                                }
                            }
                        }
                    }
            );
        } catch (Exception e) {
            LogUtil.e("SendGiftAPI", e.getMessage());
        }
    }

    @Override
    public void onDialogClose(boolean backWhenFinish) {
        if (giftDialog != null) {
            giftDialog.dismiss();
        }
        // The reference is dropped so later results go to the input bar's gift view.
        giftDialog = null;
        enableCommentEnterView(false);
        if (backWhenFinish) {
            directBack();
        }
    }

    protected void checkWaitingActions(final String from, final String agent, final long waitS) {
        // Actions come from a quick-input request for this scene.
        sendGetQuickInputTipB(from, new IMResultCallBack<AIQuickInputAPI.AIQuickInputResponse>() {
            @Override
            public void onResult(ErrorCode errorCode, AIQuickInputAPI.AIQuickInputResponse response, Exception e) {
                // When FakeDataUtil.canGoTestCode() is true, FakeDataUtil.makeFakeActions()
                // replaces the response.
                if (FakeDataUtil.canGoTestCode()) response = FakeDataUtil.makeFakeActions();
                if (errorCode == ErrorCode.SUCCESS && response != null) {
                    List<AIQuickInput.QuickAction> actions = response.actionList;
                    if (Utils.emptyList(actions)) {
                        return;
                    }
                    IMLogWriterUtil.logWaitingActions(mPresenter, "o_implus_queue_card", from,
                            null, null, null, actions);
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject();
                        jsonObject.put("actions", JSON.toJSON(actions));
                        jsonObject.put("scene", from);
                        // The local id is a fixed prefix plus the scene, e.g. the QUEUE scene ends
                        // in "QUEUE", so each scene has its own card id.
                        mPresenter.addWaitingActions(agent, waitS, "android_waiting_actions_local_id" + from, jsonObject);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    protected boolean checkShowQuitConfirm(long waitingS) {
        // Always false here, so the close button finishes the chat without a quit dialog.
        return false;
    }

    protected void popQuitConfirmDialog(final boolean backWhenCancel, final boolean backWhenFinish, long waitingS, boolean changeDialog) {
        quitConfirmDialogShown = true;
        SpannableString subContent = null;
        // The waiting tip (message, queue count, seconds) appears only when asked for and a
        // polling manager exists.
        if (changeDialog && customAI_PollingManager != null) {
            subContent = ChatWaitingMessageHolder.getWaitingTip(getContext(), customAI_PollingManager.getWaitingMessage(),
                    customAI_PollingManager.getWaitingQC(), customAI_PollingManager.getWaitingSecs());
        }
        waitingDialog = IMDialogUtil.showCommonConfirmDialog(getContext(),
                IMTextUtil.getString(2131887210),
                subContent,
                IMTextUtil.getString(2131887212),
                IMTextUtil.getString(2131887211),
                new IMDialogUtil.MultiDialogCallback() {
                    @Override
                    public void onLeftClick() {
                        IMLogWriterUtil.logCommonWaiting(mPresenter, "c_implus_queue_exit_inq", null);
                        // Cancel only leaves the page when backWhenCancel is set; confirm finishes
                        // the chat as quitting the queue.
                        if (backWhenCancel) {
                            directBack();
                        }
                    }

                    @Override
                    public void onRightClick() {
                        IMLogWriterUtil.logCommonWaiting(mPresenter, "c_implus_queue_exit_outq", null);
                        closeCustomerChat(backWhenFinish, true);
                    }
                });
    }

    protected void showWaitingMsg() {
        // Runs once per queueing period; removeWaitingMsg resets the guard.
        if (waitingMessageShown) {
            return;
        }

        waitingMessageShown = true;
        IMLogWriterUtil.logCommonWaiting(mPresenter, "o_implus_queue_show", String.valueOf(lastChatStatus.qc));
        // The fake-FAQ uid ties the waiting message and its action card together.
        String crossKey = CustomAIModelUtil.getUidForFakeFAQ(chatId, isExclusiveMode, receiverMembers);
        boolean comTools = needComTools("QUEUE") && lastChatStatus.showComTools();
        // One timestamp is shared by the waiting message, its actions and the push reminder, which
        // is placed 2 ms later.
        long startTime = System.currentTimeMillis();
        mPresenter.addUIWaitingMessageNew(comTools, lastChatStatus.waitingDesc, crossKey, startTime);
        if (comTools) {
            checkWaitingActions("QUEUE", crossKey, startTime);
        }
        checkPushRemind(startTime);
        initWaitingView(true);
        setupRVPadding();
        // The common FAQ is also requested when the status says so.
        if (lastChatStatus.isFaq) {
            sendGetCommonFAQ(isEBKChat(), null, null);
        }
    }

    protected void checkPushRemind(final long time) {
        // Nothing is added unless the status asks for the push switch.
        if (!lastChatStatus.showPushSwitch()) {
            return;
        }
        if (CTIMHelperHolder.getAppInfoHelper().isAPPNotifyEnabled()) {
            CTIMHelperHolder.getUserHelper().checkWXState(new CTIMWXStateCallback() {
                @Override
                public void onBack(boolean bindFlag, boolean subscription, boolean weixinOpenID) {
                    // With notifications on, no reminder is added when checkWXState reports
                    // bindFlag, or subscription together with weixinOpenID. Otherwise the type is
                    // "attention" when subscribed and "bind" when not.
                    if (bindFlag || (subscription && weixinOpenID)) {
                        return;
                    }
                    addWaitingPushRemindMsg(subscription ? "attention" : "bind", time + 2);
                }
            });
        } else {
            // With app notifications off, the reminder type is "push".
            addWaitingPushRemindMsg("push", time + 2);
        }
    }

    private void addWaitingPushRemindMsg(String type, long time) {
        IMLogWriterUtil.logWaitingNotice(mPresenter, "o_implus_queue_notice_show", type, null, null, null);
        // Added as a CBZ0004_5 local system message with an empty JSON body and a fixed local id.
        mPresenter.addUICustomSysMessage("通知提醒消息", "CBZ0004_5", new org.json.JSONObject().toString(),
                time, true, "android_waiting_msg_push_local_id", true, false);
    }

    @Override
    protected void processOrderClick() {
        IMLogWriterUtil.logOrderChooseMore(mPresenter);
        // The order list is opened unfolded with no preselection.
        chooseOtherOrder(null, null, null, "unfold");
    }

    protected boolean setNeedBuFoot(boolean needBuFoot) {
        // Only a false-to-true change is kept; it returns true only then. For example true then
        // false leaves it true and returns false.
        if (this.needBuFoot || (!needBuFoot)) {
            return false;
        }
        this.needBuFoot = needBuFoot;
        return true;
    }

    protected void continueChat(View continueView) {
    }

    protected abstract void enableCommentEnterView(boolean agentsChatStarted);

    @Subscribe
    public void onEvent(ActionFinishChatEvent finishChat) {
        // Ignores events for other chats.
        if (finishChat == null || !TextUtils.equals(chatId, finishChat.chatId)) {
            return;
        }
        // A stopped chat only shows a toast.
        if (chatStopped()) {
            showToastWhenChatStopped();
            return;
        }
        closeCustomerChat(finishChat.leaveWhenFinish, null, finishChat.directFinish, finishChat.quitQueue, finishChat.finishType);
    }

    @Subscribe
    public void onEvent(ForwardCustomEvent userTransfer) {
        if (userTransfer == null) return;
        IMMessage message = userTransfer.mMessage;
        if (message == null) return;
        // Only events whose message belongs to this chat are handled.
        if (!StringUtil.equalsIgnoreCase(message.getPartnerJId(), generateChatId())) {
            return;
        }
        LogUtil.d("ForwardCustomEvent", "action = " + userTransfer.action);
        // NBZ12 ends the agent chat; NBZ17 returns to robot mode without an agent; CBZ19 means an
        // agent joined, refreshing members and messages and removing the waiting message. Each
        // asks the poller for chat and rate status.
        if (TextUtils.equals("NBZ12", userTransfer.action)) {
            finishedByAgent();
        } else if (TextUtils.equals("NBZ17", userTransfer.action)) {
            setChatRobotMode(true, false, "CUSTOMER_SYS_CUS_FAILED_CODE");
            if (customAI_PollingManager != null) {
                customAI_PollingManager.postGetChatStatusOnce();
                customAI_PollingManager.postGetRateStatusOnce();
            }
        } else if (TextUtils.equals("CBZ19", userTransfer.action)) {
            switchAgent = true;
            setChatRobotMode(false, true, "CUSTOMER_CUS_START_CODE");
            fetchGroupMember(true);
            removeWaitingMsg();
            if (customAI_PollingManager != null) {
                customAI_PollingManager.postGetChatStatusOnce();
                customAI_PollingManager.postGetRateStatusOnce();
            }
        } else {
            //context will be IMCustomSysMessage
            IMMessageContent messageContent = userTransfer.mMessage.getContent();
            if (messageContent == null) {
                return;
            }
            if (TextUtils.equals("NBZ10", userTransfer.action)) {
                String code = null;
                // NBZ10 carries a code in its JSON ext; 200 and 201 both leave robot mode, and
                // only 200 marks a real agent and removes the waiting message.
                JSONObject jsonObject = JSON.parseObject(((IMCustomSysMessage) messageContent).getExt());
                if (jsonObject != null) {
                    code = jsonObject.getString("code");
                }
                if (TextUtils.equals(code, "200") || TextUtils.equals(code, "201")) {
                    switchAgent = true;
                    boolean success = "200".equals(code);
                    setChatRobotMode(false, success, "AI_CHAT_FORWARD_NOTICE");
                    if (customAI_PollingManager != null) {
                        customAI_PollingManager.postGetChatStatusOnce();
                        customAI_PollingManager.postGetRateStatusOnce();
                    }
                    if (success) {
                        removeWaitingMsg();
                    }
                }
            } else if (TextUtils.equals("NBZ11", userTransfer.action)) {
                // NBZ11 leaves robot mode without a real agent yet.
                switchAgent = true;
                setChatRobotMode(false, false, "CUSTOMER_SYS_CUS_START_CODE");
                if (customAI_PollingManager != null) {
                    customAI_PollingManager.postGetChatStatusOnce();
                    customAI_PollingManager.postGetRateStatusOnce();
                }
            }
        }
    }

    protected void finishedByAgent() {
        // Clears isDisallowClose before setChatRobotMode, otherwise robot mode could not turn back
        // on.
        isDisallowClose = false;
        setChatRobotMode(true, false, "finishedByAgent");
        enableCommentEnterView(false);
        agentChatFinished = true;
        startChatSucceeded = false;
        // Needs chatOptions; it restores the launch rule that sending requires an agent in mode 6.
        needAgentWhenSendMsg = chatOptions.currentMode == 6;
        if (customAI_PollingManager != null) {
            customAI_PollingManager.postGetChatStatusOnce();
            customAI_PollingManager.postGetRateStatusOnce();
        }
        chatMessageInputBar.onChatFinished();
    }

    protected void closeCustomerChat(boolean back, boolean quit) {
        // No callback, no direct finish and no finish type, so the default callback below is used.
        closeCustomerChat(back, null, false, quit, null);
    }

    @Override
    public void closeCustomerChat(boolean back, IMResultCallBack cb, boolean directFinish, boolean quitQueue, String finishType) {
        IMLogWriterUtil.logPageClickAction(mPresenter, currentChatStatus(), "c_implus_endservice");
        // Ending is refused during a group call.
        if (ChatVoIPManager.isGroupCalling(getContext(), chatId)) {
            ChatCommonUtil.showToast(Utils.getStringRes(getContext(), 2131887055));
            return;
        }
        // The rating member is preferred; otherwise the master among the members, and with no
        // member the agent uid is empty.
        Member member = (needRateMember == null) ? CustomAIModelUtil.getMasterFromMembers(receiverMembers, !isExclusiveMode) : needRateMember;
        String agentUid = member != null ? member.uid : "";
        // The button stays unclickable until the default callback runs; a callback passed by the
        // caller does not re-enable it.
        closeCustomer.setClickable(false);
        Map<String, Object> map = new HashMap<>();
        map.put("gtype", bizType);
        IMActionLogUtil.logCode("im_implus_endservice", map);
        if (cb == null) {
            cb = new IMResultCallBack<CustomChatAPI.FinishChatResponse>() {
                @Override
                public void onResult(ErrorCode errorCode, CustomChatAPI.FinishChatResponse customAIChatResponse, Exception e) {
                    closeCustomer.setClickable(true);
                    if (errorCode != ErrorCode.SUCCESS) {
                        return;
                    }
                    // Quitting the queue just leaves. Otherwise robot mode returns, and the page
                    // either runs finishedByAgent and leaves, or stays with robot mode off,
                    // closing blocked, the input bar hidden and sendWillOpenChatAction sent.
                    if (quitQueue) {
                        back();
                    } else {
                        setChatRobotMode(true, false, "finishedByUser");
                        if (back) {
                            finishedByAgent();
                            IMLogWriterUtil.logPageMiddleAction(mPresenter, "c_implus_help");
                            back();
                        } else {
                            // Set after setChatRobotMode, so the page is out of robot mode even
                            // though robot mode was just enabled.
                            isChatRobotMode = false;
                            isDisallowClose = true;
                            enableCommentEnterView(false);
                            chatMessageInputBar.onChatFinished();
                            enableInputBar(false);
                            sendWillOpenChatAction();
                        }
                    }
                }
            };
        }
        IMHttpClientManager.instance().sendRequest(
                new CustomChatAPI.FinishChatRequest(chatId, agentUid, getSessionId(),
                        false, quitQueue ? 1 : -1, finishType),
                CustomChatAPI.FinishChatResponse.class, cb);
        LogUtil.d("closeWorkingSheet", (member != null ? member.uid : "") + "/" + chatId);
    }

    public class ScreenReceiver extends BroadcastReceiver {
        /**
         * Private, so only this fragment creates the receiver.
         */
        private ScreenReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String screenAction = intent.getAction();
            LogUtil.d("AIGroupChatFragment", "receive Screen Action = " + screenAction);
            // Only screen-off is logged; screen-on and unlock are received but do nothing.
            if (Intent.ACTION_SCREEN_OFF.equals(screenAction)) {//锁屏
                IMLogWriterUtil.logScreenAction(mPresenter, "lockscreen");
            } else if (Intent.ACTION_SCREEN_ON.equals(screenAction)) {
            } else if (Intent.ACTION_USER_PRESENT.equals(screenAction)) {//解锁
            }
        }
    }

    @Subscribe
    public void onEvent(ActionRateFinishEvent rateFinish) {
        if (rateFinish == null || (!StringUtil.equalsIgnoreCase(rateFinish.chatId, generateChatId()))) {
            return;
        }
        // Rate status is refreshed first, then the follow-up question, if it has text, goes to the
        // robot API for robot ratings or as an agent rate message.
        if (customAI_PollingManager != null) {
            customAI_PollingManager.postGetRateStatusOnce();
        }
        if (rateFinish.qa != null && (!TextUtils.isEmpty(rateFinish.qa.questionValue))) {
            if (rateFinish.isBot) {
                internalSendAITextMessage(rateFinish.qa, null, false);
            } else {
                internalSendAgentRateMessage(rateFinish.qa);
            }
        }
    }

    protected void internalSendAgentRateMessage(AIMsgModel qa) {
        int messageType = generateAIMessageType();
        // Reply type 1 marks the rate follow-up; sendNewOrderMsg uses 0.
        int msgExt = 1;
        IMMessage message = buildCustomMessageB(qa, null, messageType, msgExt, generateProfile());
        if (message != null) {
            setMessageParams(message);
            mPresenter.sendMessage(message);
        }
    }

    private void sendNewOrderMsg(AIMsgModel orderAI) {
        // An order question is sent as a normal chat message, not through the robot API.
        IMMessage message = buildCustomMessageB(orderAI, null, generateAIMessageType(), 0, generateProfile());
        if (message != null) {
            setMessageParams(message);
            mPresenter.sendMessage(message);
        }
    }

    @Subscribe
    public void onEvent(AIRateMessageClickEvent rateClick) {
        if (rateClick == null || TextUtils.isEmpty(rateClick.chatID)) return;
        if (!TextUtils.equals(chatId, rateClick.chatID)) {
            return;
        }
        IMKitRateParams.ServiceUser serviceUser = new IMKitRateParams.ServiceUser();
        serviceUser.chatId = generateChatId();
        Member member = null;
        // Details of the rated user come from the local member record in group chats; without one
        // only the sender id is filled and member stays null.
        if (rateClick.message.getConversationType() == ConversationType.GROUP_CHAT) {
            IMGroupMember groupMember = CTChatGroupMemberDbStore.instance().getGrogupMember(rateClick.message.getPartnerJId(), rateClick.message.getSenderJId());
            serviceUser.uid = rateClick.message.getSenderJId();
            LogUtil.d("refreshTitle", "reload nick");
            if (groupMember != null) {
                serviceUser.avatar = groupMember.getPortraitUrl();
                serviceUser.uid = groupMember.getUserId();
                serviceUser.name = groupMember.getDisPlayPersonName();
                serviceUser.isBot = false;
                serviceUser.isSupplier = UserRoleV2Util.isSupplierAgent(groupMember.getUserRole());
                member = convertIMGroupMember(groupMember);
            }
        }
        ChatScoreAPI.ScoreType scoreType = ChatScoreAPI.ScoreType.getType(rateClick.scoreType);
        // An unknown score type falls back to VENDOR for suppliers and OP otherwise.
        if (scoreType == ChatScoreAPI.ScoreType.UNKNOWN) {
            if (serviceUser.isSupplier) {
                scoreType = ChatScoreAPI.ScoreType.VENDOR;
            } else {
                scoreType = ChatScoreAPI.ScoreType.OP;
            }
        }
        final Member giftMember = member;
        popRateDialog(rateClick.message, serviceUser, scoreType, rateClick.score, String.valueOf(rateClick.worksheetId),
                rateClick.sessionId, "invite", new IMKitRateParams.OnRateListener() {
                    @Override
                    public void onSubmit(IMResultCallBack.ErrorCode errorCode, boolean rate) {
                        if (errorCode == IMResultCallBack.ErrorCode.SUCCESS && rate) {
                            // After a successful rating, the gift dialog opens when gifts are on.
                            // A null member skips it.
                            if (inputOptions.needGift) {
                                invokeGiftDialog(giftMember, false);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                }
        );
    }

    @Subscribe
    public void onEvent(IMKitToAgentEvent event) {
        if (event == null) {
            return;
        }
        // The loading dialog covers the direct-agent request; the holder status of the source
        // message is reset whatever the result.
        refreshLoadingDialog(true);
        callAgentBySendAIMsg(event.getReason(), new IMResultCallBack<String>() {
            @Override
            public void onResult(ErrorCode errorCode, String s, Exception e) {
                refreshLoadingDialog(false);
                event.getOriginMsg().currentHolderStatus = 0;
                if (errorCode == ErrorCode.SUCCESS) {
                    // On success the new session is stored and the message that asked for the
                    // transfer is deleted.
                    updateSessionId(s);
                    ((ChatDetailContact.IPresenter) mPresenter).actionDeleteMessage(event.getOriginMsg());
                }
            }
        });
    }

    @Subscribe
    public void onEvent(TransferCustomEvent message) {
        if (message == null) return;
        IMMessage mMessage = message.mMessage;
        if (mMessage == null) return;
        // Other chats and events without an action are ignored.
        if (!StringUtil.equalsIgnoreCase(mMessage.getPartnerJId(), generateChatId()))
            return;

        if (TextUtils.isEmpty(message.action)) {
            return;
        }
        if (message.mMessage != null && message.mMessage.getContent() instanceof IMCustomSysMessage) {
            String action = ((IMCustomSysMessage) message.mMessage.getContent()).getAction();
            LogUtil.d("customerTransfer", "action = " + action);
            // Actions set typing status: NBZ25 to 5, NBZ26 to 6, the rest to 7.
            if (TextUtils.equals(action, "NBZ25")) {
                refreshTypingStatus(5, chatId, message.mMessage.getSenderJId());
            } else if (TextUtils.equals(action, "NBZ26")) {
                refreshTypingStatus(6, chatId, message.mMessage.getSenderJId());
            } else if (TextUtils.equals(action, "NBZ65")) {
                refreshTypingStatus(7, chatId, message.mMessage.getSenderJId());
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(((IMCustomSysMessage) message.mMessage.getContent()).getExt());
                    //切换群聊
                    String gid = jsonObject.optString("targetGid");
                    if (TextUtils.isEmpty(gid)) {
                        LogUtil.d("customerTransfer", "gid is null");
                        return;
                    }
                    if (TextUtils.equals(gid, chatId)) {
                        fetchGroupMember(false);
                        LogUtil.d("customerTransfer", "gid is same as current chatId, gid = " + gid);
                        return;
                    }
                    String buType = jsonObject.optString("targetBizType");
                    // A bizType that does not parse becomes 1110 before the target chat is opened
                    // and this activity closes.
                    int gType = StringUtil.toInt(buType, 1110);
                    LogUtil.d("customerTransfer", "buType = " + buType + ", gType = " + gType);
                    if (getActivity() != null) {
                        ChatActivity.startChatDetailFromAIPage(getActivity(), gid, gType);
                        getActivity().finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (TextUtils.equals(action, "NBZ64") || TextUtils.equals(action, "NBZ67")) {
                refreshTypingStatus(7, chatId, message.mMessage.getSenderJId());
            } else if (TextUtils.equals(action, "NBZ66")) {
                refreshTypingStatus(7, chatId, message.mMessage.getSenderJId());
                // NBZ66 also refreshes the member list.
                fetchGroupMember(false);
            }
        }
    }

    @Subscribe
    public void onEvent(final AIChatQuestionEvent aiChatQuestion) {
        // Questions without text are ignored.
        if (aiChatQuestion == null || aiChatQuestion.question == null ||
                TextUtils.isEmpty(aiChatQuestion.question.questionValue)) {
            return;
        }
        // Transfer questions are refused with a toast outside robot mode.
        if (aiChatQuestion.isTransAgent && (!isChatRobotMode)) {
            ChatCommonUtil.showToast(2131887346);
            return;
        }
        // REL_FAQ and FAKE_FAQ questions go through realSendAIText, which follows the current
        // mode; all other sources go to the robot API.
        if (aiChatQuestion.source == AIChatQuestionEvent.QSource.REL_FAQ || aiChatQuestion.source == AIChatQuestionEvent.QSource.FAKE_FAQ) {
            realSendAIText(aiChatQuestion.question, null, true);
        } else {
            internalSendAITextMessage(aiChatQuestion.question, null, true);
        }
    }

}
