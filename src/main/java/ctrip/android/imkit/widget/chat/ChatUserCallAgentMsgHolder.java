/*
 * Binds a custom chat message whose JSON content carries an ext.voipInfo object into a card with a
 * heading, a description and at most one button that places a VoIP call to an agent. The
 * constructor looks up the views once. Each setData clears them, parses the content into
 * contentJson and extJson, then fills the heading from ext.title and the description and button
 * from ext.voipInfo. The button is built as a one-entry client action list and handed to
 * ChatUserSelfCardBtnsView together with the parsed JSON. The long-press menu offers only DELETE.
 */
package ctrip.android.imkit.widget.chat;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.main.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.dependent.ChatVoIPManager;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.utils.IMViewUtil;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.widget.ChatUserSelfCardBtnsView;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.kit.widget.IMTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Card for calling an agent; its button starts a VoIP call to the agent.
 */
public class ChatUserCallAgentMsgHolder extends BaseChatUserMessageHolder {

    private View vContent;
    private IMTextView tvTitle;
    private IMTextView tvDesc;
    private ChatUserSelfCardBtnsView tvActions;
    /**
     * Parsed message content and its ext object from the latest bind; both are reset to null
     * before each parse and are passed on to the button model.
     */
    private JSONObject contentJson;
    private JSONObject extJson;
    private IMCustomMessage messageContent;

    public ChatUserCallAgentMsgHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        AppMethodBeat.i(63675);
        vContent = itemView.findViewById(R.id.call_agent_layout);
        tvTitle = (IMTextView) itemView.findViewById(R.id.call_agent_title);
        tvDesc = (IMTextView) itemView.findViewById(R.id.call_agent_desc);
        tvActions = (ChatUserSelfCardBtnsView) itemView.findViewById(R.id.call_agent_actions);
        setupHolderWidth(vContent, true);
        AppMethodBeat.o(63675);
    }

    @Override
    protected List<ChatMessageManager.PopActions> getPopActions() {
        AppMethodBeat.i(63731);
        // Arrays.asList returns a fixed-size list, so callers cannot add entries to it.
        List<ChatMessageManager.PopActions> popActions = Arrays.asList(ChatMessageManager.PopActions.DELETE);
        AppMethodBeat.o(63731);
        return popActions;
    }

    @Override
    protected boolean largeWidthHolder() {
        return true;
    }

    @Override
    protected int contentResId() {
        // Self messages use the right-aligned layout, others the left-aligned one.
        return isSelf ? R.layout.imkit_chat_item_call_agent_right : R.layout.imkit_chat_item_call_agent_left;
    }

    @Override
    public void setData(ImkitChatMessage baseMessage, IMMessageContent baseMessageContent) {
        AppMethodBeat.i(63744);
        // The cast expects IMCustomMessage content for every message routed to this holder; any
        // other content type throws ClassCastException here.
        setData(baseMessage, (IMCustomMessage) baseMessageContent);
        AppMethodBeat.o(63744);
    }

    public void setData(final ImkitChatMessage baseMessage, IMCustomMessage baseMessageContent) {
        AppMethodBeat.i(63727);
        super.setData(baseMessage, baseMessageContent);

        setupHolderWidth(vContent, false);

        messageContent = baseMessageContent;

        if (messageContent == null) {
            AppMethodBeat.o(63727);
            return;
        }
        // Any exception while reading or parsing the content is printed and swallowed. Binding
        // then depends only on extJson. The card is cleared first, so content without
        // ext.voipInfo shows no text or button of an earlier message.
        contentJson = null;
        extJson = null;
        IMViewUtil.setText(tvTitle, null, false);
        IMViewUtil.setText(tvDesc, null, true);
        tvActions.setVisibility(View.GONE);
        try {
            String voipInfoStr = messageContent.getContent();
            if (TextUtils.isEmpty(voipInfoStr)) {
                AppMethodBeat.o(63727);
                return;
            }
            contentJson = JSON.parseObject(voipInfoStr);
            if (contentJson == null) {
                AppMethodBeat.o(63727);
                return;
            }
            extJson = contentJson.getJSONObject("ext");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (extJson == null) {
            AppMethodBeat.o(63727);
            return;
        }

        // Without an ext.voipInfo object the card stays cleared.
        JSONObject voipInfo = extJson.getJSONObject("voipInfo");
        if (voipInfo == null) {
            AppMethodBeat.o(63727);
            return;
        }

        // desc fills the description, title labels the call button and opNo is passed to the VoIP
        // call, while the card heading comes from ext.title one level up. Example:
        // {"ext":{"title":"Support","voipInfo":{"title":"Call","desc":"Tap to
        // talk","opNo":"100"}}} shows heading Support, text Tap to talk and a Call button that
        // dials with opNo 100.
        String desc = voipInfo.getString("desc");
        final String title = voipInfo.getString("title");
        final String opNo = voipInfo.getString("opNo");

        String topTitle = extJson.getString("title");

        IMViewUtil.setText(tvTitle, topTitle, false);
        IMViewUtil.setText(tvDesc, desc, true);

        // No button label means no button: the action row stays hidden.
        if (TextUtils.isEmpty(title)) {
            tvActions.setVisibility(View.GONE);
        } else {
            // The model bundles the message, its content and both JSON objects so the button row
            // has the whole context; msgAction copies the top-level action field of the content.
            ChatUserSelfCardBtnsView.SelfBTNModel model = new ChatUserSelfCardBtnsView.SelfBTNModel();
            model.baseMessage = baseMessage;
            model.baseMessageContent = baseMessageContent;
            model.contentJson = contentJson;
            model.extJson = extJson;
            model.msgId = baseMessage.getMessageId();

            model.msgAction = contentJson.getString("action");

            // Exactly one client action is added, the call button.
            model.clientActions = new ArrayList<>();
            ChatUserSelfCardBtnsView.ClientBtn cliBtn = new ChatUserSelfCardBtnsView.ClientBtn();
            cliBtn.actionTitle = title;
            cliBtn.clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(63653);
                    // The clicked view's context is cast to Activity; the call gets the captured
                    // opNo, the current page id, the holder's userAvatar and userNick, and the
                    // session id.
                    Activity activity = (Activity) v.getContext();
                    ChatVoIPManager.callAgentBuVoIP(activity, opNo, presenter.getView().getPageId(), userAvatar, userNick, presenter.getSessionId());
                    AppMethodBeat.o(63653);
                }
            };
            model.clientActions.add(cliBtn);
            // The row is laid out against getSmallContentWidth, not the large holder width.
            tvActions.initViewFromCBZ45(presenter, model, getSmallContentWidth());
        }
        AppMethodBeat.o(63727);
    }
}
