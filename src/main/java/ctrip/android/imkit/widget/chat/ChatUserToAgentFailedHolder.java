/*
 * Shows a system notice about the outcome of a transfer to a human agent. The text comes from the
 * "title" field of the message's ext JSON, and the message title is used when that JSON or field
 * is missing. When a "highlight" substring is found in the title, it becomes a clickable span.
 * What a click does depends on the message's action code: it can post a to-agent event, open
 * service settings, or post a change-agent event.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.ActionEBKSettingEvent;
import ctrip.android.imkit.viewmodel.events.ActionIMChangeAgentEvent;
import ctrip.android.imkit.viewmodel.events.IMKitToAgentEvent;
import ctrip.android.imkit.widget.ChatClickableSpan;
import ctrip.android.imlib.sdk.manager.EventBusManager;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 转人工回调
 */
public class ChatUserToAgentFailedHolder extends BaseChatNoticeMessageHolder {

    public ChatUserToAgentFailedHolder(Context context) {
        super(context);
    }

    @Override
    public void setData(final ImkitChatMessage imkitChatMessage, IMMessageContent message) {
        setData(imkitChatMessage, (IMCustomSysMessage) message);
    }

    public void setData(final ImkitChatMessage imkitChatMessage, final IMCustomSysMessage systemMessage) {
        super.setData(imkitChatMessage, systemMessage);
        String ext = systemMessage.getExt();
        JSONObject extObj = null;
        // Parse errors are only printed; extObj stays null and the code falls back to the plain
        // title.
        try {
            extObj = JSON.parseObject(ext);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (extObj == null) {
            tvMessage.setText(systemMessage.getTitle());
            return;
        }

        String title = extObj.getString("title");
        if (TextUtils.isEmpty(title)) {
            tvMessage.setText(systemMessage.getTitle());
            return;
        }
        final String action = systemMessage.getAction();
        String highlight = extObj.getString("highlight");
        SpannableString s = new SpannableString(title);
        // Only the first occurrence is linked: for the title "Agent busy, continue waiting" and
        // the highlight "continue", indexOf gives 12 and the span covers 12 to 20.
        if (!TextUtils.isEmpty(highlight) && title.contains(highlight)) {
            int index = title.indexOf(highlight);
            // The reason is read once, when the span is built, and the click handlers capture it
            // for their events and logging.
            final String reason = extObj.getString("agentReason");
            ChatClickableSpan span = new ChatClickableSpan(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Action codes are compared ignoring case; a code that matches none of the
                    // three branches makes the click do nothing.
                    if (StringUtil.equalsIgnoreCase(action, "NBZ48")) {
                        // 转人工点击继续咨询
                        if (imkitChatMessage.currentHolderStatus != -1) {
                            imkitChatMessage.currentHolderStatus = -1;
                            EventBusManager.post(new IMKitToAgentEvent(reason, imkitChatMessage));
                        }
                        Map<String, Object> map = new HashMap<>();
                        map.put("biztype", String.valueOf(presenter.getView().getBizType()));
                        map.put("sessionid", presenter.getSessionId());
                        map.put("messsageid", imkitChatMessage.getMessageId());
                        map.put("reasonid", reason);
                        IMActionLogUtil.logCode("c_implus_systemaction", map);

                    } else if (StringUtil.equalsIgnoreCase(action, "NBZ56")) {
                        // 跳转到EBK服务设置 系统提示链接
                        EventBusManager.post(new ActionEBKSettingEvent(chatId, ActionEBKSettingEvent.Action.PAGE_OPEN));
                    } else if (StringUtil.equalsIgnoreCase(action, "NBZ60")) {
                        // The same -1 guard keeps the change-agent event from being posted twice
                        // for one message.
                        if (imkitChatMessage.currentHolderStatus != -1) {
                            imkitChatMessage.currentHolderStatus = -1;

                            ActionIMChangeAgentEvent event = new ActionIMChangeAgentEvent(true);
                            event.failedReason = reason;
                            event.imkitChatMessage = imkitChatMessage;
                            EventBusManager.post(event);
                        }
                    }
                }
            });
            s.setSpan(span, index, index + highlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvMessage.setText(s);
        // Without this movement method the ClickableSpan would not receive touches and the
        // highlight would not respond.
        tvMessage.setMovementMethod(LinkTextViewMovementMethod.getInstance());
    }

}
