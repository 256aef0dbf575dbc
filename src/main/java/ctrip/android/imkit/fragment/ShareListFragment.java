/*
 * Builds its screen in code: a header with the given title or a default, then a list of the stored
 * conversations (read up to CONVERSATION_LIMIT), leaving out the source chat. Tapping a row builds
 * a new message that carries the original's content, stores it as sending and hands it to the chat
 * service. On the UI thread, the send result is written back to the stored copy, shown as a toast
 * and reported through ShareActionListener, and then the page closes. The finished flag lets the
 * listener hear at most one of shareFinish or shareCancel.
 */
package ctrip.android.imkit.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jivesoftware.smack.packet.id.StanzaIdUtil;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.callback.IMSendMessageCallBack;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.msg.IMChatService;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtils;

/**
 * Picks a chat to forward a message to: the conversations kept on the device, except the one the
 * message comes from. The forwarded copy is kept in the picked chat and handed to the chat service.
 */
public class ShareListFragment extends BaseFragment {
    /**
     * Caps how many stored conversations are read for the list.
     */
    private static final int CONVERSATION_LIMIT = 100;

    public enum ShareType {
        TRANSMIT
    }

    public interface ShareActionListener {
        void shareStart();

        void shareCancel();

        void shareFinish(boolean success);
    }

    private String fromChatId;
    private String title;
    private IMMessage message;
    private ShareActionListener shareActionListener;
    /**
     * finished keeps the listener to a single outcome; forwarding is set on the first accepted tap
     * and never cleared, so later taps are ignored.
     */
    private boolean finished;
    private boolean forwarding;

    public static ShareListFragment newInstance(String fromChatId, ShareType shareType, String title, IMMessage message) {
        ShareListFragment fragment = new ShareListFragment();
        fragment.fromChatId = fromChatId;
        fragment.title = title;
        fragment.message = message;
        return fragment;
    }

    public void setShareActionListener(ShareActionListener listener) {
        this.shareActionListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView header = new TextView(getContext());
        header.setText(TextUtils.isEmpty(title) ? "选择聊天" : title);
        header.setTextColor(Color.BLACK);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        int padding = DensityUtils.dp2px(16);
        header.setPadding(padding, padding, padding, padding);
        root.addView(header);

        final List<IMConversation> targets = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // The source chat is matched case-insensitively by partner id and left out; targets and
        // names are filled in step, so a row position indexes both lists.
        for (IMConversation conversation : CTChatConversationDbStore.instance().conversations(CONVERSATION_LIMIT)) {
            if (conversation != null && !StringUtil.equalsIgnoreCase(conversation.getPartnerId(), fromChatId)) {
                targets.add(conversation);
                // Rows without a display title show StringUtil.encryptUID of the partner id
                // instead of the raw id.
                names.add(TextUtils.isEmpty(conversation.getDisplayTitle()) ? StringUtil.encryptUID(conversation.getPartnerId()) : conversation.getDisplayTitle());
            }
        }
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                forward(targets.get(position));
            }
        });
        // With no targets, a notice is added above the empty list, which still takes the rest of
        // the page.
        if (targets.isEmpty()) {
            TextView empty = new TextView(getContext());
            empty.setText("暂无可转发的聊天");
            empty.setTextColor(Color.GRAY);
            empty.setPadding(padding, padding, padding, padding);
            root.addView(empty);
        }
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    private void forward(IMConversation target) {
        // A missing message or target, or a tap while a forward is under way, does nothing.
        if (message == null || target == null || forwarding) {
            return;
        }
        forwarding = true;
        IMMessage copy = new IMMessage();
        // A fresh stanza id as local id makes the copy a message of its own, distinct from the
        // original.
        copy.setLocalId(StanzaIdUtil.newStanzaId());
        copy.setPartnerJId(target.getPartnerId());
        copy.setSenderJId(IMSDK.getService(IMLoginService.class).currentAccount());
        // A target whose type is "groupchat" in any case is sent as a group chat and every other
        // type as a single chat; bizType is carried over as text, so 1 becomes "1".
        copy.setConversationType("groupchat".equalsIgnoreCase(target.getType()) ? ConversationType.GROUP_CHAT : ConversationType.CHAT);
        copy.setBizType(String.valueOf(target.getBizType()));
        copy.setContent(message.getContent());
        long now = System.currentTimeMillis();
        copy.setSentTime(now);
        copy.setReceivedTime(now);
        // The copy is stored as SENDING before the send starts; the callback later replaces that
        // status with SENT or ERROR.
        copy.setSendStatus(MessageSendStatus.SENDING);
        IMSDK.getService(IMConversationService.class).saveMessageToLocal(copy, null, true);
        IMSDK.getService(IMChatService.class).sendMessage(copy, new IMSendMessageCallBack() {
            @Override
            public void onSent(final IMMessage sent, final IMResultCallBack.ErrorCode errorCode, String error) {
                // The status update, toast and page close are posted to the UI thread, since the
                // toast and the fragment transaction in dismissSelf need it.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any error code other than SUCCESS counts as a failure: the stored copy
                        // becomes ERROR and the listener hears false.
                        boolean success = errorCode == IMResultCallBack.ErrorCode.SUCCESS;
                        sent.setSendStatus(success ? MessageSendStatus.SENT : MessageSendStatus.ERROR);
                        IMSDK.getService(IMConversationService.class).saveMessageToLocal(sent, null, false);
                        ChatCommonUtil.showToast(success ? "已转发" : "转发失败，请稍后重试");
                        finish(success);
                    }
                });
            }
        });
    }

    /**
     * The listener is told only on the first close, while dismissSelf runs every time, popping
     * this page when it was added over another or else finishing the activity.
     */
    private void finish(boolean success) {
        if (!finished) {
            finished = true;
            if (shareActionListener != null) {
                shareActionListener.shareFinish(success);
            }
        }
        dismissSelf();
    }

    @Override
    public boolean onBackPressed() {
        // Back counts as a cancel unless the outcome was already reported; it always closes the
        // page and returns true, so the key counts as used.
        if (!finished) {
            finished = true;
            if (shareActionListener != null) {
                shareActionListener.shareCancel();
            }
        }
        dismissSelf();
        return true;
    }
}
