/*
 * Feeds a reversed RecyclerView from a list kept oldest first: messageAt turns an adapter position
 * into an index from the end, and one extra position after the last message is the progress row.
 * getItemViewType picks a row type from the content class, from whether the sender is the
 * logged-in account (compared ignoring case), and for custom messages from the "action" field of
 * their JSON body; createHolder builds the matching holder. Each bind gives the holder the
 * presenter, the resend listener and the data, then decides the time stamp against the next older
 * message. State changes such as load-more, loading or read marks redraw every row. QA holders are
 * recorded when made and released when the adapter is detached from its list.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imkit.contract.IAudioController;
import ctrip.android.imkit.contract.OnReSendClickedListener;
import ctrip.android.imkit.extend.ChatExtendObject;
import ctrip.android.imkit.utils.Constants;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.ChatFileMessageClickEvent;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.manager.EventBusManager;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMFileMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMTextMessage;
import ctrip.android.imlib.sdk.utils.StringUtil;

/**
 * The rows of a chat: messages oldest first in the data, shown newest at the bottom of a reversed
 * list (position 0 is the newest), with a loading row above the oldest while older messages can
 * be loaded. Texts, custom messages, robot answers (CBZ10) and queue notices have their own rows. A time stamp shows where five minutes or more passed since the message before.
 */
public class ChatRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Type of the head row. getItemViewType returns 0 for a position with no message and no head
     * row, and 0 falls to the notice holder in createHolder.
     */
    public static final int TYPE_LOADING = -1;
    private static final int TYPE_TEXT_SELF = 1;
    private static final int TYPE_TEXT_OTHER = 2;
    private static final int TYPE_CUSTOM_SELF = 3;
    private static final int TYPE_CUSTOM_OTHER = 4;
    private static final int TYPE_NOTICE = 5;
    private static final int TYPE_EXTEND_SELF = 6;
    private static final int TYPE_EXTEND_OTHER = 7;
    private static final int TYPE_WAITING = 8;
    private static final int TYPE_QA_SELF = 9;
    private static final int TYPE_QA_OTHER = 10;
    /**
     * Value of a custom message's "action" field that selects the QA row.
     */
    private static final String ROBOT_ANSWER_ACTION = "CBZ10";
    /**
     * 5 × 60 × 1000 = 300000 ms.
     */
    private static final long TIME_STAMP_GAP = 5 * 60 * 1000L;

    /**
     * Oldest first; setMessages replaces it as a whole.
     */
    private final List<ImkitChatMessage> messages = new ArrayList<>();
    private final ChatDetailContact.IPresenter presenter;
    private final RecyclerView recyclerView;
    private final boolean needReadTag;
    private IAudioController audioController;
    private ChatExtendObject<IMTextMessage> translateExtendOb;
    private OnReSendClickedListener onReSendClickedListener;
    private boolean loadMoreEnable;
    private boolean headLoading;
    /**
     * Every QA holder made by createHolder, kept until onDetachedFromRecyclerView releases them.
     */
    private final List<ChatBaseRealFAQHolder> faqHolders = new ArrayList<>();

    public ChatRecyclerAdapter(int pageSize, String chatId, ChatDetailContact.IPresenter presenter, RecyclerView recyclerView, boolean needReadTag) {
        this.presenter = presenter;
        this.recyclerView = recyclerView;
        this.needReadTag = needReadTag;
    }

    public void setAudioController(IAudioController audioController) {
        this.audioController = audioController;
    }

    public void setTranslateExtendOb(ChatExtendObject<IMTextMessage> translateExtendOb) {
        this.translateExtendOb = translateExtendOb;
    }

    public void setOnReSendClickedListener(OnReSendClickedListener listener) {
        this.onReSendClickedListener = listener;
    }

    public void setMessages(List<ImkitChatMessage> data) {
        // Copies into the adapter's own list, so later changes to the caller's list do not change
        // the rows; null gives an empty chat.
        messages.clear();
        if (data != null) {
            messages.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void enableLoadMore(boolean enable) {
        // Redraws only when the flag really changes; the head row comes or goes with it.
        if (loadMoreEnable != enable) {
            loadMoreEnable = enable;
            notifyDataSetChanged();
        }
    }

    public void showHeadLoading(boolean loading) {
        if (headLoading != loading) {
            headLoading = loading;
            notifyDataSetChanged();
        }
    }

    /** Own messages up to msgTime were read by the partner: their read marks are shown again. */
    public void refreshReadTag(String msgId, long msgTime, boolean split) {
        // Redraws all rows; nothing happens when read marks are off or there are no messages.
        if (needReadTag && !messages.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    /** The page's translate switch changed: rows that translate are drawn again. */
    public void showTranslateSwitch() {
        notifyDataSetChanged();
    }

    /** Keeps the rows stacked against the input bar. */
    public void setStackFromEnd() {
        // Only a LinearLayoutManager is switched; any other layout manager is left as it is.
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).setStackFromEnd(true);
        }
    }

    private boolean hasHeadRow() {
        return loadMoreEnable || headLoading;
    }

    private ImkitChatMessage messageAt(int position) {
        // With 5 messages, position 0 gives index 4 (newest), position 4 gives index 0, and
        // position 5 (the head row) gives -1, so null.
        int index = messages.size() - 1 - position;
        return index >= 0 && index < messages.size() ? messages.get(index) : null;
    }

    private boolean isSelf(ImkitChatMessage message) {
        // A null message is never counted as the user's own.
        String me = IMSDK.getService(IMLoginService.class).currentAccount();
        return message != null && StringUtil.equalsIgnoreCase(message.getSenderJId(), me);
    }

    @Override
    public int getItemCount() {
        // 5 messages with load-more on give 6 rows.
        return messages.size() + (hasHeadRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < 0) {
            return 0;
        }
        if (position >= messages.size()) {
            // Only the position right after the last message is the loading row, and only while
            // the head row exists.
            return hasHeadRow() && position == messages.size() ? TYPE_LOADING : 0;
        }
        ImkitChatMessage message = messageAt(position);
        IMMessageContent content = message == null ? null : message.getContent();
        boolean self = isSelf(message);
        if (content instanceof IMTextMessage) {
            // A text the translate extension handles gets the extension's row, still split by
            // sender.
            if (translateExtendOb != null && translateExtendOb.handles(content)) {
                return self ? TYPE_EXTEND_SELF : TYPE_EXTEND_OTHER;
            }
            return self ? TYPE_TEXT_SELF : TYPE_TEXT_OTHER;
        }
        if (content instanceof IMCustomMessage) {
            // An unparseable body gives "", so the message falls to the plain custom row.
            String action = customAction((IMCustomMessage) content);
            if (ChatWaitingMessageHolder.ACTION.equals(action)) {
                return TYPE_WAITING;
            }
            if (ROBOT_ANSWER_ACTION.equals(action)) {
                return self ? TYPE_QA_SELF : TYPE_QA_OTHER;
            }
            return self ? TYPE_CUSTOM_SELF : TYPE_CUSTOM_OTHER;
        }
        // Any other content (system notices, voice, files, unknown bodies) gets the centred notice
        // row.
        return TYPE_NOTICE;
    }

    private static String customAction(IMCustomMessage content) {
        try {
            return new org.json.JSONObject(content.getContent()).optString("action");
        } catch (Exception e) {
            return "";
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = createHolder(parent.getContext(), viewType);
        // Holders inflated without a parent have no layout params; they get full width and wrap
        // height so each row spans the list.
        if (holder.itemView.getLayoutParams() == null) {
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return holder;
    }

    private RecyclerView.ViewHolder createHolder(Context context, int viewType) {
        switch (viewType) {
            case TYPE_LOADING:
                ProgressBar progressBar = new ProgressBar(context);
                progressBar.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // RecyclerView.ViewHolder is abstract, so the progress bar is wrapped in an empty
                // anonymous subclass.
                return new RecyclerView.ViewHolder(progressBar) {
                };
            case TYPE_TEXT_SELF:
            case TYPE_TEXT_OTHER:
                return new ChatUserTextMessageHolder(context, viewType == TYPE_TEXT_SELF);
            case TYPE_CUSTOM_SELF:
            case TYPE_CUSTOM_OTHER:
                return new ChatUserCustomMessageHolder(context, viewType == TYPE_CUSTOM_SELF);
            case TYPE_EXTEND_SELF:
            case TYPE_EXTEND_OTHER:
                // Reached only when getItemViewType found a translate extension that handles the
                // text.
                return translateExtendOb.getHolderFactory().createHolder(context, viewType == TYPE_EXTEND_SELF);
            case TYPE_WAITING:
                return new ChatWaitingMessageHolder(context);
            case TYPE_QA_SELF:
            case TYPE_QA_OTHER:
                ChatUserQAMessageHolder qaHolder = new ChatUserQAMessageHolder(context, viewType == TYPE_QA_SELF);
                // Recorded here so the holder can be released when the adapter is detached.
                faqHolders.add(qaHolder);
                return qaHolder;
            default:
                return new ChatNoticeTextHolder(context);
        }
    }

    /** The list is left: rows that listen to the chat's events stop. */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Each recorded holder is released, then the record is cleared, so a later attach starts
        // with none.
        for (ChatBaseRealFAQHolder holder : faqHolders) {
            holder.onReleaseHolder();
        }
        faqHolders.clear();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof BaseChatHolder)) {
            // Only the head row is not a BaseChatHolder; it shows while loading or load-more is
            // on.
            holder.itemView.setVisibility(headLoading || loadMoreEnable ? View.VISIBLE : View.GONE);
            return;
        }
        ImkitChatMessage message = messageAt(position);
        if (message == null) {
            return;
        }
        BaseChatHolder<IMMessageContent> chatHolder = (BaseChatHolder<IMMessageContent>) holder;
        // The presenter comes before setData: setPresenter fills chatId, and
        // ChatBaseRealFAQHolder.setData reads the session and biz type from the presenter.
        chatHolder.setPresenter(presenter);
        if (chatHolder instanceof BaseChatUserMessageHolder) {
            ((BaseChatUserMessageHolder<?>) chatHolder).setOnReSendClickedListener(onReSendClickedListener);
        }
        chatHolder.setData(message, message.getContent());
        // In the reversed order position + 1 is the next older message; the oldest one has none
        // and always gets a stamp.
        ImkitChatMessage previous = messageAt(position + 1);
        // Sent time when set (above 0), otherwise received time.
        long time = message.getSentTime() > 0 ? message.getSentTime() : message.getReceivedTime();
        long previousTime = previous == null ? 0 : (previous.getSentTime() > 0 ? previous.getSentTime() : previous.getReceivedTime());
        // Example: previous at 10:00:00 and this one at 10:05:00 differ by 300000 ms, so the stamp
        // shows; at 10:04:59 it stays hidden. The notice holder ignores a time of 0 or less.
        chatHolder.enableTimeStamp(time, previous == null || time - previousTime >= TIME_STAMP_GAP);
    }

    /**
     * A centred line for system notices and the bodies the chat shows as text (voice, files; a
     * file opens on tap).
     */
    static class ChatNoticeTextHolder extends BaseChatNoticeMessageHolder<IMMessageContent> {

        ChatNoticeTextHolder(Context context) {
            super(context);
            // Only the plain notice layout has tvMessage; a custom content layout leaves it null.
            if (tvMessage != null) {
                tvMessage.setGravity(Gravity.CENTER);
            }
        }

        @Override
        public void setData(final ImkitChatMessage message, IMMessageContent content) {
            super.setData(message, content);
            if (tvMessage == null) {
                return;
            }
            String text;
            View.OnClickListener click = null;
            // System notices show their title, voice its duration, files their name; files also
            // post a click event that says whether the file is the user's own. Anything else shows
            // a fixed unknown-message tip.
            if (content instanceof IMCustomSysMessage) {
                text = ((IMCustomSysMessage) content).getTitle();
            } else if (content instanceof IMAudioMessage) {
                text = String.format(Locale.getDefault(), "[语音] %d\"", ((IMAudioMessage) content).getDuration());
            } else if (content instanceof IMFileMessage) {
                text = "[文件] " + ((IMFileMessage) content).getFileName();
                // Own file when the sender matches the logged-in account ignoring case, as isSelf
                // checks.
                final boolean self = StringUtil.equalsIgnoreCase(message.getSenderJId(), IMSDK.getService(IMLoginService.class).currentAccount());
                click = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBusManager.post(new ChatFileMessageClickEvent(message, self));
                    }
                };
            } else {
                text = Constants.UNKNOWN_MESSAGE_TIP;
            }
            tvMessage.setText(TextUtils.isEmpty(text) ? "" : text);
            // Non-file rows set a null listener, so a recycled holder does not keep an earlier
            // file's tap.
            tvMessage.setOnClickListener(click);
        }
    }
}
