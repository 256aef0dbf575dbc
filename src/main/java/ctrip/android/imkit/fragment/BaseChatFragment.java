/*
 * Drives a single chat screen on top of a presenter: the fragment owns the views (a reversed
 * message list, a pull-to-refresh header, the input bar with its extra buttons, and a title bar
 * with title, tag, unread badge and mute icon) and forwards user actions to mPresenter, which
 * calls back through the IView methods to reset the list, scroll and show dialogs. Setup is split
 * across lifecycle calls that must run in order: setArguments supplies the options, onCreate
 * normalizes chatId and registers the presenter, send callback and conversation listener,
 * onCreateView inflates and registers the broadcast receivers, and onActivityCreated binds views,
 * builds the adapter and loads the first page. Message actions raised elsewhere (recall, forward,
 * delete, file taps, call results) arrive as event-bus events and are filtered by chat id before
 * acting. Many protected and interface methods return neutral defaults as hooks for subclasses,
 * and teardown is spread over clean, onStop and onDestroyView.
 */
package ctrip.android.imkit.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.main.R;
import com.google.android.flexbox.FlexboxLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imbridge.callback.CTIMMapCallback;
import ctrip.android.imbridge.callback.CTIMPermissionCallback;
import ctrip.android.imbridge.callback.CTIMVoIPCallback;
import ctrip.android.imbridge.model.image.CTIMImageInfo;
import ctrip.android.imbridge.model.image.CTIMVideoInfo;
import ctrip.android.imbridge.model.map.MapModel;
import ctrip.android.imbridge.model.permission.CTIMPermissionResult;
import ctrip.android.imbridge.model.voip.CTIMVoIPResult;
import ctrip.android.imbridge.model.voip.VoIPResultType;
import ctrip.android.imkit.ChatActivity;
import ctrip.android.imkit.FilePreviewActivity;
import ctrip.android.imkit.ai.AIGroupChatFragment;
import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imkit.contract.IAudioController;
import ctrip.android.imkit.contract.OnReSendClickedListener;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.dependent.ChatH5Util;
import ctrip.android.imkit.dependent.ChatImageManager;
import ctrip.android.imkit.dependent.ChatVoIPManager;
import ctrip.android.imkit.extend.ChatExtendHolderFactory;
import ctrip.android.imkit.extend.ChatExtendObject;
import ctrip.android.imkit.extend.ChatExtendViewListener;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.manager.SelfCardManager;
import ctrip.android.imkit.mbconfig.SpecialCovTag;
import ctrip.android.imkit.mbconfig.SpecialNickConfig;
import ctrip.android.imkit.presenter.ChatDetailPresenter;
import ctrip.android.imkit.utils.ChatMessageHandlerUtil;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imkit.utils.IMImageLoaderUtil;
import ctrip.android.imkit.utils.IMPermissionUtils;
import ctrip.android.imkit.utils.IMPlusUtil;
import ctrip.android.imkit.utils.IMViewUtil;
import ctrip.android.imkit.utils.InputMethodUtils;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.utils.ResourceUtil;
import ctrip.android.imkit.utils.TimeUtil;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.viewmodel.CTChatMessageSendCallBack;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.MoreBtnType;
import ctrip.android.imkit.viewmodel.events.ActionBaseTransMsgEvent;
import ctrip.android.imkit.viewmodel.events.ActionChatOnResumeEvent;
import ctrip.android.imkit.viewmodel.events.ActionCheckRcvEvent;
import ctrip.android.imkit.viewmodel.events.ActionDeleteMessageEvent;
import ctrip.android.imkit.viewmodel.events.ActionFavoriteMessageEvent;
import ctrip.android.imkit.viewmodel.events.ActionFileChooseEvent;
import ctrip.android.imkit.viewmodel.events.ActionForwardMessageEvent;
import ctrip.android.imkit.viewmodel.events.ActionMsgShareErrorEvent;
import ctrip.android.imkit.viewmodel.events.ActionRecallMessageEvent;
import ctrip.android.imkit.viewmodel.events.ActionRecallMessageReEditEvent;
import ctrip.android.imkit.viewmodel.events.ActionTranslateMessageEvent;
import ctrip.android.imkit.viewmodel.events.ActionUnregisterHolder;
import ctrip.android.imkit.viewmodel.events.ChatAvatarClickEvent;
import ctrip.android.imkit.viewmodel.events.ChatCreateEvent;
import ctrip.android.imkit.viewmodel.events.ChatFileMessageClickEvent;
import ctrip.android.imkit.viewmodel.events.DeleteConversationEvent;
import ctrip.android.imkit.viewmodel.events.DisturbSettingEvent;
import ctrip.android.imkit.viewmodel.events.EmotionSendEvent;
import ctrip.android.imkit.viewmodel.events.GetConversationEvent;
import ctrip.android.imkit.viewmodel.events.P2PCallMessageClickEvent;
import ctrip.android.imkit.viewmodel.events.PersonRemarkEvent;
import ctrip.android.imkit.viewmodel.events.SystemCustomMessageClickEvent;
import ctrip.android.imkit.widget.FixedLinearLayoutManager;
import ctrip.android.imkit.widget.IMKitFontView;
import ctrip.android.imkit.widget.IMKitMultiContentDialog;
import ctrip.android.imkit.widget.chat.BaseChatUserMessageHolder;
import ctrip.android.imkit.widget.chat.ChatEditText;
import ctrip.android.imkit.widget.chat.ChatMessageInputBar;
import ctrip.android.imkit.widget.chat.ChatRecyclerAdapter;
import ctrip.android.imkit.widget.customai.IMKitNoticeSwitchView;
import ctrip.android.imkit.widget.customai.IMKitPopWindow;
import ctrip.android.imkit.widget.customai.OnAnnounceClick;
import ctrip.android.imkit.widget.dialog.audio2text.Audio2TextResult;
import ctrip.android.imkit.widget.dialog.audio2text.Audio2TextUtil;
import ctrip.android.imkit.widget.pulltorefresh.PtrDefaultListener;
import ctrip.android.imkit.widget.pulltorefresh.PullToRefreshLayout;
import ctrip.android.imkit.widget.pulltorefresh.interfaces.FooterViewFactory;
import ctrip.android.imkit.widget.pulltorefresh.support.PtrFrameLayout;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.implus.OrderMessage;
import ctrip.android.imlib.sdk.implus.ai.AIAnnouncement;
import ctrip.android.imlib.sdk.implus.ai.AIShortCutAPI;
import ctrip.android.imlib.sdk.implus.ai.FakeDataUtil;
import ctrip.android.imlib.sdk.implus.ai.Member;
import ctrip.android.imlib.sdk.implus.ai.RobotMessageAPI;
import ctrip.android.imlib.sdk.listener.IMConversationManagerListener;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.manager.EventBusManager;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMFileMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMTextMessage;
import ctrip.android.imlib.sdk.model.IMUserInfo;
import ctrip.android.imlib.sdk.msg.IMChatService;
import ctrip.android.imlib.sdk.msg.MediaMessageManager;
import ctrip.android.imlib.sdk.support.audio.CTChatPlayerManager;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.user.IMUserService;
import ctrip.android.imlib.sdk.utils.ChatDateUtil;
import ctrip.android.imlib.sdk.utils.Constants;
import ctrip.android.imlib.sdk.utils.FileUtil;
import ctrip.android.imlib.sdk.utils.NetworkUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtils;
import ctrip.android.kit.utils.IMDialogUtil;
import ctrip.android.kit.utils.IMTextUtil;
import ctrip.android.kit.utils.IconFontUtil;
import ctrip.android.kit.widget.IMTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for chat fragment
 */
public abstract class BaseChatFragment extends BasePresenterFragment<ChatDetailContact.IPresenter>
        implements ChatDetailContact.IView, IMConversationManagerListener, IAudioController, ShareListFragment.ShareActionListener, CTChatMessageSendCallBack {
    public static final String CHAT_OPTIONS = "chatOptions";
    /**
     * Page size handed to both the presenter through initChatInfo and the ChatRecyclerAdapter
     * constructor, so both sides agree on how many messages one load brings in.
     */
    public static final int DEFAULT_MESSAGE_PER_PAGE = 20;
    /**
     * Preference key for the one-time recall tip: after a successful recall the tip dialog is
     * shown only while Utils.checkAndSaveDialogShownFlag returns false for this key.
     */
    public static final String KEY_RECALL_MESSAGE_SUCCESS_TIP = "recallMessageSuccessTip";
    /**
     * Dialog tags passed to showSingleButtonFragmentDialog and compared in its click callback to
     * tell which prompt was confirmed.
     */
    public static final String TAG_RECALL_IMAGE_MESSAGE = "recallImageMessage";
    public static final String TAG_RECALL_MESSAGE_FAILED = "recallMessageFailed";
    public static final String TAG_RECALL_MESSAGE_RE_EDIT_TIP = "recallMessageReEditTip";
    public static final String TAG_RECALL_MESSAGE_SUCCESS = "recallMessageSuccess";

    /**
     * Cap for the unread badge: the DB count query is limited to this value, and
     * refreshUnreadCount renders any count at or above it as UNREAD_LIMIT - 1 followed by a plus
     * sign, that is 99+.
     */
    private static final int UNREAD_LIMIT = 100;
    /**
     * Size of the first history load, returned by needHistoryLimit; as an instance field a
     * subclass can change it before onActivityCreated calls loadChatMessages.
     */
    protected int DEFAULT_MESSAGE_FIRST_GET = 20;

    protected PullToRefreshLayout ptrLayout;
    /**
     * Switch between two ways of loading older messages: while false, the pull-to-refresh listener
     * refuses to start and scrolling onto the view-type -1 row calls loadMoreChatMessages; while
     * true, that scroll trigger is skipped and resetAllMessages keeps the adapter's own load-more
     * off. onRefreshBegin and ptrComplete reset it to false.
     */
    protected boolean needPtLoadData = false;

    /**
     * Thread id stamped on outgoing messages by setMessageParams. It comes from the options in
     * onCreate, otherwise from the newest stored message through getLatestThreadID, and
     * refreshThreadID replaces it when a different non-empty id arrives.
     */
    protected String customerThreadID;
    protected int bizType;

    /** chat info , contains all the params of chat it self. */
    protected ChatActivity.Options chatOptions;

    /** chatID , partner unique id , may be user ID or group ID could be formatted or original value */
    protected String chatId;

    /** interface to manage data of message list */
    protected ChatRecyclerAdapter chatRecyclerAdapter;
    protected RecyclerView rvChats;
    protected FixedLinearLayoutManager layoutManager;

    /** back button in top bar , for tap to back */
    protected IMKitFontView ivBack;

    /** close button in top bar , for tap to close chat actually */
    protected IMKitFontView closeCustomer;

    protected IMKitFontView settingView;
    protected IMKitFontView transAgent;
    protected IMKitFontView callAgent;
    protected IMKitFontView ebkSetting;
    protected IMKitFontView prodDetail;

    /** disturb icon in top bar , shown when the conversation is blocked */
    protected View ivRing;

    /** text area in top bar , display the title of chat dialog */
    protected IMTextView tvTitle;

    /** text area in top bar , display the title tag of chat dialog */
    protected IMTextView tvTag;

    /** title content , restored after typing or transfer prompts */
    private String titleTempVar;

    /**
     * Tag text chosen by SpecialCovTag for this bizType and conversation kind; updateTitleText
     * writes it into tvTag on every title change.
     */
    protected String titleTag;

    /** unread text area in top bar , display the message count of chat dialog */
    protected IMTextView tvCount;
    protected ChatMessageInputBar chatMessageInputBar;
    /**
     * Set at the end of clean so that its unregister and release steps run once, even when back
     * and other callers invoke clean repeatedly.
     */
    protected boolean pageCleaned;
    protected View ivScrollBottom;
    /**
     * Sum of dy from onScrolled since the last jump to position 0. checkScrollToBottom shows the
     * jump button when -scrollY exceeds the app height, and scrollToBottomOnUI resets it to 0.
     */
    private int scrollY;
    /**
     * Keeps the two broadcast receivers registered at most once; registerReceiver and
     * unregisterReceiver both check it and flip it only after handling both receivers.
     */
    private boolean mReceiverRegisted = false;
    protected IMKitPopWindow mPopWindow;
    /**
     * Page translation switch state, limited to -1..2 by setTranslateStatus. It starts at -1,
     * initTranslateStatus moves it to 0 when the bizType supports page translation, and 0 and 1
     * map to closePageTranslate and openPageTranslate.
     */
    protected int translateStatus = -1;
    public LinearLayout chat_extend_guide;
    public LinearLayout chat_extend_toolview;
    protected ChatExtendObject<IMTextMessage> translateExtendOb;
    protected View commonTitleView;
    protected String inputTitle;
    protected IMKitFontView userComplaint;
    protected IMKitFontView spotDetail;
    private View moreOrderButton = null;
    /**
     * On a CHAT_NOTIFICATION_SYNC broadcast the receiver pulls the newest messages of this chat
     * through doSyncMessage.
     */
    private IntentFilter mSyncFilter = new IntentFilter("CHAT_NOTIFICATION_SYNC");
    private BroadcastReceiver mSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppMethodBeat.i(11580);
            doSyncMessage();
            AppMethodBeat.o(11580);
        }
    };
    /**
     * True once initInputMoreBtns found VoIP enabled by ChatVoIPManager and needVoIPEntrance
     * allowed it; call-message taps are ignored while it is false.
     */
    protected boolean mVoIPOpen;
    /**
     * Both maps are only looked up by key, with bizType rendered as a decimal string; the page map
     * loads lazily in isSupportPageTranslate and the single-message map in initTranslateStatus.
     */
    protected HashMap<String, ArrayList<String>> supportTranslateBizTypes;
    protected HashMap<String, ArrayList<String>> supportSingleTranslateBizTypes;

    /**
     * Badge count: replaced by the DB count in updateTitleBar, raised by one per broadcast for
     * another chat, and zeroed in onDestroyView.
     */
    protected int unReadMessageCount;
    private String chatFrom;
    protected String sourceForC2C;
    protected ChatEditText chat_input;
    public IMConversation conversationInfo;
    protected IMUserInfo partnerUserInfo;
    protected IMMessage sharedMessage;
    protected boolean fromBu;
    protected ChatMessageInputBar.InputOptions inputOptions;
    protected boolean fromPush;
    protected String buType;
    /**
     * Id of the call whose start was reported as SUCCESS. Finish callbacks carrying another id are
     * dropped in onVoIPStatusEvent, and requestP2PAudioPermission clears it before each new call.
     */
    private String voIPCallId;
    protected String homeUrl;
    protected String myUID;
    /**
     * Main-looper handler that runs resetTitle. onStop removes the pending reset and nulls the
     * handler; refreshTyping creates a new one when it needs it.
     */
    protected Handler chatHandler;
    protected View mPageRootView;
    /**
     * Created on the first top-aligned scroll and reused afterwards; stays null while the fragment
     * has no activity.
     */
    private ChatTopSmoothScroller topSmoothScroller;

    public LinearLayout chat_titles_layout;
    protected LinearLayout llExtendNotice;
    protected LinearLayout llNoticeStubs;

    /**
     * Posted five seconds after a typing or transfer status so the title returns to titleTempVar
     * if no newer status arrives; each new status removes and reposts it.
     */
    protected Runnable resetTitle = new Runnable() {
        @Override
        public void run() {
            AppMethodBeat.i(11693);
            resetTypingStatus();
            LogUtil.d("ChatTitle", "reset + titleTempVar : " + titleTempVar);
            AppMethodBeat.o(11693);
        }
    };

    /**
     * Asks the conversation service for the latest 20 messages of this chat with no callback, so
     * nothing here consumes the result, and logs a trace carrying the chat id.
     */
    private void doSyncMessage() {
        IMSDK.getService(IMConversationService.class).fetchLatestMessagesInConversation(chatId, 20, null);
        Map<String, Object> data = new HashMap<>();
        data.put("chatId", chatId);
        IMActionLogUtil.logTrace("o_im_doSyncMessage", data);
    }

    /**
     * Counts pushes for other conversations into the badge. The intent must carry an action; for
     * the chat-message action a blocked or invisible push, a missing message or partner id, or a
     * message for this very chat is ignored. Example: a push for another chat while the badge
     * shows 3 calls refreshUnreadCount(true, 1), and the badge becomes 4.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppMethodBeat.i(11810);
            if (intent == null) {
                AppMethodBeat.o(11810);
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                AppMethodBeat.o(11810);

                return;
            }
            LogUtil.d("chat_page_unread", "onReceive action : " + action);
            if (IMSDKConfig.ACTION_CHAT_MESSAGE.equals(action)) {
                boolean blockPush = intent.getBooleanExtra("block", false);
                boolean pushVisible = intent.getBooleanExtra("visible", true);
                if (blockPush || !pushVisible) {
                    AppMethodBeat.o(11810);

                    return;
                }
                IMMessage message = intent.getParcelableExtra("message");
                if (message == null || TextUtils.isEmpty(message.getPartnerJId())) {
                    AppMethodBeat.o(11810);

                    return;
                }
                if (message.getPartnerJId().equalsIgnoreCase(chatId)) {
                    AppMethodBeat.o(11810);

                    return;
                }
                refreshUnreadCount(true, 1);
            }

            AppMethodBeat.o(11810);
        }
    };

    /**
     * Number of messages requested by the first load in onActivityCreated; subclasses may override
     * it.
     */
    protected int needHistoryLimit() {
        return DEFAULT_MESSAGE_FIRST_GET;
    }

    /**
     * Inflates the page and registers presenter events and both receivers here, before
     * onActivityCreated builds the rest of the views; onDestroyView and clean undo these
     * registrations.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mPageRootView = inflater.inflate(R.layout.imkit_fragment_chat, container, false);
        mPresenter.registerEvent();
        registerReceiver(getContext());
        return mPageRootView;
    }

    /**
     * Pull-down is the only trigger for older history here: footer load-more is disabled and its
     * listener does nothing, horizontal drags do not start a pull, and the header text is off.
     */
    private void initPtrLayout() {
        ptrLayout = getView().findViewById(R.id.chat_ptr_layout);
        ptrLayout.setLoadMoreEnable(false);
        ptrLayout.disableWhenHorizontalMove(true);
        ptrLayout.enableText(false);
        ptrLayout.setPtrListener(new PtrDefaultListener() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                AppMethodBeat.i(11505);
                // Refuse to start unless needPtLoadData is set; otherwise the default checks
                // decide.
                if (!needPtLoadData) {
                    AppMethodBeat.o(11505);
                    return false;
                }
                boolean checkCanDoRefresh = super.checkCanDoRefresh(frame, content, header);
                AppMethodBeat.o(11505);

                return checkCanDoRefresh;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                AppMethodBeat.i(11495);
                // Cleared before loading, so further pulls are refused until the flag is set
                // again.
                needPtLoadData = false;
                mPresenter.loadMoreChatMessages();
                AppMethodBeat.o(11495);
            }
        });
        ptrLayout.setOnLoadMoreListener(new FooterViewFactory.LoadMoreListener() {

            @Override
            public void loadMore() {

            }
        });
    }

    private void initRecyclerView() {
        // Bottom padding from getMsgListBottomPadding is applied as soon as the list view is
        // found.
        rvChats = $(getView(), R.id.chat_recycler);
        setupRVPadding();
    }

    /**
     * 预处理发音消息 ， 将原始音频状态改编码,并将文本传递到发送环节
     *
     * @param filePath  音频文件地址
     * @param audioText 消息文本
     */
    private void preSendAudio(String filePath, String audioText) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // The loading dialog is raised before the background work and lowered on the UI thread
        // once processing returns.
        refreshLoadingDialog(true);
        ThreadUtils.threadWork(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(11480);
                final FragmentActivity fragmentActivity = getActivity();
                if (fragmentActivity == null) {
                    AppMethodBeat.o(11480);
                    return;
                }
                // Audio processing runs on a worker thread; the dialog, send and scroll calls run
                // afterwards on the UI thread.
                final Audio2TextResult result = Audio2TextUtil.processOriginAudio(fragmentActivity, filePath);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppMethodBeat.i(11455);
                        refreshLoadingDialog(false);
                        // An empty result path means processing failed: a toast is shown and
                        // nothing is sent.
                        if (TextUtils.isEmpty(result.path)) {
                            ChatCommonUtil.showToast(IMTextUtil.getString(R.string.key_im_audio_message_handle_fail));
                            AppMethodBeat.o(11455);

                            return;
                        }
                        // Without recognized text the file goes out as a plain audio message; with
                        // text it goes out as a speech message carrying that text.
                        if (TextUtils.isEmpty(audioText)) {
                            mPresenter.sendAudioMessage(result.time, result.path, true);
                        } else {
                            mPresenter.sendSpeechMessage(result.time, result.path, audioText);
                        }
                        scrollToBottom();
                        AppMethodBeat.o(11455);

                    }
                });
                AppMethodBeat.o(11480);
            }
        });
    }

    /**
     * 注册消息发送各个状态的callBack 用户知晓消息发送后各个阶段状态
     */
    private void registerMessageSendCallback() {
        // Registers this fragment as the send callback for chatId; clean removes it under the same
        // key.
        ChatMessageManager.instance().addMessageSendCallBack(this, chatId);
    }

    private void removeMessageSendCallback() {
        ChatMessageManager.instance().removeMessageSendCallback(chatId);
    }

    /**
     * Registers both receivers only when not yet registered and a context exists. The flag is set
     * only after both calls return, so an exception leaves it false and a later call can try
     * again.
     */
    private void registerReceiver(Context context) {
        if (!mReceiverRegisted && context != null) {
            IntentFilter f = new IntentFilter();
            f.addAction(IMSDKConfig.ACTION_CHAT_MESSAGE);
            try {
                context.registerReceiver(messageReceiver, f);
                context.registerReceiver(mSyncReceiver, mSyncFilter);
                mReceiverRegisted = true;
            } catch (Exception e) {

            }
        }
    }

    /**
     * Unregisters both receivers while the flag is set; a failure is printed and leaves the flag
     * set.
     */
    private void unregisterReceiver(Context context) {
        if (mReceiverRegisted) {
            LogUtil.d("chat_page_unread", "unregisterReceiver");
            try {
                context.unregisterReceiver(messageReceiver);
                context.unregisterReceiver(mSyncReceiver);
                mReceiverRegisted = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 单聊和群聊发起通话
     */
    private void requestP2PAudioPermission() {
        // Only the first permission and first result are checked, and a denial or empty result
        // does nothing. When granted, a call already in progress yields a toast; otherwise
        // voIPCallId is cleared and the call starts through callOnChat or callOnGroupChat
        // according to the conversation type.
        String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
        IMPermissionUtils.requestPermissions((Activity) getContext(), 103, permissions, false, new CTIMPermissionCallback() {
            @Override
            public void onPermissionCallback(int requestCode, String[] permissions, CTIMPermissionResult[] results) {
                AppMethodBeat.i(11629);
                if (permissions != null && permissions.length > 0 && results != null && results.length > 0) {
                    if (Manifest.permission.RECORD_AUDIO.equalsIgnoreCase(permissions[0]) && results[0].grantResult == PackageManager.PERMISSION_GRANTED) {
                        if (ChatVoIPManager.isP2PCalling(getContext())) {
                            ChatCommonUtil.showToast(R.string.key_im_tip_voip_calling);
                            AppMethodBeat.o(11629);
                            return;
                        }
                        voIPCallId = null;
                        if (generateConversationType() == ConversationType.CHAT) {
                            callOnChat();
                        } else {
                            callOnGroupChat();
                        }
                    }
                }

                AppMethodBeat.o(11629);
            }

            @Override
            public void onPermissionsError(int requestCode, String error, String[] permissions, CTIMPermissionResult[] results) {
                AppMethodBeat.i(11637);
                LogUtil.e("BaseChatFragment", "request permission error:" + error);
                AppMethodBeat.o(11637);
            }
        });
    }

    /**
     * Group-call hook, empty here, so a group chat starts no call unless a subclass overrides it.
     */
    protected void callOnGroupChat() {
    }

    /**
     * Starts a one-to-one call with the cached conversation and partner info; the result goes to
     * the same onVoIPStatusEvent handler that the event bus uses.
     */
    protected void callOnChat() {
        ChatVoIPManager.callOnChat(getActivity(), conversationInfo, partnerUserInfo, chatId, generatePageCode(), new CTIMVoIPCallback() {
            @Override
            public void onVoIPBack(CTIMVoIPResult result) {
                AppMethodBeat.i(11327);
                onVoIPStatusEvent(result);
                AppMethodBeat.o(11327);
            }
        });
    }

    /**
     * Hides the keyboard and stops and clears audio playback; used when the page stops or is
     * hidden.
     */
    private void reset() {
        InputMethodUtils.hideSoftKeyboard(chatMessageInputBar);
        ChatMessageManager.instance().stopAndClearAudio(this, getContext());
    }

    private void updateTitleBar() {
        // The badge count comes from the DB, capped at UNREAD_LIMIT; zero hides the badge.
        unReadMessageCount = CTChatMessageDbStore.instance().unReadCountForUnBlockConversation(chatId, UNREAD_LIMIT);
        if (unReadMessageCount > 0) {
            refreshUnreadCount(false, unReadMessageCount);
        } else {
            tvCount.setVisibility(View.GONE);
        }
        // Without a conversation row the title falls back to the encrypted chat id, and the mute
        // icon is not touched.
        if (conversationInfo == null) {
            updateTitleText(StringUtil.encryptUID(chatId));
            return;
        }
        // An empty display title falls back to the encrypted partner id; titleTempVar is set here
        // so the typing reset has a title to restore.
        String displayTitle = conversationInfo.getDisplayTitle();
        if (TextUtils.isEmpty(displayTitle)) {
            displayTitle = StringUtil.encryptUID(conversationInfo.getPartnerId());
        }
        titleTempVar = displayTitle;
        updateTitleText(displayTitle);
        updateBlockStatus();
    }

    /**
     * Fills customerThreadID from the newest stored message, but only when the options did not
     * supply one.
     */
    protected void getLatestThreadID() {
        if (!TextUtils.isEmpty(customerThreadID)) {
            return;
        }
        IMMessage latestMessage = CTChatMessageDbStore.instance().latestMessageForConversation(chatId);
        if (latestMessage != null) {
            refreshThreadID(latestMessage.getThreadId());
        }
    }

    /**
     * Inflates the announcement banner from its ViewStub. Android removes a stub from the
     * hierarchy once it is inflated, so a second call finds no stub and returns; a null or empty
     * list returns before inflating.
     */
    protected void initAIAnnouncementView(List<AIAnnouncement> aiAnnouncements, OnAnnounceClick announceClick) {
        if (aiAnnouncements == null || aiAnnouncements.size() <= 0) {
            return;
        }
        ViewStub stub = getView().findViewById(R.id.chat_ai_notice);
        if (stub == null) {
            return;
        }
        final View aiAnnouncementView = stub.inflate();
        if (aiAnnouncementView == null) {
            return;
        }
        final IMKitNoticeSwitchView switchView = aiAnnouncementView.findViewById(R.id.ai_announcements);
        View closeView = aiAnnouncementView.findViewById(R.id.ai_announcement_close);
        ImageView announcementImage = aiAnnouncementView.findViewById(R.id.ai_announcement_image);
        announcementImage.setColorFilter(getResources().getColor(2131100478));
        if (switchView == null) {
            return;
        }
        // Close stops the rotating banner, hides the whole view and notifies the optional
        // listener.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(11898);
                switchView.stopViewAnimator();
                aiAnnouncementView.setVisibility(View.GONE);
                if (announceClick != null) {
                    announceClick.onClickClose();
                }
                AppMethodBeat.o(11898);
            }
        });
        switchView.setDatas(aiAnnouncements);
        switchView.setItemOnClickListener(new IMKitNoticeSwitchView.ITextBannerItemClickListener() {
            @Override
            public void onItemClick(List<AIAnnouncement> data, int position) {
                AppMethodBeat.i(11917);
                // Tapping any banner item opens the full announcement list in the pop window, not
                // only the tapped entry.
                mPopWindow.showAnnouncements(mPresenter, aiAnnouncements, mPageRootView, chatMessageInputBar);
                if (announceClick != null) {
                    announceClick.onClickItem();
                }
                AppMethodBeat.o(11917);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keyboard starts hidden and the window resizes when it opens, keeping the input bar above
        // it.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        );
        // Registration comes before the post, so this fragment also receives its own
        // ChatCreateEvent, which its handler ignores; any other chat fragment that receives it
        // finishes its activity.
        EventBusManager.register(this);
        EventBusManager.post(new ChatCreateEvent(this.chatId, this));
        // The thread id is resolved before any view setup, so it is ready for the first outgoing
        // message.
        getLatestThreadID();
        initPtrLayout();
        initRecyclerView();
        // The input bar must exist before initInputMoreBtns adds buttons to it; addExtendButton
        // would otherwise create it on its own.
        initInputBar();
        // The pop window is created before the title and the adapter; the announcement banner uses
        // it on item taps.
        mPopWindow = new IMKitPopWindow(this.bizType, this.getContext());
        initTitleLayout();
        initTranslateStatus();
        this.llExtendNotice = $(getView(), R.id.chat_extend_notice);
        this.llNoticeStubs = $(getView(), R.id.notice_stubs);
        this.chat_extend_guide = $(getView(), R.id.chat_extend_guide);
        this.chat_extend_toolview = $(getView(), R.id.chat_extend_toolview);
        this.chat_input = $(getView(), R.id.chat_input);
        this.ivScrollBottom = $(getView(), R.id.chat_to_bottom);
        IMKitFontView btn = ivScrollBottom.findViewById(R.id.chat_bottom_icon);
        btn.setText("\udb82\udee5");
        ivScrollBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(11775);
                Map<String, Object> trace = new HashMap<>();
                trace.put("partnerJid", chatId);
                trace.put("bizType", bizType);
                trace.put("sessionId", getSessionId());
                IMActionLogUtil.logTrace("c_implus_pagearrow", trace);
                scrollToBottom();
                AppMethodBeat.o(11775);
            }
        });
        // Subclass hook that runs before the adapter exists.
        setupChatOptions(chatOptions);
        // init chat recycler adapter
        chatRecyclerAdapter = new ChatRecyclerAdapter(DEFAULT_MESSAGE_PER_PAGE, generateChatId(), mPresenter, rvChats, needReadTag());
        chatRecyclerAdapter.setAudioController(this);
        ChatExtendHolderFactory<IMTextMessage> translateHolderFactory = getTranslateHolderFactory();
        // Translation extension rows are attached only outside the main app and only when a
        // subclass supplies a holder factory.
        if (!IMSDKConfig.isMainApp() && translateHolderFactory != null) {
            translateExtendOb = new ChatExtendObject<>(IMTextMessage.class, translateHolderFactory);
            chatRecyclerAdapter.setTranslateExtendOb(translateExtendOb);
        }
        rvChats.setAdapter(chatRecyclerAdapter);
        layoutManager = new FixedLinearLayoutManager(getContext());
        // Reversed and stacked from the end: adapter position 0 sits at the bottom, so scrolling
        // to position 0 means scrolling to the latest message, and higher positions lie upward
        // toward older history.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        rvChats.setLayoutManager(layoutManager);
        // First page load, sized by needHistoryLimit.
        mPresenter.loadChatMessages(needHistoryLimit());
        initInputMoreBtns();
        // back on title back button
        ivBack.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppMethodBeat.i(11951);
                        back();
                        AppMethodBeat.o(11951);

                    }
                }
        );
        // back on unread count text
        tvCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(11960);
                back();
                AppMethodBeat.o(11960);

            }
        });
        // listen for scrolling to load more messages and toggle the scroll-to-bottom button
        rvChats.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                AppMethodBeat.i(11976);
                // In the reversed list the last visible position is the topmost row; when that row
                // has view type -1 the next older page is requested, unless pull-to-refresh mode
                // is on.
                scrollY += dy;
                if (!needPtLoadData) {
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    int itemType = chatRecyclerAdapter.getItemViewType(lastVisibleItem);
                    if (itemType == -1) {
                        mPresenter.loadMoreChatMessages();
                    }
                }

                AppMethodBeat.o(11976);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                AppMethodBeat.i(11987);
                super.onScrollStateChanged(recyclerView, newState);

                LogUtil.d("onScrollStateChanged_setFresco", "state = " + newState);
                // Image loading pauses while the list moves and resumes when it settles, at which
                // point the jump button is also re-evaluated.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 加载图片
                    IMImageLoaderUtil.resumeLoad();
                    checkScrollToBottom();

                } else {
                    // 暂停加载图片
                    IMImageLoaderUtil.pauseLoad();
                }

                AppMethodBeat.o(11987);
            }
        });
        chatRecyclerAdapter.setOnReSendClickedListener(new OnReSendClickedListener() {
            @Override
            public void onReSend(IMMessage message) {
                AppMethodBeat.i(12008);
                // Resend taps are logged with the message ids, bizType and current chat status
                // before resending with resend set to false.
                Map<String, Object> data = new HashMap<>();
                data.put("reSendType", "click");
                data.put("localId", message.getLocalId());
                data.put("bizType", message.getBizType());
                data.put("chatId", message.getPartnerJId());
                data.put("currentStatus", currentChatStatus());
                IMActionLogUtil.logCode("c_im_message_reSend", data);
                reSendChatMessage(message, false);
                AppMethodBeat.o(12008);
            }
        });
        chatMessageInputBar.setOnInputTapedListener(new ChatMessageInputBar.OnInputTapedListener() {
            @Override
            public void onInputTapped() {
                AppMethodBeat.i(12026);
                scrollToBottom();
                AppMethodBeat.o(12026);
            }

            @Override
            public void onInputReset() {
                AppMethodBeat.i(12030);
                scrollToBottom();
                AppMethodBeat.o(12030);

            }

            @Override
            public void onTextChanged(int typingStatus) {
                AppMethodBeat.i(12033);
                // Every text change forwards the input bar's typing status to the partner.
                mPresenter.sendTypingMessageToUserId(chatId, typingStatus);
                AppMethodBeat.o(12033);

            }
        });
        chatMessageInputBar.setOnMapCallback(new CTIMMapCallback() {
            @Override
            public void onResult(ctrip.android.imbridge.model.ErrorCode errorCode, MapModel model) {
                AppMethodBeat.i(12051);
                // Only a successful pick that has a position sends a location message.
                if (errorCode == ctrip.android.imbridge.model.ErrorCode.SUCCESS && model != null && model.position != null) {
                    mPresenter.sendLocationMessage(model);
                }

                AppMethodBeat.o(12051);
            }
        });

        rvChats.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppMethodBeat.i(11338);
                // Returning true consumes list touches while a message operation pop window is
                // showing.
                boolean intercept = ChatMessageManager.instance().isPopWindowShow();
                AppMethodBeat.o(11338);
                return intercept;
            }
        });
        rvChats.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                AppMethodBeat.i(11349);
                // A touch-down on the list returns the input bar to its rest position; returning
                // false lets the list handle the gesture normally.
                if (e.getAction() == MotionEvent.ACTION_DOWN && chatMessageInputBar != null) {
                    chatMessageInputBar.resetPosition();
                }

                AppMethodBeat.o(11349);
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        // Tells the input bar whether this is a group chat; onSendText later receives that flag
        // back.
        chatMessageInputBar.setGroupChat(generateConversationType() == ConversationType.GROUP_CHAT);
        chatMessageInputBar.setOnSendMessageListener(new ChatMessageInputBar.OnSendMessageListener() {
            @Override
            public void onSendText(String text, boolean isGroupChat, boolean showTypeTip) {
                AppMethodBeat.i(11372);
                sendTextMessage(text, isGroupChat, showTypeTip);
                AppMethodBeat.o(11372);
            }

            @Override
            public void onSendImage(List<CTIMImageInfo> imageInfoList) {
                AppMethodBeat.i(11382);
                mPresenter.sendImageMessage(imageInfoList);
                AppMethodBeat.o(11382);
            }

            @Override
            public void onSendVideo(List<CTIMVideoInfo> videoInfoList) {
                AppMethodBeat.i(11391);
                mPresenter.sendVideoRecordMessage(videoInfoList);
                AppMethodBeat.o(11391);
            }

            @Override
            public void onSendAudio(float duration, String path) {
                AppMethodBeat.i(11397);
                mPresenter.sendAudioMessage(duration, path);
                AppMethodBeat.o(11397);
            }

            @Override
            public void onPreSendAudio(String filePath, String audioText) {
                AppMethodBeat.i(11403);
                preSendAudio(filePath, audioText);
                AppMethodBeat.o(11403);
            }

            @Override
            public void onSendSpeech(int duration, String path, String text) {
                AppMethodBeat.i(11422);
                mPresenter.sendSpeechMessage(duration, path, text);
                AppMethodBeat.o(11422);
            }

            @Override
            public void onSendAt(String atElement, Collection<String> atList) {
                AppMethodBeat.i(11412);
                mPresenter.sendAtMessage(atElement, atList);
                AppMethodBeat.o(11412);
            }

            @Override
            public void onPasteImage(IMMessage iMessage) {
                AppMethodBeat.i(11415);
                mPresenter.sendPasteImageMessage(iMessage);
                AppMethodBeat.o(11415);
            }

            @Override
            public void onSendShortCut(AIShortCutAPI.ShortCut shortCut) {
                AppMethodBeat.i(11431);
                if (shortCut != null) {
                    // A shortcut tap sends the shortcut's rich message; a null shortcut is
                    // ignored.
                    mPresenter.sendShortCutPhrase(shortCut.richMessage);
                }

                AppMethodBeat.o(11431);
            }
        });
        // The conversation row is read after all listeners are wired; updateTitleBar then fills
        // badge, title and mute icon from it.
        conversationInfo = CTChatConversationDbStore.instance().conversationForId(chatId);
        updateTitleBar();
        chatRecyclerAdapter.showHeadLoading(false);
        final String currentTitle = tvTitle.getText().toString();

        LogUtil.d("refreshTitle", "currentTitle = " + currentTitle);

        // If the title is still empty or only the encrypted chat id, the real name is fetched:
        // user info for one-to-one chats, group info otherwise.
        if (StringUtil.isEmpty(currentTitle) || currentTitle.equalsIgnoreCase(Utils.encryptUID(chatId))) {
            if (generateConversationType() == ConversationType.CHAT) {
                LogUtil.d("refreshTitle", "loaduserinfo");
                mPresenter.loadUserInfo();
            } else {
                LogUtil.d("refreshTitle", "loadgroupchatinfo");
                mPresenter.loadGroupChatInfo();
            }
        }
    }

    /**
     * APP底部toolbar
     */
    protected void initInputMoreBtns() {
        // Buttons are added in this order: call, file, invoice, order, switch business, each only
        // when its hook allows it. The call button also needs ChatVoIPManager to report VoIP
        // enabled.
        mVoIPOpen = ChatVoIPManager.isVoIPEnable(this.getContext()) && needVoIPEntrance();
        if (mVoIPOpen) {
            // VoIP Call
            addExtendButton(new ChatExtendViewListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(11528);
                    IMActionLogUtil.logCode("im_privatechat_voip");
                    requestP2PAudioPermission();
                    AppMethodBeat.o(11528);
                }
            }, BitmapFactory.decodeResource(getResources(), R.drawable.chat_icon_call),
                    IMTextUtil.getString(R.string.key_im_more_call_audio), MoreBtnType.VOIP
            );
        }

        if (needFileSendEntrance()) {
            // 文件传输按钮
            addExtendButton(new ChatExtendViewListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(11546);
                    // The file button delegates to the input bar, which checks permissions before
                    // picking; the click is logged even when the bar is null.
                    ChatMessageInputBar inputBar = chatMessageInputBar;
                    if (inputBar != null) {
                        inputBar.doSendFileWithPermissionCheck();
                    }

                    Map<String, Object> data = new HashMap<>();
                    data.put("ChannelCode", "im");
                    IMActionLogUtil.logCode(generateConversationType() == ConversationType.GROUP_CHAT ? "im_groupchat_clickfile" : "im_privatechat_clickfile", data);
                    AppMethodBeat.o(11546);
                }
            }, BitmapFactory.decodeResource(getResources(), R.drawable.chat_icon_file),
                    IMTextUtil.getString(getContext(), R.string.key_im_more_file), MoreBtnType.FILE
            );
        }

        if (needInvoiceSendEntrance()) {
            // 开票按钮
            addExtendButton(new ChatExtendViewListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(11563);
                    IMActionLogUtil.logCode(generateConversationType() == ConversationType.GROUP_CHAT ? "im_groupchat_invoice" : "im_privatechat_invoice");
                    // Opens the invoice list for this chat and the current order id.
                    SelfCardManager.popInvoiceList(getContext(), null, chatId, getOrderIdStr(), null);
                    AppMethodBeat.o(11563);
                }
            }, BitmapFactory.decodeResource(getResources(), R.drawable.chat_icon_invoice),
                    IMTextUtil.getString(R.string.key_im_more_invoice), MoreBtnType.INVOICE
            );
        }
        initMoreOrderBtn();

        initSwitchBizEntrance();
    }

    /**
     * Passed to the adapter constructor; true by default.
     */
    protected boolean needReadTag() {
        return true;
    }

    protected boolean needFileSendEntrance() {
        return false;
    }

    protected boolean needRoomPickEntrance() {
        return false;
    }

    protected boolean needInvoiceSendEntrance() {
        return false;
    }

    protected boolean needVoIPEntrance() {
        return false;
    }

    /**
     * Adds the room pick button, whose tap asks the presenter to pick a hotel room, when
     * needRoomPickEntrance is true.
     */
    protected void initInputRoomPickEntrance() {
        if (needRoomPickEntrance()) {
            addExtendButton(new ChatExtendViewListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(11593);
                    mPresenter.pickHotelRoom();
                    Map<String, Object> data = new HashMap<>();
                    data.put("ChannelCode", "im");
                    IMActionLogUtil.logCode(generateConversationType() == ConversationType.GROUP_CHAT ? "im_groupchat_clickroom" : "im_privatechat_clickroom", data);
                    AppMethodBeat.o(11593);
                }
            }, BitmapFactory.decodeResource(getResources(), R.drawable.chat_icon_room),
                    IMTextUtil.getString(getContext(), R.string.key_im_more_room), MoreBtnType.ROOM
            );
        }
    }

    protected void initMoreOrderBtn() {
        // Keeps the order button in step with needOrderEntrance, so it can be called again when
        // that answer changes: an existing button is removed when no longer needed, and a missing
        // one is added and remembered in moreOrderButton.
        boolean hasOrderBtn = chatMessageInputBar != null && chatMessageInputBar.containsExtendButton(moreOrderButton);
        if (hasOrderBtn) {
            if (!needOrderEntrance()) {
                if (chatMessageInputBar != null) {
                    chatMessageInputBar.removeExtendButton(moreOrderButton, MoreBtnType.ORDER);
                }
            }
        } else {
            if (needOrderEntrance()) {
                moreOrderButton = addExtendButton(new ChatExtendViewListener() {
                    @Override
                    public void onClick(View v) {
                        AppMethodBeat.i(11569);
                        processOrderClick();
                        AppMethodBeat.o(11569);
                    }
                }, BitmapFactory.decodeResource(getResources(), R.drawable.chat_icon_order),
                        IMTextUtil.getString(R.string.key_im_plus_my_order), MoreBtnType.ORDER
                );
            }
        }
    }

    protected void processOrderClick() {
        Map<String, Object> data = new HashMap<>();
        data.put("btype", bizType);
        IMActionLogUtil.logCode("send_order_entrance", data);
        // Opens the old order list page with the jumptoorderlist=im query appended.
        ChatH5Util.openUrl(getContext(), IMPlusUtil.getOrderListUrlOld() + "?jumptoorderlist=im", null);
    }

    protected boolean needSwitchBizEntrance() {
        return false;
    }

    /**
     * 切换业务线
     */
    protected void initSwitchBizEntrance() {
        if (needSwitchBizEntrance()) {
            addExtendButton(new ChatExtendViewListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(11610);
                    mPresenter.switchBizLayer();
                    Map<String, Object> trace = new HashMap<>();
                    trace.put("partnerJid", chatId);
                    trace.put("bizType", bizType);
                    trace.put("sessionId", getSessionId());
                    IMActionLogUtil.logTrace("c_implus_more_changebiz", trace);
                    AppMethodBeat.o(11610);
                }
            }, BitmapFactory.decodeResource(getResources(), R.drawable.char_icon_switch),
                    IMTextUtil.getString(getContext(), R.string.key_im_plus_switch), MoreBtnType.SWITCH_BIZ
            );
        }
    }

    protected boolean needOrderEntrance() {
        return false;
    }

    public void setupChatOptions(ChatActivity.Options chatOptions) {

    }

    protected void initInputBar() {
        // Runs once: a bar already created, for example by addExtendButton, is left as is.
        // inputOptions is prepared before initViewData reads it.
        if (chatMessageInputBar == null) {
            chatMessageInputBar = $(getView(), R.id.input_pan);
            generateInputOptions();
            chatMessageInputBar.initViewData(getChildFragmentManager(), this.bizType, this.chatId, inputOptions);
            chatMessageInputBar.setInputTip(customInputTip());
        }
    }

    protected void generateInputOptions() {
        // Creates default options only when a subclass has not set them already.
        if (this.inputOptions == null) {
            this.inputOptions = new ChatMessageInputBar.InputOptions();
        }
    }

    protected String customInputTip() {
        return "";
    }

    /**
     * Must be called before onCreate, which copies bizType, chatId and the rest out of these
     * options.
     */
    public void setArguments(ChatActivity.Options chatOptions) {
        this.chatOptions = chatOptions;
    }

    protected void initTitleLayout() {
        chat_titles_layout = $(getView(), R.id.chat_titles);
        commonTitleView = $(getView(), R.id.title_layout);
        tvTitle = $(getView(), R.id.chat_title);
        tvTag = $(getView(), R.id.chat_title_tag);
        tvCount = $(getView(), R.id.chat_back_text);
        ivRing = $(getView(), R.id.chat_title_disturb);
        ivBack = $(getView(), R.id.chat_back);
        ivBack.setCode(IconFontUtil.icon_back);
        settingView = $(getView(), R.id.setting);
        closeCustomer = $(getView(), R.id.close_customer);
        closeCustomer.setCode(IconFontUtil.icon_close_chat);
        transAgent = (IMKitFontView) $(getView(), R.id.chat_trans_agent);
        transAgent.setCode("\uef26");
        callAgent = $(getView(), R.id.call_agent);
        callAgent.setCode(IconFontUtil.icon_chat_call);
        ebkSetting = $(getView(), R.id.chat_ebk_setting);
        ebkSetting.setCode("\uef24");
        userComplaint = $(getView(), R.id.chat_complaints);
        userComplaint.setCode("\uef25");
        prodDetail = getView().findViewById(R.id.chat_go_prod_detail);
        prodDetail.setCode(IconFontUtil.icon_chat_prod_entrance);
    }

    /**
     * Loads the single-message translation map and moves page translation from -1 to 0 when this
     * bizType supports it.
     */
    protected void initTranslateStatus() {
        supportSingleTranslateBizTypes = IMPlusUtil.getSingleTranslateBizType();
        if (isSupportPageTranslate()) {
            translateStatus = 0;
        }
    }

    /**
     * The group and typing-tip flags are not used here; text rejected by isTextInvalid is dropped
     * without sending.
     */
    protected void sendTextMessage(final String content, boolean isGroupChat, boolean showTypeTip) {
        if (isTextInvalid(content)) {
            return;
        }
        mPresenter.sendTextMessage(content);
    }

    public boolean isTextInvalid(String content) {
        return false;
    }

    @Override
    public int getBizType() {
        return bizType;
    }

    /**
     * Decides one-to-one versus group behaviour across the page: title loading, call routing,
     * mark-as-read, title tag, file sending and log codes.
     */
    public abstract ConversationType generateConversationType();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // bizType and chatId are copied out of the options before super.onCreate runs.
        if (chatOptions != null) {
            this.bizType = chatOptions.bizType;
            this.chatId = chatOptions.chatId;
        }

        super.onCreate(savedInstanceState);
        // 初始化前台音频预存列表
        Constants.preLoadAudios = new HashMap<>();
        ctrip.android.imkit.utils.Constants.typingPrompt = IMTextUtil.getString(R.string.key_im_chat_typing);

        myUID = IMSDK.getService(IMLoginService.class).currentAccount();
        if (chatOptions != null) {
            chatFrom = chatOptions.chatFrom;
            sourceForC2C = chatOptions.sourceForC2C;
            if (!TextUtils.isEmpty(this.chatId)) {
                // chatId is lowercased with Locale.ROOT so the key comes out the same under every
                // device locale.
                this.chatId = this.chatId.toLowerCase(Locale.ROOT);
            }
            sharedMessage = chatOptions.chatMessage;
            customerThreadID = chatOptions.threadId;
            fromBu = chatOptions.fromBU;
            fromPush = chatOptions.fromPush;
            homeUrl = chatOptions.homeUrl;
            inputTitle = chatOptions.chatTitle;
            // The tag lookup uses groupchat or chat according to generateConversationType.
            titleTag = SpecialCovTag.checkCovTag(bizType, this.generateConversationType() == ConversationType.GROUP_CHAT ? "groupchat" : "chat");
            updateTitleText(inputTitle);
        }

        // Without a chat id, and with an activity attached, the activity finishes and setup stops
        // before the presenter, send callback and conversation listener are registered.
        if (TextUtils.isEmpty(this.chatId) && getActivity() != null) {
            getActivity().finish();
            return;
        }


        // The presenter learns page size, chat key and conversation type before any load.
        this.mPresenter.initChatInfo(DEFAULT_MESSAGE_PER_PAGE, generateChatId(), generateConversationType());

        registerMessageSendCallback();
        IMSDK.getService(IMConversationService.class).addConversationListener(this, generateChatId());

        this.chatHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Key used for the presenter, adapter, conversation listener and most event filters; a
     * subclass may return something other than chatId.
     */
    public String generateChatId() {
        return this.chatId;
    }

    @Override
    public boolean isRentalCarEBK() {
        return false;
    }

    @Override
    public void markEBKCardMsgShown(String orderId, String cardType) {
    }

    @Override
    public boolean isEBKCardMsgShown(String orderId, String cardType) {
        return false;
    }

    /**
     * If the removed conversation is this chat, compared ignoring case, the activity finishes.
     */
    @Override
    public void onConversationRemove(String partnerId, IMResultCallBack.ErrorCode code) {
        if (getActivity() == null) {
            return;
        }
        if (StringUtil.equalsIgnoreCase(partnerId, chatId)) {
            getActivity().finish();
        }
    }

    @Override
    public String generateProfile() {
        return null;
    }

    @Override
    public boolean chatStopped() {
        return false;
    }

    @Override
    public void showToastWhenChatStopped() {

    }

    @Override
    public boolean isIMPlusPage() {
        return false;
    }

    @Override
    public boolean isBaseBizChatPage() {
        return false;
    }

    @Override
    public String getTPToken() {
        return null;
    }

    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public void updateSessionId(String sessionId) {

    }

    @Override
    public int getUserLevel() {
        return 0;
    }

    @Override
    public boolean validOrderId() {
        return false;
    }

    @Override
    public String getOrderIdStr() {
        return null;
    }

    @Override
    public String getAIToken() {
        return null;
    }

    @Override
    public String getBu() {
        return null;
    }

    @Override
    public boolean needConfirmPhoneCall() {
        return true;
    }

    @Override
    public String getBusUrl() {
        return null;
    }

    @Override
    public String getSupplierId() {
        return null;
    }

    @Override
    public void updateAIToken(String token, String bustype) {

    }

    @Override
    public boolean isSendTypingMessage() {
        return false;
    }

    @Override
    public String currentChatStatus() {
        return "";
    }

    protected void needHideFloatEBKCard() {

    }

    /**
     * Read-tag updates for other partners are ignored; the match ignores case.
     */
    @Override
    public void refreshReadTag(String partnerId, String msgId, long msgTime, boolean split) {
        if (TextUtils.isEmpty(partnerId) || !partnerId.equalsIgnoreCase(this.chatId)) {
            return;
        }
        if (chatRecyclerAdapter != null) {
            chatRecyclerAdapter.refreshReadTag(msgId, msgTime, split);
        }
    }

    @Override
    public void refreshUnreadCount(boolean fromTcp, int count) {
        // showUnreadMsgCount is false in this class, so the badge stays hidden unless a subclass
        // enables it.
        if (!showUnreadMsgCount()) {
            tvCount.setVisibility(View.GONE);

            return;
        }
        LogUtil.d("DetailUnread", "refreshUnreadCount & fromTCP = " + fromTcp + " & count = " + count + " & currentCount = " + unReadMessageCount);
        // A TCP push adds to the count and a DB refresh replaces it. Example: count 98 plus one
        // push shows 99; another push gives 100, which reaches UNREAD_LIMIT and shows 99+; a count
        // of 0 gives empty text and hides the badge.
        if (fromTcp) {
            unReadMessageCount += count;
        } else {
            unReadMessageCount = count;
        }
        if (tvCount == null) {
            return;
        }
        String text = "";
        if (unReadMessageCount >= UNREAD_LIMIT) {
            text = String.format(Locale.getDefault(), "%d+", UNREAD_LIMIT - 1);
        } else if (unReadMessageCount > 0) {
            text = String.format(Locale.getDefault(), "%d", unReadMessageCount);
        }
        String finalText = TextUtils.isEmpty(text) ? "" : text;
        // The view is updated directly on the main thread and through a posted runnable from any
        // other thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            tvCount.setVisibility(TextUtils.isEmpty(finalText) ? View.GONE : View.VISIBLE);
            tvCount.setText(finalText);
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(11782);
                    tvCount.setVisibility(TextUtils.isEmpty(finalText) ? View.GONE : View.VISIBLE);
                    tvCount.setText(finalText);
                    AppMethodBeat.o(11782);

                }
            });
        }
    }

    /**
     * Empty ids and the id already held are ignored; a new id replaces customerThreadID and
     * triggers a thread info fetch with no callback.
     */
    @Override
    public void refreshThreadID(String threadID) {
        if (TextUtils.isEmpty(threadID)) {
            return;
        }
        if (!TextUtils.equals(threadID, this.customerThreadID)) {
            this.customerThreadID = threadID;

            IMSDK.getService(IMConversationService.class).fetchThreadInfo(this.customerThreadID, null);
        }
    }

    /**
     * Opens the sender's profile, tagged chat or groupchat from the message's own conversation
     * type.
     */
    public void onAvatarClick(ImkitChatMessage message, boolean isSelf, ImageView avatar) {
        gotoPersonDetailPage(getBizType(), message.getSenderJId(), chatId,
                message.getConversationType() == ConversationType.CHAT ? "chat" : "groupchat");
        LogUtil.d("IM_Liu", "onAvatarClick on base");
    }

    @Override
    public void gotoOrderDetail(OrderMessage orderMessage) {
        // A null order message is ignored; otherwise its jump URL opens through ChatH5Util.
        if (orderMessage == null) {
            return;
        }
        ChatH5Util.openUrl(getContext(), orderMessage.getOrderJumpUrl(), null);
    }

    @Override
    public boolean onBackPressed() {
        return back();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume, other listeners learn this chat is showing, its notification is
        // cancelled, the page is marked visible, messages are marked read locally and on the
        // server, conversation info reloads, and typing status 1 is sent.
        EventBusManager.post(new ActionChatOnResumeEvent(chatId));

        CTIMHelperHolder.getPushHelper().cancelNotification(getContext(), chatId);

        mPresenter.setPageOnShow(true);
        mPresenter.markAsReadLocal(false);
        mPresenter.markAsReadToServer();
        mPresenter.loadConversationInfo(true);
        mPresenter.sendTypingMessageToUserId(chatId, 1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page is marked hidden and any speech input is paused.
        mPresenter.setPageOnShow(false);
        chatMessageInputBar.onSpeechPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Audio stops and typing status 4 is sent; the pending title reset is removed and the
        // handler dropped, so refreshTyping has to recreate it.
        reset();
        mPresenter.sendTypingMessageToUserId(chatId, 4);
        if (chatHandler != null) {
            chatHandler.removeCallbacks(resetTitle);
            chatHandler = null;
        }
    }

    @Override
    public void onDestroyView() {
        // The adapter is detached before super.onDestroyView; then the input bar, presenter
        // events, keyboard, conversation listener, event bus and receivers are released and the
        // badge count zeroed.
        rvChats.setAdapter(null);
        super.onDestroyView();
        chatMessageInputBar.onDestory();
        mPresenter.unregisterEvent();
        InputMethodUtils.hideSoftKeyboard(chatMessageInputBar);
        IMSDK.getService(IMConversationService.class).removeConversationListener(this, generateChatId());
        EventBusManager.unregister(this);
        unregisterReceiver(getContext());
        unReadMessageCount = 0;
    }

    @Override
    public void onConversationSyncStatusChange(int syncStatus, boolean firstload) {
        // Sync status 1 hides the list's head loading row; other statuses are ignored.
        if (syncStatus == 1) {
            showHeadLoading(false);
        }
    }

    @Override
    public void onConversationChanged(List<IMConversation> changedConversation) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops input and audio; showing again checks for a pending share message.
        mPresenter.setPageOnShow(!hidden);
        if (hidden) {
            reset();
        } else {
            mPresenter.checkPreShareMessage();
        }
    }

    protected void refreshTyping(int status, String partnerId, String typingString) {
        if (tvTitle == null) {
            return;
        }
        LogUtil.d("ChatTitle", "refreshTitle + status : " + status);
        // The partner match here is exact and case-sensitive.
        if (partnerId == null || !partnerId.equals(chatId)) {
            return;
        }
        // Status 2 shows the typing prompt and status 5 the transfer prompt; both restart the
        // five-second reset, so a stream of statuses keeps the prompt up until five seconds after
        // the last one, and a prompt already shown is not rewritten. Statuses 3, 6 and 7 restore
        // titleTempVar at once; any other status is ignored.
        if (status == 2) {
            String currentTitle = tvTitle.getText().toString();
            if (chatHandler == null) {
                chatHandler = new Handler(Looper.getMainLooper());
            }
            chatHandler.removeCallbacks(resetTitle);
            chatHandler.postDelayed(resetTitle, 5000L);
            if (TextUtils.equals(currentTitle, ctrip.android.imkit.utils.Constants.typingPrompt)) {
                LogUtil.d("ChatTitle", "refreshTitle + typing state already");
                return;
            }
            updateTitleText(ctrip.android.imkit.utils.Constants.typingPrompt);
        } else if (status == 5) {
            String currentTitle = tvTitle.getText().toString();
            if (chatHandler == null) {
                chatHandler = new Handler(Looper.getMainLooper());
            }
            chatHandler.removeCallbacks(resetTitle);
            chatHandler.postDelayed(resetTitle, 5000L);
            String transferPromote = ctrip.android.imkit.utils.Constants.transferPromote;
            if (TextUtils.equals(currentTitle, transferPromote)) {
                LogUtil.d("ChatTitle", "refreshTitle + transfer state already");
                return;
            }
            updateTitleText(transferPromote);
        } else if (status == 3 || status == 6 || status == 7) {
            updateTitleText(titleTempVar);
        }
    }

    protected void resetTypingStatus() {
        // Sets the text directly rather than through updateTitleText, so titleTempVar and the tag
        // stay untouched.
        if (tvTitle != null) {
            tvTitle.setText(titleTempVar);
        }
    }

    @Override
    public void refreshTypingStatus(int status, String partnerId, String typingString) {
        // Only pages that send typing messages react; isSendTypingMessage is false here, so
        // nothing happens unless a subclass overrides it.
        if (isSendTypingMessage()) {
            refreshTyping(status, partnerId, typingString);
            // Status 2 also marks the last entry of the presenter's message list as read by the
            // partner: the adapter read tag updates with split set to true and the DB flag is
            // written on a worker thread. An empty list or null last entry stops first.
            if (status == 2) {
                if (Utils.emptyList(mPresenter.getOriginMessages())) {
                    return;
                }
                ImkitChatMessage msg = (ImkitChatMessage) mPresenter.getOriginMessages().get(mPresenter.getOriginMessages().size() - 1);
                if (msg == null) {
                    return;
                }
                refreshReadTag(partnerId, msg.getMessageId(), msg.getReceivedTime(), true);
                ThreadUtils.threadWork(new Runnable() {
                    @Override
                    public void run() {
                        AppMethodBeat.i(11706);
                        CTChatMessageDbStore.instance().setLatestSelfMsgReadByPartnerId(partnerId);
                        AppMethodBeat.o(11706);
                    }
                });
            }
        }

    }

    /**
     * Runs on the main thread; only a conversation for this chat replaces the cached one and
     * redraws title, badge and mute icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetConversationEvent event) {
        if (event.conversationInfo != null && StringUtil.equalsIgnoreCase(event.conversationInfo.getPartnerId(), generateChatId())) {
            conversationInfo = event.conversationInfo;
            updateTitleBar();
        }
    }

    /**
     * Deleting this conversation leaves the page through back.
     */
    @Subscribe
    public void onEvent(DeleteConversationEvent event) {
        if (!StringUtil.equalsIgnoreCase(event.mPartnerID, generateChatId())) {
            return;
        }
        back();
    }

    /**
     * Keeps three copies of the mute state in step for this chat: the cached conversation, the
     * presenter and the mute icon.
     */
    @Subscribe
    public void onEvent(DisturbSettingEvent event) {
        if (!StringUtil.equalsIgnoreCase(event.chatId, chatId)) {
            return;
        }
        if (conversationInfo != null) {
            conversationInfo.setIsBlock(event.isBlock);
        }
        if (mPresenter != null) {
            mPresenter.updateConversationBlockStatus(event.isBlock);
        }
        ivRing.setVisibility(event.isBlock ? View.VISIBLE : View.GONE);
        LogUtil.d("DisturbEvent", "ChatFragmentReceive");
    }

    /**
     * Two exits. When the page was opened with chatFrom, the activity finishes, clean runs and
     * false is returned. Otherwise, if the input bar consumed the press by resetting its position,
     * true is returned with nothing else done; if not, clean runs, the fragment dismisses itself
     * and true is returned.
     */
    public boolean back() {
        if (!TextUtils.isEmpty(this.chatFrom)) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            clean();

            return false;
        } else {
            if (chatMessageInputBar.resetPosition()) {
                return true;
            }
            clean();
            dismissSelf();
            return true;
        }
    }

    protected void clean() {
        // The steps up to the pageCleaned check run on every call: dismiss the operation window,
        // drop the shared preload audio map, and mark messages read locally, passing the group
        // flag, and on the server.
        ChatMessageManager.instance().dismissOperationWindow();
        if (Constants.preLoadAudios != null) {
            Constants.preLoadAudios.clear();
            Constants.preLoadAudios = null;
        }
        mPresenter.markAsReadLocal(this.generateConversationType() == ConversationType.GROUP_CHAT);
        mPresenter.markAsReadToServer();
        if (pageCleaned) {
            return;
        }
        // Everything below runs once: holders of this chat are told to unregister, receivers and
        // the send callback are removed, presenter and input bar clean up, and the audio player is
        // released.
        EventBusManager.post(new ActionUnregisterHolder(chatId));
        unregisterReceiver(getContext());
        removeMessageSendCallback();
        LogUtil.d("ChatListPresenter", "markMessage on clean");
        mPresenter.clean();
        chatMessageInputBar.onClean();
        pageCleaned = true;
        CTChatPlayerManager.getInstance(getContext()).release();
    }

    protected boolean directBack() {

        return back();
    }

    @Subscribe
    public void onEvent(ChatCreateEvent event) {
        // A ChatCreateEvent from any other fragment finishes this page's activity; events from
        // this fragment, or lacking a fragment or partner id, are ignored.
        if (event == null || event.currentFragment == null || TextUtils.isEmpty(event.partnerID)) {
            return;
        }

        if (event.currentFragment == this) {
            return;
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Subscribe
    public void onEvent(ActionDeleteMessageEvent event) {
        // Deletion is not filtered by chat id; any registered chat page passes the message to its
        // presenter.
        if (event == null || event.ctChatMessage == null) {
            return;
        }
        mPresenter.actionDeleteMessage(event.ctChatMessage);
    }

    @Subscribe
    public void onEvent(SystemCustomMessageClickEvent event) {
        if (event == null) {
            return;
        }
        String action = event.action;
        if (TextUtils.isEmpty(action)) {
            return;
        }
        IMMessage message = event.message;
        if (message == null || !StringUtil.equalsIgnoreCase(message.getPartnerJId(), generateChatId())) {
            return;
        }
    }

    @Subscribe
    public void onEvent(ActionFavoriteMessageEvent event) {
        // Favorite actions for this chat go to handleMessageFavorite, which is empty here.
        if (event == null || event.ctChatMessage == null) {
            return;
        }
        if (!StringUtil.equalsIgnoreCase(event.ctChatMessage.getPartnerJId(), generateChatId())) {
            return;
        }
        handleMessageFavorite(event.ctChatMessage);
    }

    public void handleMessageFavorite(IMMessage ctChatMessage) {
    }

    @Subscribe
    public void onEvent(ActionTranslateMessageEvent event) {
        if (event == null || event.message == null || !StringUtil.equalsIgnoreCase(event.message.getPartnerJId(), generateChatId())) {
            return;
        }
        handleMessageTranslate(event.message, event.action);
    }

    /**
     * Re-posts the action on the UI thread as an ActionBaseTransMsgEvent with false as its third
     * argument.
     */
    public void handleMessageTranslate(IMMessage message, ChatMessageManager.PopActions action) {
        EventBusManager.postOnUiThread(new ActionBaseTransMsgEvent(message, action, false));
    }

    @Subscribe
    public void onEvent(ActionForwardMessageEvent event) {
        if (event == null || event.ctChatMessage == null) {
            return;
        }
        if (!StringUtil.equalsIgnoreCase(event.ctChatMessage.getPartnerJId(), generateChatId())) {
            return;
        }
        //打开联系人列表
        ShareListFragment shareListFragment = ShareListFragment.newInstance(chatId, ShareListFragment.ShareType.TRANSMIT, null, event.ctChatMessage);
        // This fragment receives the share start, cancel and finish callbacks; shareStart runs
        // before the list fragment is added.
        shareListFragment.setShareActionListener(this);
        shareStart();
        addFragment(shareListFragment);
    }

    @Override
    public void shareStart() {
        LogUtil.d("ShareAction", "shareStart");
    }

    @Override
    public void shareCancel() {
        LogUtil.d("ShareAction", "shareCancel");
    }

    @Override
    public void shareFinish(boolean success) {
        LogUtil.d("ShareAction", "shareFinish : " + success);
    }

    @Subscribe
    public void onEvent(ActionCheckRcvEvent event) {
        // Not filtered by chat id; it only asks the adapter to stack from the end.
        if (chatRecyclerAdapter != null) {
            chatRecyclerAdapter.setStackFromEnd();
        }
    }

    @Subscribe
    public void onEvent(ActionMsgShareErrorEvent event) {
        // Share errors for this chat go to the presenter with their code and message to check the
        // C2C relation tip.
        if (event == null || !StringUtil.equalsIgnoreCase(event.chatId, this.chatId)) {
            return;
        }
        mPresenter.checkC2CTipRelations(event.errorCode, event.errorMsg);
    }

    @Subscribe
    public void onEvent(ActionRecallMessageEvent event) {
        if (event == null || event.ctChatMessage == null) {
            return;
        }
        if (!StringUtil.equalsIgnoreCase(event.ctChatMessage.getPartnerJId(), generateChatId())) {
            return;
        }
        // The loading dialog is raised before revoking; the result callback hops to the UI thread
        // to lower it and show either the one-time success tip or the failure dialog.
        refreshLoadingDialog(true);
        IMMessageContent imContent = event.ctChatMessage.getContent();
        // A recalled audio message is stopped through this page's audio controller.
        if (imContent instanceof IMAudioMessage) {
            ChatMessageHandlerUtil.revokeAndStopAudioMessage(this.getContext(), this.getAudioController(), (IMAudioMessage) imContent);
        }
        /*
        AI说话功能特殊处理
         */
        if (imContent instanceof IMCustomMessage) {
            try {
                JSONObject contentObj = new JSONObject(((IMCustomMessage) imContent).getContent());
                String actionStr = contentObj.optString("action", "");
                // Custom messages whose action is CBZ09 also stop the speech player; malformed
                // JSON is printed and the revoke still goes ahead.
                if (TextUtils.equals("CBZ09", actionStr)) {
                    stopSpeechAudio(contentObj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        IMSDK.getService(IMChatService.class).revokeMessage(event.ctChatMessage, new IMResultCallBack<IMMessage>() {
            @Override
            public void onResult(final IMResultCallBack.ErrorCode errorCode, final IMMessage recallMessage, Exception e) {
                AppMethodBeat.i(11751);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppMethodBeat.i(11735);
                        if (errorCode == IMResultCallBack.ErrorCode.SUCCESS) {
                            // On success the returned recall message is appended to the list.
                            mPresenter.appendReceiveMessage(Collections.singletonList(recallMessage));
                            refreshLoadingDialog(false);
                            if (!Utils.checkAndSaveDialogShownFlag(KEY_RECALL_MESSAGE_SUCCESS_TIP)) {
                                showSingleButtonFragmentDialog(TAG_RECALL_MESSAGE_SUCCESS, ResourceUtil.getStringFromRes(R.string.key_im_recall_message_success_tip), true);
                            }
                        } else {
                            refreshLoadingDialog(false);
                            showSingleButtonFragmentDialog(TAG_RECALL_MESSAGE_FAILED, ResourceUtil.getStringFromRes(R.string.key_im_recall_message_failed_tip), true);
                        }
                        AppMethodBeat.o(11735);
                    }
                });
                AppMethodBeat.o(11751);
            }
        });
    }

    /**
     * AI语音可暂停播放消息撤回时，
     * 如果当前正在播放此消息则停止播放，以避免产生播放状态错乱
     *
     * @param contentObj 自定义消息内容
     */
    private void stopSpeechAudio(JSONObject contentObj) {
        // Reads ext.localFilePath and stops the player only when that file is the one it reports
        // as assembling; a missing ext object throws inside the try and is caught.
        try {
            JSONObject extObj = contentObj.optJSONObject("ext");
            String filePath = extObj.optString("localFilePath", "");
            if (CTChatPlayerManager.getInstance(getContext()).isAudioAssemble(filePath)) {
                CTChatPlayerManager.getInstance(getContext()).stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(ActionRecallMessageReEditEvent event) {
        reEditRecallMsg(event);
    }

    protected void reEditRecallMsg(ActionRecallMessageReEditEvent event) {
        // Only events for this chat with non-empty original text apply; the text is appended after
        // whatever is already typed, and the tip dialog appears unless the event says it was
        // already shown.
        if (event == null) {
            return;
        }
        if (!StringUtil.equalsIgnoreCase(event.chatId, this.generateChatId())) {
            return;
        }
        if (TextUtils.isEmpty(event.originText)) {
            return;
        }
        if (chatMessageInputBar != null) {
            chatMessageInputBar.setInputText(chatMessageInputBar.getInputText() + event.originText);
        }
        if (!event.reEditTipShown) {
            showSingleButtonFragmentDialog(TAG_RECALL_MESSAGE_RE_EDIT_TIP, ResourceUtil.getStringFromRes(R.string.key_im_recall_message_reedit_tip), true);
        }
    }

    @Subscribe
    public void onEvent(ChatAvatarClickEvent event) {
        // Avatar taps pass these filters: a non-null event, the matching chat, a sender uid, not
        // an IM plus page, and a bizType allowed by IMPlusUtil.checkCanGotoPersonDetail.
        if (event == null) {
            return;
        }
        if (!StringUtil.equalsIgnoreCase(event.partnerJid, chatId)) {
            return;
        }
        if (StringUtil.isEmpty(event.senderUid)) {
            return;
        }
        if (isIMPlusPage()) {
            return;
        }
        if (!IMPlusUtil.checkCanGotoPersonDetail(String.valueOf(bizType))) {
            return;
        }
        onAvatarClick(event.message, event.isSelf, event.avatar);
        LogUtil.d("IM_Liu", "onAvatarEvent avaterClick");
    }

    @Subscribe
    public void onEvent(P2PCallMessageClickEvent event) {
        // A call-message tap starts a call only when VoIP is on, the event's context is this
        // fragment's context and the chat matches; an AIGroupChatFragment additionally needs its
        // close button visible.
        if (!mVoIPOpen) {
            return;
        }
        if (this instanceof AIGroupChatFragment && closeCustomer != null && closeCustomer.getVisibility() != View.VISIBLE) {
            return;
        }
        if (event != null && event.message != null && event.context == getContext()) {
            if (StringUtil.equalsIgnoreCase(event.message.getPartnerJId(), generateChatId())) {
                requestP2PAudioPermission();
            }
        }
    }

    @Subscribe
    public void onVoIPStatusEvent(CTIMVoIPResult data) {
        // Filters first: a finish callback must carry a non-empty id equal to voIPCallId, SUCCESS
        // only records the call id, and UNKNOWN is dropped. Example: SUCCESS with id a stores a,
        // and a later finish callback with id b returns without sending anything.
        if (data == null) {
            return;
        }
        if (data.isFinishCallback() && (TextUtils.isEmpty(data.getCallId()) || !TextUtils.equals(data.getCallId(), voIPCallId))) {
            return;
        }
        if (data.getResultType() == VoIPResultType.SUCCESS) {
            voIPCallId = data.getCallId();
            return;
        }
        VoIPResultType resultType = data.getResultType();
        if (resultType == VoIPResultType.UNKNOWN) {
            return;
        }
        // Every other result becomes chat messages: the duration is formatted once, a custom
        // system message carrying a statusCode JSON is sent when a custom action is set, and the
        // call-record message is then sent.
        String secondTime = TimeUtil.getTalkTime(data.getDuration());
        if (!TextUtils.isEmpty(data.getCusSysAction())) {
            String statusCode = "";
            try {
                JSONObject object = new JSONObject();
                object.put("statusCode", resultType.getStatusCode());
                statusCode = object.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String messageContent = resultType.getCustomText(false);
            mPresenter.sendCustomSysMessage(generateConversationType(), this.chatId, messageContent, data.getCusSysAction(), statusCode, true);
        }
        String messageContent = resultType.getText(false, secondTime);
        mPresenter.sendP2PAudioMessage(messageContent, secondTime, resultType);
    }

    /**
     * Only a positive padding is applied, and the other three sides keep their current values.
     */
    protected void setupRVPadding() {
        int bottomPadding = getMsgListBottomPadding();
        if (bottomPadding > 0) {
            rvChats.setPadding(rvChats.getPaddingLeft(), rvChats.getPaddingTop(), rvChats.getPaddingRight(), bottomPadding);
        }
    }

    protected int getMsgListBottomPadding() {
        return 0;
    }

    @Subscribe
    public void onEvent(EmotionSendEvent event) {
        if (event == null || event.emotionItemInfo == null) {
            return;
        }

        // The emotion's name, type and description go into the JSON payload; a JSON error is
        // printed and the message is still sent.
        JSONObject contentJo = new JSONObject();
        try {
            contentJo.put("emotionName", event.emotionItemInfo.getName());

            contentJo.put("emotionType", event.emotionItemInfo.getType());

            contentJo.put("emotionDes", event.emotionItemInfo.getDes());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String text;
        // Display text is the description in brackets, so a description Smile gives [Smile];
        // without a description a fixed bracketed label is used.
        if (TextUtils.isEmpty(event.emotionItemInfo.getDes())) {
            text = "[动画表情]";
        } else {
            text = String.format(Locale.getDefault(), "[%s]", event.emotionItemInfo.getDes());
        }
        mPresenter.sendCustomMessage(text, "CBZ05", contentJo, ImkitChatMessage.SpecialUIMsgType.YO_YO);
    }

    @Subscribe
    public void onEvent(PersonRemarkEvent event) {
        if (event == null) {
            return;
        }
        // For a group chat any remark change reloads as many messages as are loaded now, after
        // clearing cached user info; a one-to-one chat reacts only to its partner's uid.
        if (generateConversationType() == ConversationType.GROUP_CHAT) {
            int size = mPresenter.getOriginMessages() == null ? 0 : mPresenter.getOriginMessages().size();
            mPresenter.clearUserInfoMap();
            mPresenter.loadChatMessages(size);
        } else {
            if (!StringUtil.equalsIgnoreCase(chatId, event.uid)) {
                return;
            }
        }
        // In both cases partner info and conversation are re-read and the title bar redrawn.
        partnerUserInfo = IMSDK.getService(IMUserService.class).userInfo(chatId);
        conversationInfo = CTChatConversationDbStore.instance().conversationForId(chatId);
        updateTitleBar();
    }

    @Subscribe
    public void onEvent(ActionFileChooseEvent event) {
        if (event == null || TextUtils.isEmpty(event.path)) {
            return;
        }

        showFileSendDialog(event);
    }

    public void showFileSendDialog(final ActionFileChooseEvent event) {
        // Files over FileUtil.fileUploadLimit get an error dialog and are not offered for sending.
        long size = FileUtil.getFileSize(event.path);
        if (size > FileUtil.fileUploadLimit()) {
            IMDialogUtil.showNotifyDialog(getContext(), IMTextUtil.getString(getContext(), R.string.key_im_file_size_error), null);

            return;
        }
        // The chosen file's name is used; if it is absent or empty, the name is taken from the
        // path together with its suffix.
        String tempName = event.file != null ? event.file.getName() : "";

        final String fileName = TextUtils.isEmpty(tempName) ? FileUtil.getFileNameWithSuffix(event.path) : tempName;
        final long fileSize = size;
        IMKitMultiContentDialog.MultiContentModel model = new IMKitMultiContentDialog.MultiContentModel();
        model.isMultiLayout = true;
        model.contentText = fileName;
        model.contentType = String.format("[%s]", IMTextUtil.getString(R.string.key_im_input_file));
        model.rightText = IMTextUtil.getString(R.string.key_im_send);
        // Receiver avatar and name come from the conversation; without one the avatar is empty and
        // the name is the current title text.
        model.avatar = conversationInfo != null ? conversationInfo.getAvatarUrl() : "";
        model.receiverName = conversationInfo != null ? conversationInfo.getDisplayTitle() : tvTitle.getText().toString();
        model.isGroupChat = (generateConversationType() == ConversationType.GROUP_CHAT);
        IMDialogUtil.showActionDialog(getContext(), model, new IMDialogUtil.MultiDialogCallback() {
            @Override
            public void onRightClick() {
                AppMethodBeat.i(11877);
                // confirm before sending over a non-wifi network
                if (Utils.isNetAvailable() && NetworkUtil.getNetworkClassByType(getContext()) != 1) {
                    IMDialogUtil.showNetConfirmDialog(getContext(), IMTextUtil.getString(getContext(), R.string.key_im_network_send_file_tips), new IMDialogUtil.MultiDialogCallback() {
                        @Override
                        public void onRightClick() {
                            AppMethodBeat.i(11856);
                            mPresenter.sendFileMessage(generateConversationType(), generateChatId(), fileName, fileSize, event.path);
                            AppMethodBeat.o(11856);

                        }

                        @Override
                        public void onLeftClick() {
                        }
                    });
                } else {
                    // When the check above fails, because no network is available or the network
                    // class is 1, the file is sent without the extra prompt.
                    mPresenter.sendFileMessage(generateConversationType(), generateChatId(), fileName, fileSize, event.path);
                }
                AppMethodBeat.o(11877);

            }

            @Override
            public void onLeftClick() {
            }
        });
    }

    @Override
    protected ChatDetailContact.IPresenter createPresenter() {
        return new ChatDetailPresenter(this);
    }

    @Subscribe
    public void onEvent(ChatFileMessageClickEvent event) {
        if (event == null || event.mImkitChatMessage == null) {
            return;
        }
        if (!TextUtils.equals(event.mImkitChatMessage.getPartnerJId(), this.generateChatId())) {
            return;
        }
        IMFileMessage message = (IMFileMessage) event.mImkitChatMessage.getContent();
        if (message == null) {
            return;
        }
        // The preview activity receives file name, URL, size, local path, message and local ids,
        // biz type, the sender side and receive time.
        Intent intent = new Intent(getContext(), FilePreviewActivity.class);
        intent.putExtra(FilePreviewActivity.FILE_NAME, message.getFileName());
        intent.putExtra(FilePreviewActivity.FILE_URL, message.getFileUrl());
        intent.putExtra(FilePreviewActivity.FILE_SIZE, message.getFileSize());
        intent.putExtra(FilePreviewActivity.FILE_PATH, message.getFilePath());
        intent.putExtra(FilePreviewActivity.MSG_ID, event.mImkitChatMessage.getMessageId());
        intent.putExtra(FilePreviewActivity.MSG_LOCAL_ID, event.mImkitChatMessage.getLocalId());
        intent.putExtra(FilePreviewActivity.MSG_BIZ_TYPE, String.valueOf(event.mImkitChatMessage.getBizType()));
        intent.putExtra(FilePreviewActivity.SELF_MESSAGE, event.isSelf);
        intent.putExtra(FilePreviewActivity.MSG_REC_TIME, event.mImkitChatMessage.getReceivedTime());
        getContext().startActivity(intent);
    }

    @Override
    protected Map<String, Object> generatePageInfo() {
        // Page info stays empty when no options were set.
        Map<String, Object> pageInfo = new HashMap<>();
        if (chatOptions != null) {
            pageInfo.put("gid", chatOptions.chatId);
            pageInfo.put("bizType", chatOptions.bizType);
            pageInfo.put("channel", chatOptions.bu);
        }
        return pageInfo;

    }

    @Override
    public RecyclerView.Adapter getChatListAdapter() {
        return chatRecyclerAdapter;
    }

    @Override
    public void showImagesGallery(View container, String msgId, List<CTIMImageInfo> data, int index) {
        // The gallery gets a trace map with chat, bizType, session, message id and platform.
        Map<String, Object> data_trace = new HashMap<>();
        data_trace.put("partnerJid", chatId);
        data_trace.put("bizType", bizType);
        data_trace.put("sessionId", getSessionId());
        data_trace.put("messageid", msgId);
        data_trace.put("platfom", "APP");
        ChatImageManager.showImagesGallery(getActivity(), data, index, data_trace);
    }

    public void addExtendMessages(List<IMMessage> messages) {
        LogUtil.d("IM_Liu", "addExtendMessages list size = " + ((messages == null) ? 0 : messages.size()));
        mPresenter.addExtendMessages(messages);
    }

    public void pullLatestMessages() {
        // If no local conversation row exists, a placeholder is inserted first with the encrypted
        // id as title, a type by conversation kind and the current time; then the latest 20
        // messages are fetched and appended when the fetch succeeds with at least one.
        if (CTChatConversationDbStore.instance().conversationForId(chatId) == null) {
            IMConversation conversation = new IMConversation();
            conversation.setBizType(bizType);
            conversation.setPartnerId(chatId);
            conversation.setTitle(StringUtil.encryptUID(chatId));
            ConversationType type = generateConversationType();
            if (type == ConversationType.CHAT) {
                conversation.setType("chat");
            } else if (type == ConversationType.GROUP_CHAT) {
                conversation.setType("groupchat");
            }
            conversation.setCreateTime("" + ChatDateUtil.getCurrentCalendar().getTimeInMillis());
            CTChatConversationDbStore.instance().insertConversation(conversation);
        }
        IMSDK.getService(IMConversationService.class).fetchLatestMessagesInConversation(chatId, 20, new IMResultCallBack<List<IMMessage>>() {
            @Override
            public void onResult(IMResultCallBack.ErrorCode errorCode, List<IMMessage> messages, Exception e) {
                AppMethodBeat.i(11933);
                if (errorCode == IMResultCallBack.ErrorCode.SUCCESS && messages != null && messages.size() > 0) {
                    mPresenter.appendReceiveMessage(messages);
                }
                AppMethodBeat.o(11933);
            }
        });
    }

    @Override
    public void prepareSend(IMMessage message) {
        // Before each send the message is stamped with this page's parameters.
        setMessageParams(message);
        LogUtil.d("IM_Liu", "prepare Send Message!");
    }

    @Override
    public void messageSent(IMMessage message, MessageSendStatus sendStatus) {
    }

    @Override
    public void setMessageParams(IMMessage message) {
        if (message == null) {
            return;
        }
        // bizType becomes a decimal string, the source is the C2C source from the options, and the
        // thread id is set only when one is known.
        message.setBizType(String.valueOf(bizType));
        message.setSource(sourceForC2C);
        if (!TextUtils.isEmpty(customerThreadID)) {
            message.setThreadId(customerThreadID);
        }
        LogUtil.d("BaseChatFragment", "setMessageParams bizType = " + bizType + " & threadID = " + customerThreadID);
    }

    protected boolean showUnreadMsgCount() {
        return false;
    }

    @Override
    public RobotMessageAPI.RobotMessageRequest buildMultiMediaMsgReq_B(ImkitChatMessage message) throws Exception {
        return null;
    }

    @Override
    public void internalSendMediaMsgToAI(ImkitChatMessage message) {
    }

    @Override
    public Member getMemberForUid(String uid) {
        return null;
    }

    @Override
    public String getCustomAIFakeFAQTitle() {
        return null;
    }

    @Override
    public boolean isPreviewChat() {
        return false;
    }

    @Override
    public boolean checkShowHistoryMessage() {
        return true;
    }

    @Override
    public MediaMessageManager.MediaModel getMediaModel() {
        return null;
    }

    @Override
    public boolean chooseOtherOrder(String orderStatus, String orderType, IMKitPopWindow.OnPopOrderClickListener callBack, String backTitle) {
        return false;
    }

    @Override
    public IMMessage getLastMsgInDB() {
        return null;
    }

    @Override
    public void onMessageFirstLoad(List<IMMessage> data) {

    }

    @Override
    public void onMessageReload() {

    }

    @Override
    public void resetAllMessages(final List<ImkitChatMessage> messages, boolean loadMoreEnable, final boolean scrollToBottom, final boolean showAtTopOfLast) {
        // The load-more flag is applied on the caller's thread and the message swap and optional
        // scroll on the UI thread; load-more stays off while pull-to-refresh mode is on.
        if (chatRecyclerAdapter == null) {
            return;
        }
        chatRecyclerAdapter.enableLoadMore(loadMoreEnable && !needPtLoadData);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(11668);
                chatRecyclerAdapter.setMessages(messages);
                if (scrollToBottom) {
                    scrollToBottomOnUI(showAtTopOfLast);
                }
                AppMethodBeat.o(11668);
            }
        });
    }

    /**
     * Callable from any thread: the scroll is posted to the UI thread 200 ms later and uses the
     * plain jump, not the top-aligned variant.
     */
    @Override
    public void scrollToBottom() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(11651);
                scrollToBottomOnUI(false);
                AppMethodBeat.o(11651);

            }
        }, 200L);
    }

    protected void checkDividerUIMsg() {

    }

    @Override
    public boolean isNewestMessageShow() {
        // True when the first attached child sits at adapter position 0; an empty list gives
        // false.
        if (rvChats != null && rvChats.getChildCount() > 0) {
            int pos = rvChats.getChildAdapterPosition(rvChats.getChildAt(0));
            return pos == 0;
        }
        return false;
    }

    /**
     * True when the last fully visible row, the topmost in the reversed list, has view type -1.
     */
    @Override
    public boolean isLoadingOnTop() {
        int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
        int itemType = chatRecyclerAdapter.getItemViewType(lastVisibleItem);
        return itemType == -1;
    }

    @Override
    public void ptrComplete() {
        // On the UI thread, ends the refresh animation, turns pull-to-refresh off and clears
        // needPtLoadData.
        if (ptrLayout != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(11681);
                    ptrLayout.refreshComplete();
                    ptrLayout.setPullToRefresh(false);
                    needPtLoadData = false;
                    AppMethodBeat.o(11681);

                }
            });
        }
    }

    /**
     * With top set, smooth-scrolls to position 0 through ChatTopSmoothScroller when an activity
     * exists to build it; otherwise jumps to position 0. Either way scrollY resets and the jump
     * button is rechecked.
     */
    private void scrollToBottomOnUI(boolean top) {
        if (top) {
            if (topSmoothScroller == null) {
                if (getActivity() != null) {
                    topSmoothScroller = new ChatTopSmoothScroller(getActivity());
                }
            }
            if (layoutManager != null && topSmoothScroller != null) {
                topSmoothScroller.setTargetPosition(0);
                layoutManager.startSmoothScroll(topSmoothScroller);
            }

        } else {
            if (layoutManager != null) {
                layoutManager.scrollToPosition(0);
            }
        }
        scrollY = 0;
        checkScrollToBottom();
    }

    protected void checkScrollToBottom() {
        if (rvChats == null || ivScrollBottom == null) {
            return;
        }
        // Example: with an app height of 2000 px, a scrollY of -2500 shows the button and -1500
        // hides it. Nothing changes when visibility already matches, so the trace is logged only
        // when the button appears.
        boolean needShowBtn = (-scrollY) > DensityUtils.getAPPHeight();
        if (needShowBtn == ((ivScrollBottom.getVisibility() != View.VISIBLE) ? false : true)) {
            return;
        }
        if (needShowBtn) {
            Map<String, Object> data = new HashMap<>();
            data.put("partnerJid", chatId);
            data.put("bizType", bizType);
            data.put("sessionId", getSessionId());
            IMActionLogUtil.logTrace("o_implus_pagearrow", data);
        }
        ivScrollBottom.setVisibility(needShowBtn ? View.VISIBLE : View.GONE);
    }

    @Override
    public void closeCustomerChat(boolean needConfirm, final IMResultCallBack callBack, boolean allowSendRobot, boolean doClose, String closeType) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only a screen width change is handled: the input bar resets, holder widths are
        // recomputed and the list rebinds. Other changes return before
        // super.onConfigurationChanged.
        if (!DensityUtils.screenWidthChanged()) {
            return;
        }
        super.onConfigurationChanged(newConfig);
        if (chatMessageInputBar != null) {
            chatMessageInputBar.resetPosition();
            chatMessageInputBar.onConfigChanged();
        }
        BaseChatUserMessageHolder.resetHolderWidth();
        if (chatRecyclerAdapter != null) {
            chatRecyclerAdapter.notifyDataSetChanged();
        }
    }

    protected void sendCallCtripAgent(String content, String finalBizType) {

    }

    /**
     * A non-empty custom title replaces every title passed to updateTitleText except the typing
     * and transfer prompts.
     */
    protected String customTitle() {
        return null;
    }

    protected void updateBlockStatus() {
        if (ivRing != null && conversationInfo != null) {
            ivRing.setVisibility(conversationInfo.getIsBlock() ? View.VISIBLE : View.GONE);
        }
    }

    protected void updateTitleText(String title) {
        // The tag is written on every call, even when the title is then rejected; a non-empty tag
        // gets a minimum width of its measured text plus 8 dp.
        if (tvTag != null) {
            IMViewUtil.setText(tvTag, titleTag, true);
            if (!TextUtils.isEmpty(titleTag)) {
                ((FlexboxLayout.LayoutParams) tvTag.getLayoutParams()).setMinWidth((int) tvTag.getPaint().measureText(titleTag) + DensityUtils.dp2px(8));
            }
        }
        if (tvTitle == null || TextUtils.isEmpty(title)) {
            LogUtil.d("ChatTitle", "updateTitle + error param");
            return;
        }
        String typingPrompt = ctrip.android.imkit.utils.Constants.typingPrompt;
        String transferPromote = ctrip.android.imkit.utils.Constants.transferPromote;
        // typing and transfer prompts are shown as they are and do not replace the kept title
        if (TextUtils.equals(title, typingPrompt) || TextUtils.equals(title, transferPromote)) {
            LogUtil.d("ChatTitle", "updateTitle + special title : " + title);
            tvTitle.setText(title);
            return;
        }
        // titleTempVar keeps the last real title for resetTitle and status 3, 6 and 7 to restore.
        String customTitle = customTitle();
        titleTempVar = TextUtils.isEmpty(customTitle) ? title : customTitle;
        LogUtil.d("ChatTitle", "updateTitle + currentTitle : " + tvTitle.getText().toString() + " titleTempVar : " + titleTempVar);
        tvTitle.setText(titleTempVar);
    }

    /**
     * Buttons added without a type use MoreBtnType.UNKNOWN.
     */
    public View addExtendButton(ChatExtendViewListener listener, Bitmap iconId, String text) {
        return addExtendButton(listener, iconId, text, MoreBtnType.UNKNOWN);
    }

    public View addExtendButton(ChatExtendViewListener listener, Bitmap iconId, String text, MoreBtnType type) {

        // Creates the input bar itself, with the same steps as initInputBar, when called first;
        // returns the new button's view, or null when the bar cannot be found.
        if (chatMessageInputBar == null) {
            chatMessageInputBar = $(getView(), R.id.input_pan);
            generateInputOptions();
            chatMessageInputBar.initViewData(getChildFragmentManager(), this.bizType, this.chatId, inputOptions);
            chatMessageInputBar.setInputTip(customInputTip());
        }
        if (chatMessageInputBar != null) {
            LogUtil.d("IM_Liu", "addExtendButton text = " + text);

            return chatMessageInputBar.addExtendButton(listener, iconId, text, type);
        }
        return null;
    }

    @Override
    public IAudioController getAudioController() {
        return this;
    }

    protected boolean isSupportPageTranslate() {
        // The page translation map loads on first use; support means bizType, as a string, is a
        // key in it.
        if (this.supportTranslateBizTypes == null) {
            this.supportTranslateBizTypes = IMPlusUtil.getTranslateBizType();
        }
        return supportTranslateBizTypes != null && supportTranslateBizTypes.containsKey(bizType + "");
    }

    @Override
    public void openPageTranslate() {

    }

    @Override
    public void closePageTranslate() {

    }

    @Override
    public int getTranslateSwitchStatus() {
        return this.translateStatus;
    }

    protected boolean isSingleTranslateSupport() {
        // False until initTranslateStatus has loaded the map, then true when bizType is one of its
        // keys.
        boolean support = false;
        if (supportSingleTranslateBizTypes != null) {
            String currentBizType = bizType + "";
            support = supportSingleTranslateBizTypes.containsKey(currentBizType);
        }
        return support;
    }

    @Override
    public void removeWaitingMsg() {
    }

    public ChatExtendHolderFactory<IMTextMessage> getTranslateHolderFactory() {
        return null;
    }

    @Override
    public void setTranslateStatus(@IntRange(from = -1L, to = 2L) int translateStatus) {
        // Setting the current status again does nothing; 0 closes and 1 opens page translation,
        // while -1 and 2 are only stored.
        if (getTranslateSwitchStatus() == translateStatus) {
            return;
        }
        this.translateStatus = translateStatus;
        if (translateStatus == 0) {
            closePageTranslate();
        } else if (translateStatus == 1) {
            openPageTranslate();
        }
    }

    protected boolean needShowTranslateTips() {
        return false;
    }

    protected void showTranslateSwitch() {

    }

    @Override
    public boolean needTransTextMsg() {
        // Single text translation applies when the bizType supports it or
        // FakeDataUtil.canGoTestCode is true.
        return isSingleTranslateSupport() || FakeDataUtil.canGoTestCode();
    }

    @Override
    public SpecialNickConfig.SpecialNickModel specializeMsgSenderNick() {
        return SpecialNickConfig.checkSpecialNick(bizType);
    }

    @Override
    public void showHeadLoading(final boolean loading) {
        // Forwards to the adapter on the UI thread, so presenter callbacks from any thread can
        // call it.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(11762);
                chatRecyclerAdapter.showHeadLoading(loading);
                AppMethodBeat.o(11762);

            }
        });
    }

    @Override
    public void showSingleButtonFragmentDialog(final String tag, String content, boolean isConfirmed) {
        IMDialogUtil.showNotifyDialog(getContext(), content, new IMDialogUtil.NotifyDialogCallback() {
            @Override
            public void onClick() {
                AppMethodBeat.i(11830);
                if (TextUtils.equals(tag, TAG_RECALL_MESSAGE_RE_EDIT_TIP)) {

                } else if (TextUtils.equals(tag, TAG_RECALL_MESSAGE_SUCCESS)) {

                } else if (TextUtils.equals(tag, TAG_RECALL_MESSAGE_FAILED)) {

                } else if (TextUtils.equals(tag, TAG_RECALL_IMAGE_MESSAGE)) {
                }
                AppMethodBeat.o(11830);

            }
        }, isConfirmed);
    }

    @Override
    public void sendGetCommonFAQ(boolean isFirst, String Content, IMResultCallBack<JSONObject> callBack) {
    }

    @Override
    public void callBUOnAIMsg(String bu, long duration, String orderId, boolean enableCallback) {

    }

    @Override
    public void callAIByNotDBMsg(String msgId, String aiTitle, String content, RobotMessageAPI.AICMD cmd, IMResultCallBack callBack) {

    }

    @Override
    public void callHotelOnAIMsg(String hotelName, long duration) {

    }

    @Override
    public boolean supportForwardMsg() {
        return true;
    }

    @Override
    public boolean supportRecallMsg() {
        return false;
    }

    @Override
    public String getPageId() {
        // The page id is the page code from generatePageCode.
        return generatePageCode();
    }

    @Override
    public void reSendChatMessage(IMMessage message, boolean resend) {
        // Resend taps from the adapter listener arrive here with resend set to false and go
        // straight to the presenter.
        mPresenter.reSendChatMessages(message, resend);
    }
}
