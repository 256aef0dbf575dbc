/*
 * Shows a custom message as text with links, taken from the JSON title field or, when the content
 * is not JSON, from the raw content. setData also reads action and ext, and from them sets
 * isRateMsg, which getPopActions and needRecall read later, so their answers follow the latest
 * bind. Rate messages and messages whose action is in CustomMessageActionCode.canCopiedAction get
 * COPY besides DELETE, and COPY uses the same title. Text color depends on whether the message is
 * the user's own.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.main.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.utils.Constants;
import ctrip.android.imkit.utils.URLUtils;
import ctrip.android.imkit.viewmodel.CustomMessageActionCode;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.kit.widget.IMTextView;

import java.util.Arrays;
import java.util.List;

/**
 * Shows a custom message as text, taken from its "title" field.
 */
public class ChatUserCustomMessageHolder extends BaseChatUserMessageHolder {

    private IMTextView messageText;

    /**
     * Text shown and copied; falls back to Constants.UNKNOWN_MESSAGE_TIP when empty.
     */
    private String title;

    /**
     * True when ext.aiMsgType is 1 or action is CBZ28 ignoring case; reset to false at the start
     * of each bind.
     */
    private boolean isRateMsg;

    private View vWhole;

    private String action;

    public ChatUserCustomMessageHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        AppMethodBeat.i(63878);
        messageText = (IMTextView) itemView.findViewById(R.id.chat_text);
        messageText.setOnLongClickListener(onPopWindowLongClickListener);
        vWhole = itemView.findViewById(R.id.text_layout);
        AppMethodBeat.o(63878);
    }

    /**
     * The pop menu is anchored to the whole text layout, while the long-press listener sits on the
     * text view alone.
     */
    @Override
    protected View popAnchorView() {
        return vWhole;
    }

    @Override
    protected List<ChatMessageManager.PopActions> getPopActions() {
        AppMethodBeat.i(63935);
        if (isRateMsg || CustomMessageActionCode.canCopiedAction.contains(action)) {
            List<ChatMessageManager.PopActions> popActions = Arrays.asList(ChatMessageManager.PopActions.COPY, ChatMessageManager.PopActions.DELETE);
            AppMethodBeat.o(63935);
            return popActions;
        } else {
            List<ChatMessageManager.PopActions> popActions = Arrays.asList(ChatMessageManager.PopActions.DELETE);
            AppMethodBeat.o(63935);
            return popActions;
        }
    }

    @Override
    public boolean shouldTranslate() {
        return true;
    }

    @Override
    protected String getCopiedText() {
        return title;
    }

    @Override
    protected boolean needRecall() {
        // Rate messages cannot be recalled; all others can.
        return isRateMsg ? false : true;
    }

    @Override
    protected int contentResId() {
        return isSelf ? R.layout.imkit_chat_item_text_right : R.layout.imkit_chat_item_text_left;
    }

    @Override
    public void setData(ImkitChatMessage baseMessage, IMMessageContent baseMessageContent) {
        AppMethodBeat.i(63950);
        setData(baseMessage, (IMCustomMessage) baseMessageContent);
        AppMethodBeat.o(63950);
    }

    public void setData(final ImkitChatMessage baseMessage, IMCustomMessage baseMessageContent) {
        AppMethodBeat.i(63924);
        super.setData(baseMessage, baseMessageContent);
        // Stays false unless ext says otherwise, so plain-text content and content without ext get
        // setupPadding(true).
        boolean hasWaitingActions = false;
        isRateMsg = false;

        // The text's max width is the large holder width minus holderPadding, applied only when
        // that width is positive.
        if (getLargeHolderWidth() > 0) {
            messageText.setMaxWidth(getLargeHolderWidth() - holderPadding);
        }

        try {
            JSONObject messageContentJson = JSON.parseObject(baseMessageContent.getContent());
            // A null parse result is treated as an empty object, so the unknown-message tip is shown.
            if (messageContentJson == null) {
                messageContentJson = new JSONObject();
            }
            title = messageContentJson.getString("title");
            action = messageContentJson.getString("action");
            JSONObject extJson = messageContentJson.getJSONObject("ext");
            if (extJson != null) {
                // getIntValue and getBooleanValue return 0 and false for missing keys, so an ext
                // without them leaves a non-rate message with padding. Example: {"title":"Was this
                // helpful?","action":"cbz28","ext":{}} sets isRateMsg true, which adds COPY to the
                // menu and turns off recall.
                boolean aiMsgType = (extJson.getIntValue("aiMsgType") == 1);
                boolean isNegativeResponse = StringUtil.equalsIgnoreCase(action, "CBZ28");
                isRateMsg = aiMsgType || isNegativeResponse;
                hasWaitingActions = extJson.getBooleanValue("hasWaitingActions");
            }
        } catch (Exception e) {
            // Content is not JSON: show it as plain text
            title = baseMessageContent.getContent();
        }
        setupPadding(!hasWaitingActions);
        if (TextUtils.isEmpty(title)) {
            title = Constants.UNKNOWN_MESSAGE_TIP;
        }
        SpannableString titleString = new SpannableString(title);

        // The title goes in as a SpannableString to URLUtils.changeHttpOrTelURLView, which also
        // receives bizType, the message and local ids and !isSelf.
        URLUtils.changeHttpOrTelURLView(presenter,messageText, titleString, presenter.getView().getBizType(), baseMessage.getMessageId(), baseMessage.getLocalId(), !isSelf,false);
        // One of two color resources, chosen by isSelf.
        messageText.setTextColor(itemView.getResources().getColor(isSelf ? 2131099887 : 2131100481));
        AppMethodBeat.o(63924);
    }
}
