/*
 * Renders a user's plain-text chat bubble and handles requests to translate that one message.
 * setData limits the text width, optionally strips blanks, and passes the text to URLUtils to draw
 * links. The stored text is also what the copy action returns. Each instance registers on the
 * event bus when it is built, so every text holder receives every ActionBaseTransMsgEvent and
 * keeps only the one for its own message. The first translation request shows a notice dialog
 * instead; confirming it saves a preference flag and replays the same event.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.app.main.R;

import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.utils.IMPlusUtil;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.utils.URLUtils;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.ActionBaseTransMsgEvent;
import ctrip.android.imlib.sdk.manager.EventBusManager;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMTextMessage;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.SharedPreferencesUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtils;
import ctrip.android.kit.utils.IMDialogUtil;
import ctrip.android.kit.utils.IMLocaleUtil;
import ctrip.android.kit.utils.IMTextUtil;
import ctrip.android.kit.widget.IMTextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class ChatUserTextMessageHolder extends BaseChatUserMessageHolder {

    private IMTextView messageText;
    private int holderPadding;
    private String origText;
    private Context context;
    private View vWhole;

    public ChatUserTextMessageHolder(Context context, boolean self) {
        super(context, self);
        this.context = context;
        // The dimension is doubled and later subtracted from the holder width in setData, so a
        // 12px value removes 24px from the text's maximum width.
        holderPadding = context.getResources().getDimensionPixelSize(2131165707) * 2;
        vWhole = itemView.findViewById(R.id.text_layout);
        messageText = (IMTextView) itemView.findViewById(R.id.chat_text);
        messageText.setTextColor(itemView.getResources().getColor(isSelf ? 2131099887 : 2131100481));

        // A long press on the text opens the popup whose entries come from getPopActions and whose
        // anchor is popAnchorView.
        messageText.setOnLongClickListener(onPopWindowLongClickListener);
        // Registration is what lets onEvent receive translation events; without it the translate
        // action would reach no holder.
        EventBusManager.register(this);
    }

    @Override
    protected int contentResId() {
        return isSelf ? R.layout.imkit_chat_item_text_right : R.layout.imkit_chat_item_text_left;
    }

    @Override
    protected String getCopiedText() {
        // Returns the text after the optional blank removal in setData, so the copy matches what
        // is displayed rather than the raw message text.
        return origText;
    }

    @Override
    protected List<ChatMessageManager.PopActions> getPopActions() {
        return Arrays.asList(ChatMessageManager.PopActions.COPY,
                ChatMessageManager.PopActions.FORWARD,
                ChatMessageManager.PopActions.DELETE);
    }

    protected void logCode(final IMMessage chatMessage, final String code, final String translateId, final boolean isRetry) {
        // The map is built and logged on the network thread; onEvent passes null for translateid,
        // and isRetry is taken from the event.
        ThreadUtils.runOnNetwork(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("translateid", translateId);
                map.put("isRetry", isRetry);
                map.put("msgid", chatMessage.getMessageId());
                map.put("sessionid", presenter.getSessionId());
                IMActionLogUtil.logCode(code, map);
            }
        });
    }

    /**
     * 翻译单条消息
     *
     * @param event
     */
    @Subscribe
    public void onEvent(ActionBaseTransMsgEvent event) {
        // Both switches must be on, otherwise the event is ignored before any id check.
        if (presenter.getView().needTransTextMsg() && IMPlusUtil.isNeedTransAction()) {
            if (event == null || event.message == null) {
                return;
            }
            IMMessage chatMessage = event.message;
            // Every registered holder receives the event, so only the holder bound to the same
            // message id goes on.
            if (!TextUtils.equals(chatMessage.getMessageId(), this.baseMessage.getMessageId())) {
                return;
            }

            LogUtil.d("translateMsg", "onEvent");

            // When the dialog is shown, translation waits for the dialog's confirm button, which
            // calls onEvent again with the same event.
            if (showTranslateDialog(event)) {
                return;
            }

            logCode(baseMessage, "c_implus_translate", null, event.retry);

            mTranslateHolder.translateSingle();
        }
    }

    protected boolean showTranslateDialog(final ActionBaseTransMsgEvent event) {
        // The flag defaults to false, so the dialog appears on the first request and is skipped
        // once the user has confirmed it.
        if (SharedPreferencesUtil.getCPBoolean("IMPlusTransDialog", false)) {
            return false;
        } else {
            String format = String.format(IMTextUtil.getString(2131887355),
                                          IMLocaleUtil.getLocaleName());
            IMDialogUtil.showNotifyDialog(context, format, new IMDialogUtil.NotifyDialogCallback() {
                @Override
                public void onClick() {
                    // The flag is stored before the replay so the nested showTranslateDialog call
                    // returns false and does not open a second dialog.
                    SharedPreferencesUtil.putCPBoolean("IMPlusTransDialog", true);

                    onEvent(event);
                }
            }, false);
            return true;
        }
    }

    @Override
    public boolean shouldTranslate() {
        return true;
    }

    @Override
    public void setData(ImkitChatMessage message, IMMessageContent content) {
        // The content must be an IMTextMessage, otherwise the cast throws ClassCastException.
        setData(message, (IMTextMessage) content);
    }

    public void setData(ImkitChatMessage message, IMTextMessage baseMessage) {
        super.setData(message, baseMessage);

        int w = getLargeHolderWidth();
        // A non-positive width leaves the previous max width in place; with w = 600 and
        // holderPadding = 24 the text is capped at 576px.
        if (w > 0) {
            messageText.setMaxWidth(w - holderPadding);
        }
        origText = baseMessage.getText();

        if (IMPlusUtil.needRemoveBlanks()) {
            origText = StringUtil.removeBlanks(origText);
        }
        SpannableString s = new SpannableString(origText);

        // The inverted isSelf flag and both message ids go with the spannable, so link handling
        // can tell the two sides apart.
        URLUtils.changeHttpOrTelURLView(presenter, messageText, s, presenter.getView().getBizType(),
                                        message.getMessageId(), message.getLocalId(), !isSelf, false);
    }

    @Override
    protected View popAnchorView() {
        return vWhole;
    }
}
