/*
 * Shows a tour announcement card whose title, content and optional jump URL come from the "ext"
 * object of the message's JSON content. The first time a message is bound, setData logs an
 * exposure; a tap on the card opens the URL and logs a click.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.main.R;

import ctrip.android.imkit.dependent.ChatH5Util;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtils;
import ctrip.android.kit.widget.IMTextView;

import java.util.HashMap;
import java.util.Map;

public class ChatUserTourAnnounceHolder extends BaseChatNoticeMessageHolder {
    private IMTextView tvTitle, tvContent;

    public ChatUserTourAnnounceHolder(Context context) {
        super(context, R.layout.imkit_chat_item_tour_announce);

        tvTitle = (IMTextView) itemView.findViewById(R.id.announce_title);
        tvContent = (IMTextView) itemView.findViewById(R.id.announce_content);
    }

    /**
     * showAction selects logTrace for the exposure and logCode for the click; either way the group
     * id and session id are sent from the network thread.
     */
    private void logCard(final boolean showAction, final String code) {
        ThreadUtils.runOnNetwork(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("groupid", chatId);
                map.put("sessionid", presenter.getSessionId());
                if (showAction) {
                    IMActionLogUtil.logTrace(code, map);
                } else {
                    IMActionLogUtil.logCode(code, map);
                }
            }
        });
    }

    @Override
    public void setData(final ImkitChatMessage imkitChatMessage, IMMessageContent message) {
        setData(imkitChatMessage, (IMCustomMessage) message);
    }

    public void setData(final ImkitChatMessage imkitChatMessage, final IMCustomMessage m) {
        super.setData(imkitChatMessage, m);
        // The shown state is kept by the view per message, so rebinding a recycled holder does not
        // log the exposure again.
        if (!presenter.getView().isEBKCardMsgShown(imkitChatMessage.getMessageId(), imkitChatMessage.getLocalId())) {
            presenter.getView().markEBKCardMsgShown(imkitChatMessage.getMessageId(), imkitChatMessage.getLocalId());
            logCard(true, "o_implus_reminder");
        }
        JSONObject jsonObj = JSON.parseObject(m.getContent());
        // When the content cannot be parsed, the method returns without touching the title,
        // content or click listener.
        if (jsonObj == null) {
            return;
        }

        final JSONObject ext = jsonObj.getJSONObject("ext");
        String title = jsonObj.getString("title");
        if (ext == null) {
            return;
        }
        // The top-level title is replaced by the ext title, so only ext fields reach the views.
        title = ext.getString("title");
        String rawMsg = ext.getString("content");
        final String jumpUrl = ext.getString("jumpUrl");
        tvContent.setText(rawMsg);
        tvTitle.setText(title);

        if (!TextUtils.isEmpty(jumpUrl)) {
            ffContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatH5Util.openUrl(context, jumpUrl);
                    logCard(false, "c_implus_reminder");
                }
            });
        } else {
            // Clearing the listener stops a recycled holder from opening the URL of a message it
            // showed earlier.
            ffContent.setOnClickListener(null);
        }
    }
}
