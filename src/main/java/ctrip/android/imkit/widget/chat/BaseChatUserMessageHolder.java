/*
 * Binds and lays out one user-sent chat message bubble, on the right for the current user's own
 * messages and on the left for others. The constructor inflates a side-specific frame, nests the
 * subclass's content layout inside it, and wires the avatar taps and the resend icon. It also
 * fills static bubble-width limits that every instance shares. setData runs updateUserMessageData,
 * which sets the name, avatar, role tag and badge through updateUserInfo and, for own messages,
 * the send-status icon or spinner; it then shows any translation. Subclasses customise the menu,
 * width mode, copied text, bottom view and like handling through overridable hooks, and
 * resetHolderWidth with configurationChanged makes the next setupHolderWidth recompute the shared
 * widths.
 */
package ctrip.android.imkit.widget.chat;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.airbnb.lottie.LottieAnimationView;
import com.app.main.R;

import ctrip.android.imkit.contract.OnAvatarLongClickedListener;
import ctrip.android.imkit.contract.OnReSendClickedListener;
import ctrip.android.imkit.dependent.ChatUserManager;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.mbconfig.SpecialNickConfig;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imkit.utils.IMImageLoaderUtil;
import ctrip.android.imkit.utils.IMPlusUtil;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.utils.TimeUtil;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.ChatAvatarClickEvent;
import ctrip.android.imkit.widget.IMKitFontView;
import ctrip.android.imkit.widget.RCLayout.IMKitRCAttrs;
import com.app.base.widget.RoundImageView;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.db.store.CTChatGroupMemberDbStore;
import ctrip.android.imlib.sdk.implus.ai.Member;
import ctrip.android.imlib.sdk.manager.EventBusManager;
import ctrip.android.imlib.sdk.manager.IMConversationManager;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtils;
import ctrip.android.imlib.sdk.utils.UserRoleV2Util;
import ctrip.android.kit.utils.IMTextUtil;
import ctrip.android.kit.widget.IMTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseChatUserMessageHolder<T extends IMMessageContent> extends BaseChatHolder<T> implements View.OnClickListener {
    /**
     * Set by resetHolderWidth and cleared by the first setupHolderWidth call that sees it; that
     * call recomputes all three static widths and forces its own holder's width update.
     */
    public static boolean configurationChanged = false;
    /**
     * Values held in itemLikeStatus: default means no choice yet, so in createTestLikeView both
     * icons stay clickable; liked and unliked pick which single highlighted icon is shown.
     */
    protected static final int CHAT_ITEM_LIKE_DEFAULT = 0;
    protected static final int CHAT_ITEM_LIKED = 1;
    protected static final int CHAT_ITEM_UNLIKED = 2;
    protected static final String CHAT_ITEM_LIKE_STATUS = "like_status";
    //气泡最大宽度
    private static int largeHolderWidthLeft = 0;
    /**
     * Right width applies to own messages (isSelf) and left width to others; zero means not yet
     * computed, which the constructor and setupHolderWidth both test for.
     */
    private static int largeHolderWidthRight = 0;
    //一行气泡最大宽度
    private static int smallHolderWidth = 0;
    /**
     * ffContent receives the subclass layout from contentResId; ffBottomView receives the optional
     * view from inflateBottomView.
     */
    private ViewGroup ffContent, ffBottomView;
    protected LinearLayout likeLayoutNew;
    protected ImageView ivSendStatus;
    protected ImageView ivLeader;
    protected View childContentView;
    protected IMTextView tvTitle;
    protected IMTextView tvTitleTag;
    protected View llTitleLayout;
    protected ProgressBar progressBar;
    public IMTextView tvTimeStamp;
    protected View llAvatarLayout;
    protected RoundImageView ivAvatar;
    protected String userAvatar, subPassStr;
    protected String userNick;
    protected boolean isGroupChat;
    protected boolean isSelf;
    protected Context baseContext;
    /*chat list holder's padding调整*/
    public int holderPadding;
    protected int itemLikeStatus = CHAT_ITEM_LIKE_DEFAULT;
    private MessageSendStatus currentSendStatus = MessageSendStatus.SENT;
    private OnReSendClickedListener onReSendClickedListener;
    /**
     * Created with this holder and its concrete class; setData asks it to show a translation, and
     * the long-press menu reads hasTranslated to decide which translate option to offer.
     */
    protected ChatTranslateHolder mTranslateHolder;
    protected LayoutInflater mInflater;

    /**
     * The layout is chosen once from isSelf, so a holder stays on one side for its whole life and
     * cannot be reused for the other side.
     */
    public BaseChatUserMessageHolder(Context context, boolean isSelf) {
        super(LayoutInflater.from(context).inflate(
                isSelf ? R.layout.imkit_chat_item_base_right : R.layout.imkit_chat_item_base_left, null));
        mInflater = LayoutInflater.from(context);
        this.isSelf = isSelf;
        this.baseContext = context;
        mTranslateHolder = new ChatTranslateHolder(this, this.getClass());
        // The widths are static, so the first holder created computes them from the screen width
        // and later holders skip this while they stay non-zero; resetHolderWidth zeroes them
        // again.
        if (largeHolderWidthLeft == 0) {
            largeHolderWidthLeft = generateMaxHolderWidthLeft();
        }
        if (largeHolderWidthRight == 0) {
            largeHolderWidthRight = generateMaxHolderWidthRight();
        }
        if (smallHolderWidth == 0) {
            smallHolderWidth = generateSmallMaxHolderWidth();
        }
        // Twice one padding dimension, the same amount getLargeContentWidth and
        // getSmallContentWidth subtract from a bubble width.
        this.holderPadding = context.getResources().getDimensionPixelSize(2131165707) * 2;

        this.ffContent = itemView.findViewById(R.id.chat_content_layout);
        this.ffBottomView = itemView.findViewById(R.id.chat_content_bottom);
        this.likeLayoutNew = itemView.findViewById(R.id.chat_extend_operation);
        // The subclass layout is inflated straight into ffContent, and its first child is kept so
        // updateUserInfo can change its corner radius when it implements IMKitRCAttrs.
        LayoutInflater.from(context).inflate(contentResId(), ffContent);
        childContentView = ffContent.getChildAt(0);
        tvTitle = itemView.findViewById(R.id.chat_title);
        tvTitleTag = itemView.findViewById(R.id.chat_title_tag);
        llTitleLayout = itemView.findViewById(R.id.chat_title_layout);
        ivSendStatus = itemView.findViewById(R.id.chat_message_status);
        ivLeader = itemView.findViewById(R.id.chat_image_avatar_director_image);
        progressBar = itemView.findViewById(R.id.chat_message_status_progress);
        readTag = itemView.findViewById(R.id.chat_read);
        tvTimeStamp = itemView.findViewById(R.id.chat_time_stamp);
        // findViewById returns null when the inflated layout lacks the view, so the status icon is
        // optional; its clicks go to onClick, which resends a failed message.
        if (ivSendStatus != null) {
            ivSendStatus.setOnClickListener(this);
        }
        // Own messages start with no sender name; updateUserInfo sets the final title visibility
        // per bound message.
        tvTitle.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        llAvatarLayout = itemView.findViewById(R.id.avatar_layout);
        ivAvatar = itemView.findViewById(R.id.chat_image);
        // Reports the sender nickname only when a listener is set and a bound message has user
        // info; it returns true in every case, so the long press is consumed.
        ivAvatar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onAvatarLongClickedListener != null && baseMessage != null && baseMessage.getUserInfo() != null) {
                    onAvatarLongClickedListener.onAvatarLongClicked(baseMessage.getUserInfo().nickName, baseMessage);
                }
                return true;
            }
        });
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads baseMessage, so a message must be bound before a tap;
                // ConversationType.CHAT maps to "chat" and any other type to "groupchat".
                ChatAvatarClickEvent event = new ChatAvatarClickEvent(
                        baseMessage,
                        baseMessage.getPartnerJId(),
                        baseMessage.getSenderJId(),
                        isSelf,
                        ivAvatar,
                        baseMessage.getConversationType() == ConversationType.CHAT ? "chat" : "groupchat");
                EventBusManager.postOnUiThread(event);
            }
        });
        // Posted by updateSendStatus with a delay; it re-checks showProgress when it runs, so a
        // status change during the wait keeps the spinner hidden.
        showProgressRunnable = new Runnable() {
            @Override
            public void run() {
                if (progressBar != null && showProgress) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    /**
     * Called from the base constructor, before any subclass field initialisers have run, so the
     * returned id must not depend on subclass instance state.
     */
    protected abstract int contentResId();

    private OnAvatarLongClickedListener onAvatarLongClickedListener;
    /**
     * True while the bound status is SENDING and read by showProgressRunnable when its delay ends.
     */
    protected boolean showProgress;
    protected Runnable showProgressRunnable;

    /**
     * User data is bound before the translation so the translate helper sees the newly bound
     * message.
     */
    @Override
    public void setData(ImkitChatMessage baseMessage, T baseMessageContent) {
        updateUserMessageData(baseMessage, baseMessageContent);
        mTranslateHolder.showTranslatedMessage(baseMessage);
    }

    /**
     * 支持重发
     */
    public void setOnReSendClickedListener(OnReSendClickedListener l) {
        this.onReSendClickedListener = l;
    }


    /**
     * 更新userinfo信息
     */
    protected void updateUserInfo(ImkitChatMessage msg) {
        // Hidden-avatar messages hide the title and leader badge, make the avatar INVISIBLE so its
        // space is kept, and give the bubble's top-left corner another radius; the method returns
        // before any name, avatar image, status tag or level is set.
        if (msg.isHideAvatar()) {
            tvTitle.setVisibility(View.GONE);
            ivAvatar.setVisibility(View.INVISIBLE);
            ivLeader.setVisibility(View.GONE);
            if (llTitleLayout != null) {
                llTitleLayout.setVisibility(View.GONE);
            }
            if (childContentView != null && childContentView instanceof IMKitRCAttrs) {
                ((IMKitRCAttrs) childContentView).setTopLeftRadius(DensityUtils.getPxForRes(2131165716));
            }
            return;
        }

        // With the avatar shown, only others' bubbles get this top-left radius; own bubbles keep
        // the radius from their layout.
        if (childContentView != null && childContentView instanceof IMKitRCAttrs && !isSelf) {
            ((IMKitRCAttrs) childContentView).setTopLeftRadius(DensityUtils.getPxForRes(2131165717));
        }
        if (llTitleLayout != null) {
            llTitleLayout.setVisibility(View.VISIBLE);
        }
        ivAvatar.setVisibility(View.VISIBLE);
        ChatUserManager.ChatUserInfo userInfo = msg.getUserInfo();
        // Without user info the avatar stays visible but no image, name, status tag or badge is
        // set on this call.
        if (userInfo == null) {
            return;
        }

        boolean isAI = false;
        // Only others' messages in a group chat get a title; private chats and own messages hide
        // it in the else branch.
        if (msg.isGroupChat() && !isSelf) {
            tvTitle.setVisibility(View.VISIBLE);
            // This fixed sender id gets a fixed string resource as its title and is treated as AI
            // for the avatar, with no member lookup.
            if (TextUtils.equals(msg.getSenderJId(), "_imbot123456789")) {
                tvTitle.setText(2131886877);
                isAI = true;
            } else {
                // Placeholder name is the encrypted sender id; the lookups below replace it with
                // the member nick when the name still equals that encoding and the nick is
                // non-empty, otherwise the title shows the encrypted id.
                userInfo.userName = StringUtil.encryptUID(msg.getSenderJId());
                // Member data comes first from the view's member list and, if absent there, from
                // the local group-member store keyed by conversation and sender; when both miss,
                // memberFound turns false and no nick prefix is applied.
                Member member = presenter.getView().getMemberForUid(msg.getSenderJId());
                boolean isMaster = false;
                boolean isAgent = false;
                boolean memberFound = true;
                if (member != null) {
                    userInfo.avatar = member.avatar;
                    // The bot check runs first and the supplier-agent check only for non-bots, so
                    // a sender is never marked both AI and agent here.
                    isAI = UserRoleV2Util.isMaybeBot(member.uid, member.rolesv2);
                    isMaster = UserRoleV2Util.isGroupMaster(member.rolesv2);
                    if (!isAI) {
                        isAgent = UserRoleV2Util.isSupplierAgent(member.rolesv2);
                    }
                    if (StringUtil.equalsIgnoreCase(userInfo.userName, StringUtil.encryptUID(msg.getSenderJId()))) {
                        LogUtil.d("refreshTitle", "reload ai nick");
                        if (!TextUtils.isEmpty(member.nick)) {
                            userInfo.userName = member.nick;
                        }
                        LogUtil.d("refreshTitle", "reload ai nick = " + userInfo.userName + " avatar = " + userInfo.avatar);
                    }
                } else {
                    // Same role and nick handling as the branch above, but read from the stored
                    // group member's portrait, role and display name.
                    IMGroupMember ngm = CTChatGroupMemberDbStore.instance().getGrogupMember(
                            msg.getPartnerJId(), msg.getSenderJId());
                    if (ngm != null) {
                        userInfo.avatar = ngm.getPortraitUrl();
                        isMaster = UserRoleV2Util.isGroupMaster(ngm.getUserRole());
                        isAI = UserRoleV2Util.isMaybeBot(ngm.getUserId(), ngm.getUserRole());
                        if (!isAI) {
                            isAgent = UserRoleV2Util.isSupplierAgent(ngm.getUserRole());
                        }
                        if (StringUtil.equalsIgnoreCase(userInfo.userName, StringUtil.encryptUID(msg.getSenderJId()))) {
                            LogUtil.d("refreshTitle", "reload nick");
                            if (!TextUtils.isEmpty(ngm.getDisPlayPersonName())) {
                                userInfo.userName = ngm.getDisPlayPersonName();
                            }
                            LogUtil.d("refreshTitle", "reload nick = " + userInfo.userName + " avatar = " + userInfo.avatar);
                        }
                    } else {
                        memberFound = false;
                    }
                }
                // The master tag text is used only when the sender is group master and
                // IMPlusUtil.checkCanShowMasterTag accepts the view's biz type as a string; an
                // empty tag hides tvTitleTag.
                String showMasterTag = "";
                if (isMaster) {
                    String imBizType = String.valueOf(presenter.getView().getBizType());
                    boolean showMasterBiz = IMPlusUtil.checkCanShowMasterTag(imBizType);
                    if (showMasterBiz) {
                        showMasterTag = IMTextUtil.getString(2131887044);
                    }
                }
                if (tvTitleTag != null){
                    if (TextUtils.isEmpty(showMasterTag)){
                        tvTitleTag.setVisibility(View.GONE);
                    }else {
                        tvTitleTag.setVisibility(View.VISIBLE);
                        tvTitleTag.setText(showMasterTag);
                    }
                }
                // Prefix applies only on IM-plus pages for senders that were found: agents get
                // agentPrefix, other non-AI senders defaultAgent, AI senders none; it is dropped
                // when empty or when an agent's name already starts with it.
                String prefix = "";
                if (presenter.getView().isIMPlusPage() && memberFound) {
                    SpecialNickConfig.SpecialNickModel model = presenter.specializeMsgSenderNick();
                    if (model != null && !isAI) {
                        if (isAgent) {
                            prefix = model.agentPrefix;
                        } else {
                            prefix = model.defaultAgent;
                        }
                    }
                    if (TextUtils.isEmpty(prefix) || (isAgent && !TextUtils.isEmpty(userInfo.userName) && userInfo.userName.startsWith(prefix))) {
                        //agent昵称已带前缀时不再重复添加
                        prefix = "";
                    }
                }
                // For example prefix "P" and name "Ann" give "P:Ann", while an empty prefix gives
                // just "Ann".
                tvTitle.setText(String.format("%s%s", TextUtils.isEmpty(prefix) ? "" : prefix + ":", userInfo.userName));
            }
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // isAI is passed through to the avatar loader, and the avatar and name are kept in fields
        // for subclasses.
        IMImageLoaderUtil.displayChatAvatar(userInfo.avatar, ivAvatar, isAI);
        userAvatar = userInfo.avatar;
        userNick = userInfo.userName;

        // The bound message rides on the status icon as a tag so onClick knows which message to
        // resend.
        if (ivSendStatus != null) {
            ivSendStatus.setTag(R.id.chat_status_tag, msg);
        }

        // 用户等级
        boolean isDirector = msg.getUserInfo().isLeader;
        // For own messages a mapped user level shows its level icon; an unmapped level, and every
        // message from others, falls back to the leader badge shown only when the sender is marked
        // leader.
        if (isSelf) {
            int level = presenter.getView().getUserLevel();
            int userLevelIcon = getUserLevel(level);
            if (userLevelIcon != 0) {
                ivLeader.setVisibility(View.VISIBLE);
                ivLeader.setImageResource(userLevelIcon);
            } else {
                ivLeader.setImageResource(R.drawable.imkit_groupchat_leader);
                ivLeader.setVisibility(isDirector ? View.VISIBLE : View.GONE);
            }
        } else {
            ivLeader.setImageResource(R.drawable.imkit_groupchat_leader);
            ivLeader.setVisibility(isDirector ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 默认用户等级ico
     */
    @DrawableRes
    private int getUserLevel(int level) {
        // Only the exact levels 5, 10, 20, 30, 35 and 40 have icons; any other value, such as 15,
        // returns 0, which the caller reads as no level icon.
        switch (level) {
            case 5:
                return R.drawable.imkit_chat_user_level_5;
            case 10:
                return R.drawable.imkit_chat_user_level_10;
            case 20:
                return R.drawable.imkit_chat_user_level_20;
            case 30:
                return R.drawable.imkit_chat_user_level_30;
            case 35:
                return R.drawable.imkit_chat_user_level_35;
            case 40:
                return R.drawable.imkit_chat_user_level_40;
            default:
                return 0;
        }
    }

    /**
     * 泡泡最大宽度
     */
    protected int generateMaxHolderWidthLeft() {
        // Maximum bubble width for others' messages: screen width minus one fixed dimension.
        return DensityUtils.getScreenWidth() - DensityUtils.getPxForRes(2131165672);
    }

    /**
     * 泡泡最大宽度
     */
    protected int generateMaxHolderWidthRight() {
        // Maximum bubble width for own messages: screen width minus a different fixed dimension.
        return DensityUtils.getScreenWidth() - DensityUtils.getPxForRes(2131165739);
    }

    /**
     * 一行计算出来的气泡最大宽度, 对应largeWidthHolder 为false
     */
    protected int generateSmallMaxHolderWidth() {
        // Full-row bubble width: screen width minus one dimension on each side.
        return DensityUtils.getScreenWidth() - DensityUtils.getPxForRes(2131165689) * 2;
    }

    /**
     * 行内大气泡获取的宽度, e.g.文本, 对应largeWidthHolder 为true
     */
    protected int getLargeHolderWidth() {
        // Chooses the right-hand width for own messages and the left-hand width for others.
        return isSelf ? largeHolderWidthRight : largeHolderWidthLeft;
    }

    /**
     * 一行气泡获取的宽度，e.g.图片，卡片等， 对应 largeWidthHolder 为 false
     */
    protected int getSmallHolderWidth() {
        return smallHolderWidth;
    }

    /**
     * 大气泡，留出padding 获取的宽度, 对应 largeWidthHolder 为 true
     */
    protected int getLargeContentWidth() {
        // For example a large width of 900 px and a padding dimension of 30 px give 900 - 60 = 840
        // px of content width.
        return getLargeHolderWidth() - DensityUtils.getPxForRes(2131165707) * 2;
    }

    /**
     * 小气泡，留出padding 获取的宽度, 对应 largeWidthHolder 为 false
     */
    protected int getSmallContentWidth() {
        return getSmallHolderWidth() - DensityUtils.getPxForRes(2131165707) * 2;
    }

    /**
     * 设置要弹出的菜单，每个子类设置自己的菜单项目
     */
    protected abstract List<ChatMessageManager.PopActions> getPopActions();

    /**
     * 设置气泡宽度
     *
     * @param holder       holder的根view
     * @param doingRefresh 是否强制重设
     */
    protected void setupHolderWidth(View holder, boolean doingRefresh) {
        // Static widths are refreshed here before the view is touched, so they update even when
        // holder is null.
        boolean isLargeMode = largeWidthHolder();
        boolean doUpdate = false;

        // After a configuration change all three widths are recomputed from the current screen,
        // and the flag is cleared so only this holder is forced to resize; later holders resize
        // only when doingRefresh is true.
        if (configurationChanged) {
            largeHolderWidthLeft = generateMaxHolderWidthLeft();
            largeHolderWidthRight = generateMaxHolderWidthRight();
            smallHolderWidth = generateSmallMaxHolderWidth();
            doUpdate = true;
            configurationChanged = false;
        }

        // Outside a configuration change, only the width that the current mode and side need is
        // recomputed, and only when it is zero.
        if (isLargeMode && (isSelf && largeHolderWidthRight == 0)) {
            largeHolderWidthRight = generateMaxHolderWidthRight();
            doUpdate = true;
        } else if (isLargeMode && !isSelf && largeHolderWidthLeft == 0) {
            largeHolderWidthLeft = generateMaxHolderWidthLeft();
            doUpdate = true;
        }

        if (!isLargeMode && smallHolderWidth == 0) {
            smallHolderWidth = generateSmallMaxHolderWidth();
            doUpdate = true;
        }

        if (holder == null) {
            return;
        }

        // Layout params are written only when a width was just recomputed or the caller forces it.
        if (!doUpdate && !doingRefresh)  {
            return;
        }

        ViewGroup.LayoutParams params = holder.getLayoutParams();

        // Large mode uses the per-side width; small mode uses the shared full-row width.
        params.width = isLargeMode ? (isSelf ? largeHolderWidthRight : largeHolderWidthLeft) : smallHolderWidth;
        holder.setLayoutParams(params);
    }

    /**
     * 是否作用行内大气泡(e.g. 文本)
     *
     * @return {true}作用气泡最大宽度, {false}作用一行气泡的最大宽度(e.g.图片,loading 等)
     */
    protected boolean largeWidthHolder() {
        // Default is small mode (full-row width); holders whose content flows inline override this
        // to return true.
        return false;
    }

    /**
     * 长按菜单是否支持撤回
     */
    protected boolean needRecall() {
        // Passed as the last argument to showOperationWindowNew when the bubble is long-pressed.
        return true;
    }


    /**
     * 更新其他拓展信息
     */
    protected void updateUserMessageData(ImkitChatMessage baseMessage,
            T baseMessageContent) {
        // The message and content are stored before updateUserInfo because it and the click
        // listeners read baseMessage.
        this.baseMessage = baseMessage;
        this.baseMessageContent = baseMessageContent;
        isGroupChat = this.baseMessage.isGroupChat();
        updateUserInfo(this.baseMessage);
        // Send status is shown only on own messages.
        if (isSelf) {
            updateSendStatus(this.baseMessage.getSendStatus());
        }
    }

    /**
     * ERROR shows the retry icon and hides the spinner; SENDING hides the icon and shows the
     * spinner after 300 ms; every other status hides both, and since any pending post is removed
     * first, a send finishing within 300 ms shows no spinner.
     */
    protected void updateSendStatus(MessageSendStatus status) {
        currentSendStatus = status;
        // The status is recorded even when the icon or spinner view is absent.
        if (ivSendStatus == null || progressBar == null) {
            return;
        }
        if (showProgressRunnable != null) {
            progressBar.removeCallbacks(showProgressRunnable);
        }
        if (status == MessageSendStatus.ERROR) {
            ivSendStatus.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            showProgress = false;
        } else if (status == MessageSendStatus.SENDING) {
            ivSendStatus.setVisibility(View.GONE);
            if (showProgressRunnable != null) {
                progressBar.postDelayed(showProgressRunnable, 300);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
            showProgress = true;
        } else {
            showProgress = false;
            ivSendStatus.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with an IMMessage react, and a resend is requested only when that
        // message is still in ERROR at click time and a listener is set.
        Object tag = v.getTag(R.id.chat_status_tag);
        if (!(tag instanceof IMMessage)) {
            return;
        }
        IMMessage message = (IMMessage) tag;

        if (message.getSendStatus() == MessageSendStatus.ERROR && onReSendClickedListener != null) {
            onReSendClickedListener.onReSend(message);
        }
    }

    /**
     * Child holders return false, leaving the long press unconsumed; otherwise a longpress event
     * is logged with partner, biz type, session and message id, and the menu opens anchored at
     * popAnchorView or at the pressed view.
     */
    protected View.OnLongClickListener onPopWindowLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(final View v) {
            if (isChildHolder) {
                return false;
            }
            Map<String, Object> ext = new HashMap<>();
            ext.put("partnerJid",chatId);
            ext.put("bizType",presenter.getView().getBizType());
            ext.put("sessionId",presenter.getSessionId());
            ext.put("msgid",baseMessage.getMessageId());
            IMActionLogUtil.logCode(isGroupChat ? "im_groupchat_longpress" : "im_privatechat_longpress",ext);
            View arrayView = popAnchorView();
            // The translate option requires the view to want text translation, IMPlusUtil to allow
            // it, and no translation already shown.
            ChatMessageManager.instance()
                    .showOperationWindowNew(arrayView == null ? v : arrayView, baseMessage, getPopActions(),
                            presenter.getView().supportRecallMsg(), presenter.getView().supportForwardMsg(),
                            presenter.getView().needTransTextMsg() && IMPlusUtil.isNeedTransAction() && !mTranslateHolder.hasTranslated(),
                            getCopiedText(), presenter.getView(), mTranslateHolder.hasTranslated(), needRecall()
                    );
            return true;
        }
    };

    /**
     * Null means the long-press menu anchors on the pressed view itself.
     */
    protected View popAnchorView() {
        return null;
    }

    /**
     * 长按菜单可复制的文本
     */
    protected String getCopiedText() {
        // Null by default; the value is passed to the long-press menu as the copyable text.
        return null;
    }

    @Override
    public void enableTimeStamp(long showTs, boolean enable) {
        // A missing view or a non-positive timestamp leaves visibility unchanged; visibility is
        // compared first so it is set only when it actually changes.
        if (tvTimeStamp != null && showTs > 0) {
            if (enable) {
                if (tvTimeStamp.getVisibility() != View.VISIBLE) {
                    tvTimeStamp.setVisibility(View.VISIBLE);
                }
                tvTimeStamp.setText(TimeUtil.buildSimpleTimeStringForChat(baseContext, showTs));
            } else {
                if (tvTimeStamp.getVisibility() != View.GONE) {
                    tvTimeStamp.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 子类可在此方法中填充底部view
     */
    protected View inflateBottomView() {
        return null;
    }

    /**
     * 处理底部填充view
     */
    protected void processBottomView() {
        // Old bottom content is removed on each call, and the container is hidden whenever the
        // subclass returns no view.
        if (ffBottomView == null) {
            return;
        }
        ffBottomView.removeAllViews();
        View bottomView = inflateBottomView();
        if (bottomView != null) {
            this.ffBottomView.addView(bottomView);
            ffBottomView.setVisibility(View.VISIBLE);
        } else {
            ffBottomView.setVisibility(View.GONE);
        }
    }

    protected ViewGroup getLikeLayout() {
        return likeLayoutNew;
    }

    /**
     * 获取点赞view
     */
    protected View createLikeView(Context context, IMMessage im) {
        // The default like view comes from createTestLikeView.
        return createTestLikeView(context, im);
    }

    /**
     * 初始化点赞状态
     */
    protected boolean loadLikeStatus(IMMessage message) {
        // Default false keeps both like icons interactive; a subclass returning true must set
        // itemLikeStatus first, since it selects which highlighted icon is shown.
        return false;
    }

    /**
     * Inflates the like row and sets its icon-font codes; a loaded status shows one fixed
     * highlighted icon with no listeners, otherwise both icons get click listeners.
     */
    private View createTestLikeView(Context context, IMMessage message) {
        View view = LayoutInflater.from(context).inflate(R.layout.imkit_chat_item_ai_item_likeview_test, null);

        IMKitFontView unlikeImage = view.findViewById(R.id.chatitem_unlike_img);
        unlikeImage.setCode("\ue955");
        IMKitFontView likeImage = view.findViewById(R.id.chatitem_like_img);
        likeImage.setCode("\ue956");
        LottieAnimationView likeBoom = view.findViewById(R.id.chatitem_like_boom);
        LottieAnimationView unlikeBoom = view.findViewById(R.id.chatitem_unlike_boom);

        // If loadLikeStatus is true but the status is still default, both icons stay visible with
        // no click listeners.
        if (loadLikeStatus(message)) {
            if (this.itemLikeStatus == CHAT_ITEM_LIKED) {
                likeImage.setCode("\uea01");
                likeImage.setTextColor(-29914);
                unlikeImage.setVisibility(View.GONE);
            } else if (this.itemLikeStatus == CHAT_ITEM_UNLIKED) {
                unlikeImage.setCode("\ued1d");
                unlikeImage.setTextColor(-29914);
                likeImage.setVisibility(View.GONE);
            }
        } else {
            // The first tap while the status is default hides both icons, marks unliked and plays
            // the animation; at its end the highlighted unlike icon reappears and its listener is
            // removed.
            unlikeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemLikeStatus == CHAT_ITEM_LIKE_DEFAULT) {
                        unlikeImage.setCode("\ued1d");
                        likeImage.setVisibility(View.GONE);
                        unlikeImage.setVisibility(View.GONE);
                        itemLikeStatus = CHAT_ITEM_UNLIKED;
                        unlikeBoom.addAnimatorListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                unlikeImage.setVisibility(View.VISIBLE);
                                unlikeImage.setCode("\ued1d");
                                unlikeImage.setTextColor(-29914);
                                unlikeBoom.clearAnimation();
                                unlikeBoom.setVisibility(View.GONE);
                                unlikeImage.setOnClickListener(null);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        unlikeBoom.setImageAssetsFolder("lottie/chat_qa_unlike.json");
                        unlikeBoom.playAnimation();
                        unlikeBoom.setVisibility(View.VISIBLE);
                    }
                    // The evaluation, log and save steps run on each tap that reaches this
                    // listener; the evaluation is posted to the UI thread with a 300 ms delay.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendEvaluate(false);
                        }
                    }, 300);
                    logLikeAction(message, itemLikeStatus);
                    saveLikeStatus(message, presenter.getView().isPreviewChat(), itemLikeStatus);
                }
            });

            // Mirrors the unlike listener for the like icon, with the liked status and
            // sendEvaluate(true).
            likeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemLikeStatus == CHAT_ITEM_LIKE_DEFAULT) {
                        likeImage.setCode("\uea01");
                        unlikeImage.setVisibility(View.GONE);
                        likeImage.setVisibility(View.GONE);
                        itemLikeStatus = CHAT_ITEM_LIKED;
                        likeBoom.addAnimatorListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                likeImage.setVisibility(View.VISIBLE);
                                likeImage.setCode("\uea01");
                                likeImage.setTextColor(-29914);
                                likeBoom.clearAnimation();
                                likeBoom.setVisibility(View.GONE);
                                likeImage.setOnClickListener(null);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        likeBoom.setImageAssetsFolder("lottie/chat_qa_like.json");
                        likeBoom.playAnimation();
                        likeBoom.setVisibility(View.VISIBLE);
                    }
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendEvaluate(true);
                        }
                    }, 300);
                    logLikeAction(message, itemLikeStatus);
                    saveLikeStatus(message, presenter.getView().isPreviewChat(), itemLikeStatus);
                }
            });
        }
        return view;
    }

    /**
     * Empty hook invoked after a like or unlike tap with the chosen direction.
     */
    protected void sendEvaluate(boolean liked) {
    }

    /**
     * Empty hook that receives the message and the current itemLikeStatus after each tap.
     */
    protected void logLikeAction(IMMessage msg, int liked) {
    }

    /**
     * Queues the stored-message update on the message work thread and returns true at once, before
     * that update has run.
     */
    protected boolean saveLikeStatus(final IMMessage message, boolean preview, int likeStatus) {
        ThreadUtils.getLoadMsgWork(new Runnable() {
            @Override
            public void run() {
                IMConversationManager.instance().updateMsgLocalExtLikeStatusInConversation(message);
            }
        });
        return true;
    }

    /**
     * Zeroing the widths and setting the flag makes the next setupHolderWidth recompute them from
     * the current screen width and resize its holder.
     */
    public static void resetHolderWidth() {
        largeHolderWidthLeft = 0;
        largeHolderWidthRight = 0;
        smallHolderWidth = 0;
        configurationChanged = true;
    }

    /**
     * Returns the message set by the last bind, or null before any bind.
     */
    public ImkitChatMessage getBindMessage() {
        return baseMessage;
    }

    public void setOnAvatarLongClickedListener(OnAvatarLongClickedListener l) {
        this.onAvatarLongClickedListener = l;
    }

    /**
     * When set, the long-press menu is disabled and updateUserInfoWithChildHolder hides the sender
     * chrome.
     */
    boolean isChildHolder;

    void setChildHolder(boolean isChildHolder) {
        this.isChildHolder = isChildHolder;
    }

    /**
     * 外部持有的holder不需要显示头像，名字, 时间等
     */
    void updateUserInfoWithChildHolder() {
        // Every listed view is set unconditionally: non-child mode makes each VISIBLE, including
        // the status icon, spinner and timestamp, and child mode hides them.
        boolean show = !isChildHolder;
        this.tvTitle.setVisibility(show ? View.VISIBLE : View.GONE);
        this.llAvatarLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        if (this.ivSendStatus != null) {
            this.ivSendStatus.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (this.ivLeader != null) {
            this.ivLeader.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (this.progressBar != null) {
            this.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (this.tvTimeStamp != null) {
            this.tvTimeStamp.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        TextView tvStat = this.readTag;
        if (tvStat != null) {
            // The read tag becomes INVISIBLE rather than GONE in child mode, so it still keeps its
            // space.
            tvStat.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
        if (this.likeLayoutNew != null) {
            this.likeLayoutNew.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        // Margins are zeroed only when the params support margins, and padding is zeroed too;
        // neither is restored when show is true.
        if (!show) {
            ViewGroup.LayoutParams params = this.itemView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).bottomMargin = 0;
                ((ViewGroup.MarginLayoutParams) params).topMargin = 0;
                ((ViewGroup.MarginLayoutParams) params).leftMargin = 0;
                ((ViewGroup.MarginLayoutParams) params).rightMargin = 0;
            }
            itemView.setPadding(0, 0, 0, 0);
        }
    }
}
