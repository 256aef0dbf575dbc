/*
 * Presents a conversation list. It loads conversations from the local database and from an online
 * sync, turns each IMConversation into a ChatListModel, and merges the results into the shared
 * mChatListData list. refreshUI then sorts that list, places an "active" divider one month back
 * and a trailing footer, and asks the view to redraw. SDK callbacks for changed, removed and
 * re-pinned conversations feed the same merge-and-refresh path, and the delete actions call remote
 * services and update the list on the UI thread. Every mutation of mChatListData here synchronizes
 * on the list itself. Subclasses supply clean, notice and public-account loading, and the final
 * view refresh.
 */
package ctrip.android.imkit.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.dependent.ChatUserManager;
import ctrip.android.imkit.listv4.ListOperationManager;
import ctrip.android.imkit.listv4.ListSource;
import ctrip.android.imkit.manager.ChatDetailStartManager;
import ctrip.android.imkit.mbconfig.SpecialCovTag;
import ctrip.android.imkit.pubcov.PubCovManager;
import ctrip.android.imkit.pubcov.model.PubCovInfo;
import ctrip.android.imkit.utils.ChatListUtil;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.viewmodel.ChatListActionLogModel;
import ctrip.android.imkit.viewmodel.ChatListModel;
import ctrip.android.imkit.viewmodel.events.ActionReceivePushEvent;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.CTDBInitListener;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.conversation.IMConversationSyncManager;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;
import ctrip.android.imlib.sdk.db.store.CTChatDbStore;
import ctrip.android.imlib.sdk.db.util.IMLogger;
import ctrip.android.imlib.sdk.listener.IMConversationManagerListener;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.manager.EventBusManager;
import ctrip.android.imlib.sdk.manager.IMConversationManager;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMTextMessage;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.IMLibUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Generic over the view type so subclasses can keep a narrower view. It is itself registered as
 * the conversation listener in addListListener and as the target of pin changes made through
 * ListOperationManager.
 */
public abstract class BaseListPresenter<T extends IBaseListView>
        extends BasePresenter<T>
        implements IBaseListPresenter, IMConversationManagerListener {
    /**
     * Page size for the first database fetch, and the step by which each load-more raises the
     * requested count.
     */
    public static final int DEFAULT_LOAD_LIMIT = 20;
    /**
     * Passed as the sync flag to every fetchConversationList call here, so those fetches read
     * local data without asking for a sync.
     */
    private static final boolean NEED_SYNC_DATA = false;
    /**
     * Partner id given to the divider row; logListShow compares against it to leave the divider
     * out of the detail log.
     */
    private static final String activeDividerID = "active_divider_id";
    /**
     * Partner id given to the footer row; logListShow skips rows carrying it.
     */
    private static final String footerID = "footer_id";
    /**
     * Synthetic row whose last-activity time is reset to one month before now on each refreshUI,
     * so after sorting it falls between recent and older conversations.
     */
    protected ChatListModel activeDivider;
    /**
     * False until the first sync-status callback. After that, the title is always refreshed with
     * status 1 whatever status arrives.
     */
    protected boolean covListRefreshed;
    /**
     * Synthetic end-of-list row with activity time "0". It is shown only while imDataStatus is 1
     * and the list is not empty.
     */
    protected ChatListModel footer;
    /**
     * 0 means more conversations may exist and 1 means the last fetch came back short. refreshUI
     * turns this into setCanLoadMore and the footer.
     */
    protected int imDataStatus;
    protected LogoutReceiver logoutReceiver;
    /**
     * Number of rows before the divider, or every conversation row when there is no divider;
     * recomputed by refreshUI and used by logListShow.
     */
    protected int mLatestChat;
    /**
     * Pinned plain chats. It is reset from the database's top conversations in the main app and
     * stepped by topConversationChange.
     */
    protected int mTopChats;
    /**
     * Pinned notice rows, changed only by topConversationChange and never allowed below zero.
     */
    protected int mTopNotifies;
    /**
     * Pinned public-account and public-box rows, kept the same way as mTopNotifies.
     */
    protected int mTopPubCovs;
    /**
     * Logged as "topmessage" by logListShow; it is not assigned anywhere in this class.
     */
    protected int mTopServiceMsg;
    /**
     * Rows in mChatListData minus the divider and footer, recomputed by refreshUI.
     */
    protected int mTotalChat;
    /**
     * Keeps the logout receiver from being registered twice and from being unregistered when it
     * was never registered.
     */
    protected boolean receiverRegistered;

    protected IMLogger logger;
    /**
     * Login state seen by the latest onResume.
     */
    protected boolean currentLogin;
    /**
     * Chooses the listener key in addListListener: TAB uses "chat_tab_list_key", anything else
     * "chat_list_key".
     */
    protected ListSource listSource;
    protected PubCovInfo mPubCovInfo;
    /**
     * Rows the view shows, including the synthetic divider and footer. The list object also serves
     * as the lock for every change made here, so it must never be reassigned.
     */
    protected List<ChatListModel> mChatListData;

    /**
     * The order matters: divider and footer must exist before any refreshUI, the receiver needs
     * the view's context, logMsgList(true) logs the total conversation count, and EventBus
     * registration enables onEvent. onDestroy reverses the last two steps.
     */
    public BaseListPresenter(T view, ListSource listSource) {
        super(view);
        this.logger = IMLogger.getLogger(BaseListPresenter.class);
        this.currentLogin = false;
        this.listSource = listSource;
        mPubCovInfo = new PubCovInfo();
        mChatListData = new ArrayList<>();
        calculateDividers();
        registerLogOutReceiver();
        logMsgList(true);
        EventBusManager.register(this);
    }

    /**
     * Plain size read without the lock. It counts the divider and footer too when they are
     * present.
     */
    private int getCount() {
        return mChatListData != null ? mChatListData.size() : 0;
    }

    /**
     * First local page. On the conversation worker it asks the service for up to
     * DEFAULT_LOAD_LIMIT conversations without sync. On success it merges pinned conversations
     * (main app only) and then the page. On FAILED or EXCEPTION with an empty list it falls back
     * to loadMoreConversations. Both paths end in refreshUI.
     */
    private void getDBCov() {
        ThreadUtils.getCovWork(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(32200);
                IMConversationService imConversationService =
                        IMSDK.getService(IMConversationService.class);
                imConversationService.fetchConversationList(
                        DEFAULT_LOAD_LIMIT,
                        NEED_SYNC_DATA,
                        new IMResultCallBack<List<IMConversation>>() {
                            @Override
                            public void onResult(
                                    IMResultCallBack.ErrorCode errorCode,
                                    List<IMConversation> imConversations,
                                    Exception exception) {
                                // Starts true so any non-success result leaves load-more enabled
                                // (imDataStatus 0).
                                boolean needLoadMore = true;
                                AppMethodBeat.i(32173);
                                ((IBaseListView) mView).onRefreshFinish();
                                // The refresh spinner is stopped before the result is examined, so
                                // it ends on every outcome.
                                if (errorCode != ErrorCode.SUCCESS) {
                                    if (errorCode == ErrorCode.FAILED || errorCode == ErrorCode.EXCEPTION) {
                                        // The fallback runs only when nothing is shown yet. With
                                        // an empty list, getCount() is 0, so it asks for 0 + 20 =
                                        // 20 conversations.
                                        if ((mChatListData == null || mChatListData.size() <= 0)) {
                                            loadMoreConversations();
                                        }
                                    }
                                } else {
                                    // A full page suggests more may exist. For example, 20
                                    // returned gives true, while 13 returned gives false, which
                                    // sets imDataStatus 1 and later adds the footer.
                                    needLoadMore = imConversations != null && imConversations.size() >= DEFAULT_LOAD_LIMIT;
                                    // Pinned conversations come from a separate store query and
                                    // are merged first. mTopChats is overwritten even when the
                                    // query returns null or nothing, which sets it to 0.
                                    if (IMSDKConfig.isMainApp()) {
                                        List<IMConversation> topConversations =
                                                CTChatConversationDbStore.instance().getAllTopConversations();
                                        mTopChats = topConversations == null ? 0 : topConversations.size();
                                        if (topConversations != null && topConversations.size() > 0) {
                                            addConversationData(chatListModelChange(topConversations));
                                        }
                                    }
                                    if (imConversations != null && imConversations.size() > 0) {
                                        addConversationData(chatListModelChange(imConversations));
                                        logger.d(
                                                "ChatListPresenter",
                                                "Database not empty + " + imConversations.size());
                                    }
                                    ((IBaseListView) mView).getAllUnReadCount();
                                }
                                // Set before refreshUI because refreshUI reads it for the
                                // load-more flag and the footer.
                                imDataStatus = needLoadMore ? 0 : 1;
                                refreshUI();
                                AppMethodBeat.o(32173);
                            }
                        });
                AppMethodBeat.o(32200);
            }
        });
    }

    /**
     * Instead of fetching from an offset, this re-requests everything from the start with a larger
     * limit and lets addConversationData merge the result. For example, 40 rows shown gives 60
     * requested; if 52 come back, 52 < 60 sets imDataStatus to 1.
     */
    private void loadMoreConversations() {
        // Computed on the calling thread before the task is queued, so rows added meanwhile do not
        // change the limit.
        int needCount = getCount() + DEFAULT_LOAD_LIMIT;
        ThreadUtils.getCovWork(
                new Runnable() {
                    @Override
                    public void run() {
                        AppMethodBeat.i(32283);
                        IMConversationService imConversationService =
                                IMSDK.getService(IMConversationService.class);
                        imConversationService.fetchConversationList(
                                needCount,
                                NEED_SYNC_DATA,
                                new IMResultCallBack<List<IMConversation>>() {
                                    @Override
                                    public void onResult(
                                            IMResultCallBack.ErrorCode errorCode,
                                            List<IMConversation> imConversations,
                                            Exception e) {
                                        AppMethodBeat.i(32265);
                                        ((IBaseListView) mView).onLoadMoreFinish();
                                        // A failure or null list leaves imDataStatus and the rows
                                        // untouched and only logs the error code.
                                        if (errorCode == ErrorCode.SUCCESS && imConversations != null) {
                                            imDataStatus = imConversations.size() >= needCount ? 0 : 1;
                                            // An empty success still sets imDataStatus to 1 but
                                            // skips refreshUI, so the footer and setCanLoadMore
                                            // wait for the next refresh.
                                            if (imConversations.size() > 0) {
                                                addConversationData(chatListModelChange(imConversations));
                                                refreshUI();
                                            }
                                            logger.d(
                                                    "ChatListPresenter",
                                                    "load more conservations! + " + imConversations.size());
                                            ((IBaseListView) mView).getAllUnReadCount();
                                        }
                                        logger.d("ChatListPresenter", "load more call back==========>" + errorCode);
                                        if (errorCode == ErrorCode.EXCEPTION && e != null) {
                                            logger.d("ChatListPresenter", "Exception " + e.getMessage());
                                        }
                                        AppMethodBeat.o(32265);
                                    }
                                });
                        AppMethodBeat.o(32283);
                    }
                });
    }

    /**
     * Callers hold the mChatListData lock. Nulls are removed through the iterator first because
     * sorting would fail on them, and the order then comes from ChatListModel's own comparison.
     */
    private void sortListData() {
        if (null != mChatListData && mChatListData.size() > 1) {
            try {
                for (Iterator<ChatListModel> iterator = mChatListData.iterator(); iterator.hasNext(); ) {
                    ChatListModel next = iterator.next();
                    if (next == null) {
                        iterator.remove();
                    }
                }
                // Any exception from sorting is caught and printed, so a failed sort leaves the
                // list as it is instead of reaching the caller.
                Collections.sort(mChatListData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing without a registered receiver or a context. The flag is cleared only after a
     * successful unregister, so a thrown exception leaves it true.
     */
    private void unRegisterLogOutReceiver() {
        if (receiverRegistered && logoutReceiver != null) {
            Context context = ((IBaseListView) mView).getContext();
            if (context == null) {
                return;
            }
            try {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(logoutReceiver);
                receiverRegistered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Merges converted models into mChatListData under its lock, matching rows with indexOf, which
     * relies on ChatListModel.equals. A new model is appended. A matched model replaces the old
     * row unless both message ids are valid and the new id is lower. The list is re-sorted at the
     * end. A null or empty input changes nothing.
     */
    protected void addConversationData(List<ChatListModel> chatListModels) {
        logger.e("addConversationData start & count = " + (chatListModels == null ? 0 : chatListModels.size()));
        if (chatListModels != null && chatListModels.size() > 0) {
            synchronized (mChatListData) {
                for (ChatListModel chatListModel : chatListModels) {
                    if (chatListModel == null) {
                        continue;
                    }
                    logger.d(
                            "ChatListPresenter",
                            "addConversationData in & conversationId = "
                                    + chatListModel.getPartnerId()
                                    + " & conversation title = "
                                    + chatListModel.getTitle()
                                    + " & last message = "
                                    + chatListModel.getMessage()
                                    + " & unreadCount = "
                                    + chatListModel.getUnReadCount());
                    // Looked up once per incoming model, so duplicates within one batch are merged
                    // one after another, and the last one that passes the id check wins.
                    int index = mChatListData.indexOf(chatListModel);
                    if (index > -1) {
                        // A positive value bypasses the id comparison, so the row is replaced even
                        // if its message id went down.
                        if (chatListModel.getChangedByMsgRemoved() > 0) {
                            mChatListData.set(index, chatListModel);
                        } else {
                            ChatListModel originalChatListModel = mChatListData.get(index);
                            boolean oldmsgIdLegal =
                                    IMLibUtil.effectiveID(originalChatListModel.getMsgID());
                            boolean newMsgIdLegal =
                                    IMLibUtil.effectiveID(chatListModel.getMsgID());
                            // Ids compared as numbers. For example, with old "120" and new "118"
                            // both valid, the row is kept; with "125" it is replaced. If either id
                            // is invalid, the row is always replaced.
                            boolean isNewMsgSequenceNewer =
                                    StringUtil.toLong(chatListModel.getMsgID())
                                            >= StringUtil.toLong(originalChatListModel.getMsgID());
                            // keep the existing entry when both ids are valid and the new one is older
                            if (oldmsgIdLegal
                                    && newMsgIdLegal
                                    && !isNewMsgSequenceNewer) {
                                continue;
                            }
                            mChatListData.set(index, chatListModel);
                        }
                    } else {
                        // Appended unsorted; the sortListData call after the loop puts it in
                        // place.
                        mChatListData.add(chatListModel);
                    }
                }
                sortListData();
            }
        }
        logger.e("addConversationData end");
    }

    /**
     * Registers this presenter as the SDK conversation listener so onConversationChanged,
     * onConversationRemove and onConversationSyncStatusChange receive updates.
     */
    protected void addListListener() {
        IMSDK.getService(IMConversationService.class).addConversationListener(
                this,
                listSource == ListSource.TAB ? "chat_tab_list_key" : "chat_list_key");
    }

    /**
     * Called by onResume when logged out, by onDestroy, and by LogoutReceiver on the logout
     * broadcast.
     */
    @Override
    public abstract void clean();

    /**
     * Creates the divider and footer once and reuses the same instances, so contains, indexOf and
     * remove on the list find them again. The divider time is moved on every call so the one-month
     * boundary follows the clock.
     */
    protected void calculateDividers() {
        if (activeDivider == null) {
            activeDivider = new ChatListModel();
            activeDivider.setPartnerId("active_divider_id");
            activeDivider.setType("message_least_divider");
        }

        // Calendar.add on MONTH subtracts one calendar month from now, not a fixed number of days.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        activeDivider.setLastActivityTime(String.valueOf(calendar.getTimeInMillis()));

        if (footer == null) {
            footer = new ChatListModel();
            footer.setPartnerId("footer_id");
            footer.setLastActivityTime("0");
            footer.setType("message_footer");
        }
    }

    /**
     * Converts SDK conversations into list models and returns null for null or empty input, which
     * addConversationData accepts. Conversations that are null, rejected by the view's
     * showAfterFilter, or excluded by bizType through noNeedInsertCov are dropped, so the result
     * can be empty or shorter than the input. It may do two database lookups per conversation, and
     * the callers in this class that run it on the conversation worker are getDBCov and
     * onConversationChanged.
     */
    protected List<ChatListModel> chatListModelChange(List<IMConversation> conversationList) {
        if (conversationList != null && conversationList.size() > 0) {
            logger.e("chatListModelChange start & count = " + conversationList.size());
            List<ChatListModel> listModels = new ArrayList<>();
            for (IMConversation conversation : conversationList) {
                if (conversation == null) {
                    continue;
                }
                if (!((IBaseListView) mView).showAfterFilter(conversation)) {
                    continue;
                }
                if (IMLibUtil.noNeedInsertCov(String.valueOf(conversation.getBizType()))) {
                    continue;
                }
                ChatListModel chatListModel = new ChatListModel();
                chatListModel.setConversationTag(
                        SpecialCovTag.checkCovTag(conversation.getBizType(), conversation.getType()));
                chatListModel.setUnReadCount(conversation.getUnReadCount());
                chatListModel.setType(conversation.getType());
                chatListModel.setOwnerId(conversation.getOwnerId());
                chatListModel.setPartnerId(conversation.getPartnerId());
                // An empty display title falls back to the encrypted form of the partner id.
                chatListModel.setTitle(
                        TextUtils.isEmpty(conversation.getDisplayTitle())
                                ? StringUtil.encryptUID(conversation.getPartnerId())
                                : conversation.getDisplayTitle());
                chatListModel.setChangedByMsgRemoved(conversation.getChangeByMsgRemoved());
                chatListModel.setAvatarUrl(conversation.getAvatarUrl());
                chatListModel.setBlock(conversation.getIsBlock());
                chatListModel.setCreateTime(conversation.getCreateTime());
                // A last-activity time that is empty or "0" falls back to the create time. A last
                // message found below overwrites either value.
                chatListModel.setLastActivityTime(
                        !TextUtils.isEmpty(conversation.getLastActivityTime())
                                        && !conversation.getLastActivityTime().equals("0")
                                ? conversation.getLastActivityTime()
                                : conversation.getCreateTime());
                chatListModel.setConversationBizType(conversation.getBizType());
                // The pinned flag is set only in the main app, where a non-empty top-at time means
                // pinned.
                if (IMSDKConfig.isMainApp()) {
                    chatListModel.setTop(!TextUtils.isEmpty(conversation.getTopAtTime()));
                }
                // A zero unread count from the conversation is checked against the database count
                // for that partner id.
                if (chatListModel.getUnReadCount() == 0) {
                    int unreadCount =
                            IMSDK.getService(IMConversationService.class)
                                    .unReadMessageCountInConversation(conversation.getPartnerId());
                    chatListModel.setUnReadCount(unreadCount);
                    logger.d("unreadcount in db = " + unreadCount);
                }
                IMMessage lastMessage = conversation.getChatMessage();
                logger.d("chatListModelChange in & lastmessage = " + lastMessage);
                // The found message, or null, is also stored back on the conversation object, so
                // later reads of that object see it.
                if (lastMessage == null) {
                    // fall back to the latest message stored in the database
                    IMConversationService conversationService =
                            IMSDK.getService(IMConversationService.class);
                    List<IMMessage> imMessages =
                            conversationService.messagesInConversation(
                                    conversation.getPartnerId(), null, 1);
                    lastMessage = imMessages != null && imMessages.size() > 0 ? imMessages.get(0) : null;
                    conversation.setChatMessage(lastMessage);
                    logger.d("chatListModelChange in read db and & lastmessage = " + lastMessage);
                }
                // The message's received time becomes the sort time, so the row follows its latest
                // message rather than the conversation's own timestamp.
                if (lastMessage != null) {
                    chatListModel.setLastActivityTime(String.valueOf(lastMessage.getReceivedTime()));
                    // appendMessage may return null, and then the preview text is set to an empty
                    // string.
                    IMTextMessage textMessage = ChatListUtil.appendMessage(chatListModel, lastMessage);
                    if (textMessage != null) {
                        logger.d("chatListModelChange in & lastmessage body = " + textMessage.getText());
                        chatListModel.setMessage(textMessage.getText());
                    } else {
                        chatListModel.setMessage("");
                        logger.d("chatListModelChange in & lastmessage body = null");
                    }
                    chatListModel.setThreadId(
                            lastMessage.getThreadId() != null ? lastMessage.getThreadId() : "");
                }
                // The sender nickname is set only for models that report needing one.
                if (chatListModel.isNeedSender()) {
                    chatListModel.setNickName(ChatListUtil.getNickName(conversation));
                }
                chatListModel.setThreadLinkUrl(Utils.getThreadUrl(conversation.getMessageThreadInfo()));
                listModels.add(chatListModel);
            }
            logger.e("chatListModelChange end & count");
            return listModels;
        }
        return null;
    }

    /**
     * Zeroes unread counts by kind. With isClearIM, a worker task marks every local message read
     * in the SDK, while the in-memory rows are zeroed straight away without waiting for it. No
     * refreshUI is called, so the caller must refresh the view.
     */
    protected void clearChatListUnread(boolean isClearIM, boolean isClearNotify,
                                       boolean isClearPubcov) {
        if (isClearIM) {
            ThreadUtils.getCovWork(
                    new Runnable() {
                        @Override
                        public void run() {
                            AppMethodBeat.i(32296);
                            IMSDK.getService(IMConversationService.class).markAllLocalMsgRead(null);
                            AppMethodBeat.o(32296);
                        }
                    });
        }

        if (!Utils.emptyList(mChatListData)) {
            synchronized (mChatListData) {
                for (ChatListModel chatListModel : mChatListData) {
                    if (chatListModel == null) {
                        continue;
                    }
                    // A row is skipped when its kind is not being cleared: IM chats follow
                    // isClearIM, notices follow isClearNotify, and public accounts or boxes follow
                    // isClearPubcov. Any other type, such as the divider or footer, is never
                    // skipped and so always set to 0.
                    if (ChatListUtil.isIMChat(chatListModel.getType())
                            ? !isClearIM
                            : ChatListUtil.isNotifyMsg(chatListModel.getType())
                            ? !isClearNotify
                            : (ChatListUtil.isPubCov(chatListModel.getType())
                            || ChatListUtil.isPubBox(chatListModel.getType()))
                            && !isClearPubcov) {
                        continue;
                    }
                    chatListModel.setUnReadCount(0);
                }
            }
        }
    }

    /**
     * Removes rows equal to the given models under the lock, without refreshing; callers call
     * refreshUI themselves.
     */
    protected void delConversationData(List<ChatListModel> chatListModels) {
        if (chatListModels != null && chatListModels.size() > 0) {
            synchronized (mChatListData) {
                for (ChatListModel chatListModel : chatListModels) {
                    if (mChatListData.contains(chatListModel)) {
                        mChatListData.remove(chatListModel);
                    }
                }
            }
        }
    }

    /**
     * Deletes a conversation remotely behind a loading dialog, then returns to the UI thread. A
     * failure shows a toast. A success on a pinned row also unpins it through
     * ListOperationManager, which reports back to topConversationChange. This method does not
     * change mChatListData.
     */
    @Override
    public void deleteChat(final View v, final ChatListModel model) {
        ((IBaseListView) mView).isShowLoadingDialog(true);
        IMConversationService conversationService = IMSDK.getService(IMConversationService.class);
        conversationService.deleteRemoteConversation(
                model.getPartnerId(),
                true,
                new IMResultCallBack() {
                    @Override
                    public void onResult(
                            final ErrorCode errorCode, Object conversationId, Exception e) {
                        AppMethodBeat.i(31588);
                        ThreadUtils.runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        AppMethodBeat.i(31572);
                                        if (errorCode != ErrorCode.SUCCESS) {
                                            ChatCommonUtil.showToast(2131887123);
                                        }
                                        if (errorCode == ErrorCode.SUCCESS && model.isTop()) {
                                            ListOperationManager.instance()
                                                    .topConversation(
                                                            model.getType(),
                                                            model.getPartnerId(),
                                                            false,
                                                            BaseListPresenter.this);
                                        }
                                        ((IBaseListView) mView).isShowLoadingDialog(false);
                                        AppMethodBeat.o(31572);
                                    }
                                });
                        AppMethodBeat.o(31588);
                    }
                });
    }

    @Override
    public abstract void deleteMessageInfo(final View v, final ChatListModel model);

    /**
     * Deletes the public box remotely. On the UI thread a success removes the row, lowers the
     * public-account unread totals using the row's dot flag and count, drops it from pubCovList,
     * refreshes, and unpins it if it was pinned. A failure shows a toast.
     */
    @Override
    public void deletePubBoxInfo(final View v, final ChatListModel model) {
        ((IBaseListView) mView).isShowLoadingDialog(true);
        PubCovManager.deletePubBoxInfo(
                new IMResultCallBack() {
                    @Override
                    public void onResult(final ErrorCode errorCode, Object o, Exception e) {
                        AppMethodBeat.i(31833);
                        ThreadUtils.runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        AppMethodBeat.i(31818);
                                        if (errorCode == ErrorCode.SUCCESS) {
                                            delConversationData(new ArrayList<>(Collections.singletonList(model)));
                                            if (mPubCovInfo != null && !Utils.emptyList(mPubCovInfo.pubCovList)) {
                                                // The unread total is lowered before the model
                                                // leaves pubCovList, and only when that list is
                                                // non-empty.
                                                mPubCovInfo.decreaseNotifyUnread(model.isShowUnreadDot(), model.getUnReadCount());
                                                mPubCovInfo.pubCovList.remove(model);
                                            }
                                            refreshUI();
                                            if (model.isTop()) {
                                                ListOperationManager.instance()
                                                        .topConversation(
                                                                model.getType(),
                                                                model.getPartnerId(),
                                                                false,
                                                                BaseListPresenter.this);
                                            }
                                        } else {
                                            ChatCommonUtil.showToast(2131887123);
                                        }
                                        ((IBaseListView) mView).isShowLoadingDialog(false);
                                        AppMethodBeat.o(31818);
                                    }
                                });
                        AppMethodBeat.o(31833);
                    }
                });
    }

    /**
     * Same flow as deletePubBoxInfo, but the remote delete targets this row's partner id.
     */
    @Override
    public void deletePubCovInfo(final View v, final ChatListModel model) {
        ((IBaseListView) mView).isShowLoadingDialog(true);
        PubCovManager.deletePubCovInfo(
                model.getPartnerId(),
                null,
                new IMResultCallBack() {
                    @Override
                    public void onResult(final ErrorCode errorCode, Object o, Exception e) {
                        AppMethodBeat.i(31780);
                        ThreadUtils.runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        AppMethodBeat.i(31760);
                                        if (errorCode == ErrorCode.SUCCESS) {
                                            delConversationData(new ArrayList<>(Collections.singletonList(model)));
                                            if (mPubCovInfo != null && !Utils.emptyList(mPubCovInfo.pubCovList)) {
                                                mPubCovInfo.decreaseNotifyUnread(model.isShowUnreadDot(), model.getUnReadCount());
                                                mPubCovInfo.pubCovList.remove(model);
                                            }
                                            refreshUI();
                                            if (model.isTop()) {
                                                ListOperationManager.instance()
                                                        .topConversation(
                                                                model.getType(),
                                                                model.getPartnerId(),
                                                                false,
                                                                BaseListPresenter.this);
                                            }
                                        } else {
                                            ChatCommonUtil.showToast(2131887123);
                                        }
                                        ((IBaseListView) mView).isShowLoadingDialog(false);
                                        AppMethodBeat.o(31760);
                                    }
                                });
                        AppMethodBeat.o(31780);
                    }
                });
    }

    /**
     * The database fetch waits for database initialization, while the online sync starts at once.
     * Both callbacks merge into the same list in whatever order they finish, and
     * addConversationData's message-id check decides which copy of a row stays.
     */
    protected void getConversations() {
        CTChatDbStore.instance()
                .checkAndWaitDBInit(
                        new CTDBInitListener() {

                            @Override
                            public void dbInitOK() {
                                AppMethodBeat.i(31851);
                                getDBCov();
                                AppMethodBeat.o(31851);
                            }

                            // Left empty, so if initialization fails only the online sync fills
                            // the list.
                            @Override
                            public void dbInitException() {
                            }
                        });

        getOnlineCov();
    }

    /**
     * Runs an SDK sync of conversations and messages and merges the result like getDBCov: pinned
     * rows first (main app only), then the synced list. An empty or failed sync skips refreshUI
     * but still ends the refresh spinner and hides the loading dialog. imDataStatus is never
     * changed here.
     */
    protected void getOnlineCov() {
        IMConversationSyncManager conversationSyncManager =
                IMConversationSyncManager.instance();
        conversationSyncManager.syncAllConversationsInfoAndMessages(
                2,
                new IMResultCallBack<List<IMConversation>>() {
                    @Override
                    public void onResult(
                            IMResultCallBack.ErrorCode errorCode,
                            List<IMConversation> imConversations,
                            Exception exception) {
                        AppMethodBeat.i(32230);
                        ((IBaseListView) mView).onRefreshFinish();
                        boolean needRefresh = false;
                        if (errorCode == ErrorCode.SUCCESS
                                && imConversations != null
                                && imConversations.size() > 0) {
                            if (IMSDKConfig.isMainApp()) {
                                List<IMConversation> topConversations =
                                        CTChatConversationDbStore.instance().getAllTopConversations();
                                mTopChats = topConversations == null ? 0 : topConversations.size();
                                if (topConversations != null && topConversations.size() > 0) {
                                    addConversationData(chatListModelChange(topConversations));
                                }
                            }
                            addConversationData(chatListModelChange(imConversations));

                            logger.d("ChatListPresenter", "Database not empty + " + imConversations.size());
                            ((IBaseListView) mView).getAllUnReadCount();
                            needRefresh = true;
                        }
                        if (needRefresh) {
                            refreshUI();
                        }
                        ((IBaseListView) mView).isShowLoadingDialog(false);
                        AppMethodBeat.o(32230);
                    }
                });
    }

    /**
     * Opens the chat detail screen for the tapped row through ChatDetailStartManager.
     */
    @Override
    public void gotoChatDetail(View v, ChatListModel lm) {
        ChatDetailStartManager.instance(v.getContext()).gotoChatFromCov(v, lm);
    }

    /**
     * Logs the load-more action, then re-fetches with a larger limit.
     */
    @Override
    public void loadMore() {
        logMsgList(false);
        loadMoreConversations();
    }

    @Override
    public void loadingAll() {
        ((IBaseListView) mView).getSkinInfo(true);
        getCachedNotifyAndPubCov();
        getNotifyAndPubCov(false);
        getConversations();
    }

    /**
     * Lets subclasses show locally cached notice and public-account rows before the fresh request
     * returns.
     */
    public abstract void getCachedNotifyAndPubCov();

    /**
     * Lets subclasses request notice and public-account rows; the calls here pass false.
     */
    public abstract void getNotifyAndPubCov(boolean needRefresh);

    /**
     * Called at the end of every refreshUI, outside the list lock, to make the view redraw.
     */
    public abstract void notifyViewRefresh();

    /**
     * Queues two background log tasks. The first logs counts from the fields refreshUI and
     * topConversationChange keep. The second logs one record per real row, taken under the list
     * lock.
     */
    protected void logListShow() {
        ThreadUtils.threadWork(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(31648);
                Map<String, Object> map = new HashMap<>();
                boolean login = IMSDK.getService(IMLoginService.class).isLogined();
                map.put("login", login ? "Y" : "N");
                if (login) {
                    // For example, with mTopChats 2, mTopNotifies 1 and mTopPubCovs 0, topChat is
                    // 3. With mLatestChat 10 and mTotalChat 25, this logs lastestchat 7 and
                    // otherchat 15.
                    int topChat = mTopChats + mTopNotifies + mTopPubCovs;
                    map.put("topmessage", mTopServiceMsg);
                    map.put("topchat", topChat);
                    map.put("lastestchat", mLatestChat - topChat);
                    map.put("otherchat", mTotalChat - mLatestChat);
                }
                IMActionLogUtil.logTrace("o_msglist_show", map);
                AppMethodBeat.o(31648);
            }
        });

        ThreadUtils.threadWork(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(31721);
                Map<String, Object> map = new HashMap<>();
                List<ChatListActionLogModel> lInfos = new ArrayList<>();
                // Holding the lock lets the loop read the list without other threads in this class
                // changing it at the same time.
                synchronized (mChatListData) {
                    ChatListModel listModel;
                    for (final Iterator<ChatListModel> i = mChatListData.iterator(); i.hasNext(); ) {
                        listModel = i.next();
                        if (listModel == null) {
                            continue;
                        }
                        if (activeDividerID.equals(listModel.getPartnerId()) || footerID.equals(listModel.getPartnerId())) {
                            continue;
                        }
                        final String type = listModel.getType();
                        ChatListActionLogModel actionLogModel = new ChatListActionLogModel();
                        actionLogModel.biztype = listModel.getBizType();
                        if (ChatListUtil.isPubCov(type)) {

                            actionLogModel.type = "pub";
                            actionLogModel.typeid = listModel.getPartnerId();
                            actionLogModel.info = listModel.getPartnerId();
                        } else if (ChatListUtil.isPubBox(type)) {

                            actionLogModel.type = "pubbox";
                            actionLogModel.typeid = "0";
                            actionLogModel.info = listModel.getPubBoxItemIds();
                        } else if (ChatListUtil.isNotifyMsg(type)) {

                            actionLogModel.type = "notice";
                            actionLogModel.typeid = listModel.getPartnerId();
                        } else {

                            actionLogModel.type = "chat";
                            actionLogModel.typeid = listModel.getBizType();
                            actionLogModel.info = listModel.getPartnerId();
                        }
                        actionLogModel.name = listModel.getTitle();
                        String location;
                        // A pinned row counts as topchat. Otherwise it is compared with the same
                        // one-month boundary the divider uses: older rows are otherchat, newer
                        // ones lastestchat.
                        if (listModel.isTop()) {
                            location = "topchat";
                        } else {
                            long lastActivityTime = StringUtil.toLong(listModel.getLastActivityTime());
                            Calendar calendar = Calendar.getInstance();
                            calendar.add(Calendar.MONTH, -1);
                            // An unparsable time goes through StringUtil.toLong, and the row then
                            // counts as out of range whenever the result falls below the boundary.
                            boolean isOut30Day = calendar.getTimeInMillis() > lastActivityTime;
                            if (isOut30Day) {
                                location = "otherchat";
                            } else {
                                location = "lastestchat";
                            }
                        }
                        actionLogModel.location = location;
                        lInfos.add(actionLogModel);
                    }
                }
                map.put("msglist", lInfos);
                IMActionLogUtil.logTrace("o_msglist_detail", map);
                AppMethodBeat.o(31721);
            }
        });
    }

    /**
     * On a network thread, the first call logs the SDK's total conversation count, and later calls
     * log a load-more click code.
     */
    protected void logMsgList(final boolean isFirst) {
        ThreadUtils.runOnNetwork(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(31609);
                if (isFirst) {
                    int count = IMConversationManager.instance().allConversationCount();
                    Map<String, Object> map = new HashMap<>();
                    map.put("msgCount", count);
                    IMActionLogUtil.logTrace("o_messagelist_im", map);
                } else {
                    IMActionLogUtil.logCode("c_messagelist_load_more");
                }
                AppMethodBeat.o(31609);
            }
        });
    }

    /**
     * Null is ignored; anything else goes through the list overload.
     */
    @Override
    public void onConversationChanged(IMConversation info) {
        if (info == null) {
            return;
        }

        onConversationChanged(Collections.singletonList(info));
    }

    /**
     * On the conversation worker, converts and merges the changed conversations and refreshes.
     * Unread totals are requested only when the service's sync status is 1, and the loading dialog
     * is always hidden.
     */
    @Override
    public void onConversationChanged(final List<IMConversation> infos) {
        ThreadUtils.getCovWork(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(32312);
                addConversationData(chatListModelChange(infos));
                refreshUI();

                IMConversationService service = IMSDK.getService(IMConversationService.class);
                if (service.getSyncStatus() == 1) {
                    ((IBaseListView) mView).getAllUnReadCount();
                }

                ((IBaseListView) mView).isShowLoadingDialog(false);
                AppMethodBeat.o(32312);
            }
        });
    }

    /**
     * Acts only on a successful removal with a non-empty id. A probe model holding just the
     * partner id is used for contains and remove, so the match depends on ChatListModel.equals.
     * refreshUI runs even when nothing matched.
     */
    @Override
    public void onConversationRemove(String conversationId, IMResultCallBack.ErrorCode errorCode) {
        if (errorCode == IMResultCallBack.ErrorCode.SUCCESS) {
            if (StringUtil.isEmpty(conversationId)) {
                LogUtil.d("delete event", "received delete conversation with null");
                return;
            }
            ChatListModel removedModel = new ChatListModel();
            removedModel.setPartnerId(conversationId);
            LogUtil.d("delete event", "received delete conversation" + conversationId);
            synchronized (mChatListData) {
                if (mChatListData.contains(removedModel)) {
                    mChatListData.remove(removedModel);
                    LogUtil.d("delete event", "received delete conversation success");
                }
            }
            refreshUI();
        }
    }

    /**
     * Status 1 triggers the list-show logs. The first callback shows the real status in the title,
     * and every later one shows 1.
     */
    @Override
    public void onConversationSyncStatusChange(int status, boolean isAll) {
        if (status == 1) {
            logListShow();
        }
        logger.d("status = " + status);
        if (covListRefreshed) {
            ((IBaseListView) mView).refreshTitleSyncStatus(1);
        } else {
            covListRefreshed = true;
            ((IBaseListView) mView).refreshTitleSyncStatus(status);
        }
    }

    /**
     * clean first, then the logout receiver and the event bus subscription are released, reversing
     * the constructor's registrations.
     */
    @Override
    public void onDestroy() {
        clean();
        unRegisterLogOutReceiver();
        EventBusManager.unregister(this);
    }

    /**
     * Each received push event reloads notices and public accounts.
     */
    @Subscribe
    public void onEvent(ActionReceivePushEvent pushEvent) {
        getNotifyAndPubCov(false);
    }

    /**
     * Logged in reloads data through processDataLoad, logged out clears through clean; the state
     * seen is stored in currentLogin.
     */
    @Override
    public void onResume() {
        boolean isLogin = ChatUserManager.isLogin();
        if (isLogin) {
            processDataLoad();
        } else {
            clean();
        }
        currentLogin = isLogin;
    }

    @Override
    public abstract void processDataLoad();

    /**
     * Pull-to-refresh: like loadingAll but without cached notices, and with getSkinInfo(false).
     */
    @Override
    public void refresh() {
        ((IBaseListView) mView).getSkinInfo(false);
        getNotifyAndPubCov(false);
        getConversations();
    }

    /**
     * Rebuilds the derived parts of the list under its lock: it resets the divider time, inserts
     * the divider, takes the footer out, sorts, drops a divider at either end, and sets the
     * load-more flag. It then appends the footer when fully loaded, hides the separator on rows
     * just before the divider and footer, and recomputes the counters. notifyViewRefresh runs
     * after the lock is released.
     */
    protected void refreshUI() {
        ((IBaseListView) mView).isShowLoadingDialog(false);
        if (mChatListData != null) {
            synchronized (mChatListData) {
                // Moves the divider's time to now minus one month before sorting, so it lands
                // between rows newer and older than that.
                calculateDividers();
                if (!mChatListData.contains(activeDivider)) {
                    mChatListData.add(activeDivider);
                }

                // Removed before sorting and appended afterwards, so the footer always ends up
                // last no matter how "0" compares.
                if (mChatListData.contains(footer)) {
                    mChatListData.remove(footer);
                }

                sortListData();
                // a divider at either end of the list separates nothing
                int activeDividerPos = mChatListData.indexOf(activeDivider);
                if (activeDividerPos == mChatListData.size() - 1
                        || activeDividerPos == 0) {
                    mChatListData.remove(activeDivider);
                }

                // Any other imDataStatus value leaves setCanLoadMore unchanged.
                if (imDataStatus == 0) {
                    ((IBaseListView) mView).setCanLoadMore(true);
                } else if (imDataStatus == 1) {
                    ((IBaseListView) mView).setCanLoadMore(false);
                }
                // An empty list gets no footer even when fully loaded.
                if (mChatListData.size() > 0 && imDataStatus == 1) {
                    mChatListData.add(footer);
                }

                int activeDividerIndex = mChatListData.indexOf(activeDivider);
                int footerIndex = mChatListData.indexOf(footer);

                // The row just above the divider or the footer gets its separator line turned off.
                if(activeDividerIndex > 0){
                    mChatListData.get(activeDividerIndex - 1).setListV3DividerShow(false);
                }
                if(footerIndex > 0){
                    mChatListData.get(footerIndex - 1).setListV3DividerShow(false);
                }

                // count only real conversations, without the divider and footer
                mTotalChat = mChatListData.size();
                // For example, with 8 conversations, the divider sorted to index 5 and
                // imDataStatus 1, the list has 10 rows: mTotalChat is 10 - 1 - 1 = 8 and
                // mLatestChat is 5.
                mTotalChat -= activeDividerIndex == -1 ? 0 : 1;
                mTotalChat -= footerIndex == -1 ? 0 : 1;
                mLatestChat = activeDividerIndex == -1 ? mTotalChat : activeDividerIndex;
            }
        }
        notifyViewRefresh();
    }

    /**
     * Needs the view's context. Without it, or if already registered, nothing happens. A failure
     * is printed and leaves receiverRegistered false, so a later call can try again.
     */
    protected void registerLogOutReceiver() {
        if (receiverRegistered) {
            return;
        }
        Context context = ((IBaseListView) mView).getContext();
        if (context == null) {
            return;
        }
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.ctrip.messagebox.logout");
            logoutReceiver = new LogoutReceiver(this);
            LocalBroadcastManager.getInstance(context).registerReceiver(logoutReceiver, intentFilter);
            // Set only after registerReceiver succeeds.
            receiverRegistered = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every row whose non-empty type appears in typeList. Matches are collected first and
     * removed in one removeAll, because removing inside the for-each would throw
     * ConcurrentModificationException. No refresh follows.
     */
    protected void removeOldTypeItem(List<String> typeList) {
        if (mChatListData != null
                && mChatListData.size() > 0
                && !Utils.emptyList(typeList)) {
            List<ChatListModel> listModelsRemove = new ArrayList<>();
            synchronized (mChatListData) {
                for (ChatListModel listModel : mChatListData) {
                    if (listModel != null
                            && !TextUtils.isEmpty(listModel.getType())
                            && typeList.contains(listModel.getType())) {

                        listModelsRemove.add(listModel);
                        logger.d(
                                "ChatListPresenter", "removeOldMessageCenterItem : " + listModel.getPartnerId());
                    }
                }
                if (listModelsRemove.size() > 0) {
                    mChatListData.removeAll(listModelsRemove);
                }
            }
        }
    }

    /**
     * Callback from a pin change: finds the row by partner id, sets its flag, re-sorts through
     * refreshUI, then adjusts the pinned counter for its kind. Unpinning never takes a counter
     * below zero, and an unknown id changes nothing.
     */
    @Override
    public void topConversationChange(String topId, boolean isTop) {
        ChatListModel chatListModel = new ChatListModel();
        chatListModel.setPartnerId(topId);
        synchronized (mChatListData) {
            int i = mChatListData.indexOf(chatListModel);
            if (i > -1) {
                ChatListModel listModel = mChatListData.get(i);
                listModel.setTop(isTop);
                // refreshUI locks the same list again. Java monitors are re-entrant, so the nested
                // synchronized does not block.
                refreshUI();
                if (ChatListUtil.isNotifyMsg(listModel.getType())) {
                    if (isTop) {
                        mTopNotifies++;
                    } else if (mTopNotifies > 0) {
                        mTopNotifies--;
                    }
                } else if (ChatListUtil.isPubCov(listModel.getType()) || ChatListUtil.isPubBox(listModel.getType())) {
                    if (isTop) {
                        mTopPubCovs++;
                    } else if (mTopPubCovs > 0) {
                        mTopPubCovs--;
                    }
                } else {
                    if (isTop) {
                        mTopChats++;
                    } else if (mTopChats > 0) {
                        mTopChats--;
                    }
                }
            }
        }
    }

    /**
     * Static nested receiver that reaches the presenter only through the interface field, and
     * clears it on the logout broadcast registered in registerLogOutReceiver.
     */
    public static class LogoutReceiver extends BroadcastReceiver {
        private IBaseListPresenter presenter;

        public LogoutReceiver(IBaseListPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            AppMethodBeat.i(32331);
            // A null presenter makes the broadcast a no-op.
            if (null != presenter) {
                presenter.clean();
            }
            AppMethodBeat.o(32331);
        }
    }
}
