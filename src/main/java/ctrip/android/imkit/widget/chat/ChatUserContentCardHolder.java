/*
 * Shows a shared content post as a card with a cover image, a play badge for video posts and a
 * description, and opens the post's link when tapped. setData parses the message's JSON content,
 * reads the fields from its ext object and stores the link in jumpUrl, which the click listener
 * set up in the constructor reads later. Binding and clicking are both logged through logAction,
 * with different trace codes. When ext is missing the card is blanked and the link stays null.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.main.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.dependent.ChatH5Util;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.utils.IMImageLoaderUtil;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.kit.widget.IMTextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发送内容卡片
 */
public class ChatUserContentCardHolder extends BaseChatUserMessageHolder {

    private View cardLayout;

    private ImageView ivCover;

    private ImageView ivPlay;

    private IMTextView tvDesc;

    private JSONObject contentJson;

    private JSONObject extJson;

    /**
     * Link opened on tap; reset to null on each bind and then set from ext.appUrl, so a tap on a
     * card without ext passes null to ChatH5Util.openUrl.
     */
    private String jumpUrl;

    public ChatUserContentCardHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        AppMethodBeat.i(63784);
        cardLayout = itemView.findViewById(R.id.content_layout);
        ivCover = (ImageView) itemView.findViewById(R.id.card_img);
        ivPlay = (ImageView) itemView.findViewById(R.id.card_video_play);
        tvDesc = (IMTextView) itemView.findViewById(R.id.card_desc);

        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(63758);
                // The click is logged, with showAction false, before the page opens.
                logAction(false);
                ChatH5Util.openUrl(baseContext, jumpUrl);
                AppMethodBeat.o(63758);
            }
        });
        // Long-press opens the pop menu, whose only entry is DELETE.
        cardLayout.setOnLongClickListener(onPopWindowLongClickListener);
        setupHolderWidth(cardLayout, true);
        AppMethodBeat.o(63784);
    }

    /**
     * Builds the payload from the session id, message id, chatId, the fixed channel app and the
     * page's bizType as a string; showAction true picks the exposure code o_implus_productcard,
     * false keeps the click code c_implus_productcard.
     */
    private void logAction(boolean showAction) {
        AppMethodBeat.i(63852);
        Map<String, Object> map = new HashMap<>();
        map.put("sessionid", presenter.getSessionId());
        map.put("messageid", baseMessage.getMessageId());
        map.put("gid", chatId);
        map.put("channel", "app");
        map.put("bizType", String.valueOf(presenter.getView().getBizType()));
        String action = "c_implus_productcard";
        if (showAction) {
            action = "o_implus_productcard";
        }
        IMActionLogUtil.logTrace(action, map);
        AppMethodBeat.o(63852);
    }

    @Override
    protected List<ChatMessageManager.PopActions> getPopActions() {
        AppMethodBeat.i(63830);
        List<ChatMessageManager.PopActions> popActions = Arrays.asList(ChatMessageManager.PopActions.DELETE);
        AppMethodBeat.o(63830);
        return popActions;
    }

    @Override
    protected boolean largeWidthHolder() {
        return true;
    }

    @Override
    protected int contentResId() {
        return isSelf ? R.layout.imkit_chat_item_content_card_right : R.layout.imkit_chat_item_content_card_left;
    }

    @Override
    public void setData(ImkitChatMessage baseMessage, IMMessageContent baseMessageContent) {
        AppMethodBeat.i(63856);
        setData(baseMessage, (IMCustomMessage) baseMessageContent);
        AppMethodBeat.o(63856);
    }

    public void setData(final ImkitChatMessage baseMessage, IMCustomMessage baseMessageContent) {
        AppMethodBeat.i(63823);
        super.setData(baseMessage, baseMessageContent);
        setupHolderWidth(cardLayout, false);

        if (baseMessageContent == null) {
            AppMethodBeat.o(63823);
            return;
        }

        // Cleared before parsing so a failed parse cannot leave an earlier message's link or JSON
        // behind.
        contentJson = null;
        extJson = null;
        jumpUrl = null;
        try {
            String bodyStr = baseMessageContent.getContent();
            // Any failure here, including a body that parses to null and makes getJSONObject
            // throw, is printed by the catch and leaves extJson null.
            contentJson = JSON.parseObject(bodyStr);
            extJson = contentJson.getJSONObject("ext");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without ext the image, badge and text are cleared so the card shows nothing of an
        // earlier message.
        if (extJson == null) {
            ivCover.setImageDrawable(null);
            ivPlay.setVisibility(View.GONE);
            tvDesc.setText(null);
            AppMethodBeat.o(63823);
            return;
        }

        // Exposure is logged on every bind that has an ext object, with showAction true.
        logAction(true);

        String cover = extJson.getString("avatar");
        String desc = extJson.getString("desc");
        String url = extJson.getString("appUrl");
        String postType = extJson.getString("type");
        // Only a type equal to video, ignoring case, shows the play badge; other values hide it.
        boolean isVideo = StringUtil.equalsIgnoreCase("video", postType);

        this.jumpUrl = url;

        IMImageLoaderUtil.displayCommonImg(cover, ivCover);
        ivPlay.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        tvDesc.setText(desc);
        AppMethodBeat.o(63823);
    }

}
