/*
 * Shows an article card with an optional title, a description and an image, and opens the
 * article's link on tap. Each setData parses the JSON content, reads ext and fills the views and
 * the fields jumpUrl and sArcId, which the click listener from the constructor reads later.
 * Exposure is logged once per message, using the view's record of shown cards, and each click is
 * logged with the article id; logCard sends both from a network thread.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.text.TextUtils;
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
import ctrip.android.imlib.sdk.utils.ThreadUtils;
import ctrip.android.kit.widget.IMTextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文章卡片
 */
public class ChatUserEBKArticleHolder extends BaseChatUserMessageHolder {

    private View articleLayout;

    private ImageView ivCardImage;

    private IMTextView tvTitle;

    private IMTextView tvContent;

    private JSONObject contentJson;

    private JSONObject extJson;

    /**
     * Values read from ext on the latest bind that had ext; jumpUrl and sArcId are reset to null
     * before each parse.
     */
    private String sTitle;
    private String sDesc;
    private String sImgUrl;
    private String jumpUrl;
    private String sArcId;

    private Context mContext;

    public ChatUserEBKArticleHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        AppMethodBeat.i(64003);
        mContext = context;
        tvTitle = (IMTextView) itemView.findViewById(R.id.ebk_article_title);
        ivCardImage = (ImageView) itemView.findViewById(R.id.ebk_article_img);
        tvContent = (IMTextView) itemView.findViewById(R.id.ebk_article_desc);
        articleLayout = itemView.findViewById(R.id.ebk_article_layout);
        articleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(63960);
                // Opens jumpUrl with a null third argument, then logs the click with the current
                // baseMessage and sArcId.
                ChatH5Util.openUrl(itemView.getContext(), jumpUrl,null);
                logCard(false, "c_implus_article", baseMessage, sArcId);

                AppMethodBeat.o(63960);
            }
        });
        articleLayout.setOnLongClickListener(onPopWindowLongClickListener);
        setupHolderWidth(articleLayout, true);
        AppMethodBeat.o(64003);
    }

    /**
     * showAction true sends a trace without article id, false sends a code that includes
     * articleid. Example: a tap passes false and c_implus_article, so logCode receives msgid,
     * groupid, sessionid and articleid.
     */
    private  void logCard(final boolean showAction, final String code, final ImkitChatMessage imkitChatMessage, final String articleId){
        AppMethodBeat.i(64051);
        // The payload is built inside the runnable, so presenter.getSessionId is read when the
        // task runs, not when logCard is called.
        ThreadUtils.runOnNetwork(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(63985);
                Map<String, Object> map = new HashMap<>();
                map.put("msgid", imkitChatMessage.getMessageId());
                map.put("groupid", imkitChatMessage.getPartnerJId());
                map.put("sessionid", presenter.getSessionId());
                if (!showAction) {
                    map.put("articleid", articleId);
                }
                if (showAction) {
                    IMActionLogUtil.logTrace(code, map);
                } else {
                    IMActionLogUtil.logCode(code, map);
                }
                AppMethodBeat.o(63985);
            }
        });
        AppMethodBeat.o(64051);
    }

    @Override
    protected  List<ChatMessageManager.PopActions> getPopActions() {
        AppMethodBeat.i(64039);
        List<ChatMessageManager.PopActions> popActions = Arrays.asList(ChatMessageManager.PopActions.DELETE);
        AppMethodBeat.o(64039);
        return popActions;
    }

    @Override
    protected  boolean largeWidthHolder() {
        return true;
    }

    @Override
    protected  int contentResId() {
        return isSelf ? R.layout.imkit_chat_item_ebk_article_right : R.layout.imkit_chat_item_ebk_article_left;
    }

    @Override
    public  void setData(ImkitChatMessage baseMessage, IMMessageContent baseMessageContent) {
        AppMethodBeat.i(64058);
        setData(baseMessage, (IMCustomMessage) baseMessageContent);
        AppMethodBeat.o(64058);
    }

    public  void setData(final ImkitChatMessage baseMessage, IMCustomMessage baseMessageContent) {
        AppMethodBeat.i(64033);
        super.setData(baseMessage, baseMessageContent);
        setupHolderWidth(articleLayout, false);

        // Checks the inherited baseMessageContent field rather than the parameter.
        if (this.baseMessageContent == null) {
            AppMethodBeat.o(64033);
            return;
        }
        // Cleared so a failed parse cannot leave an earlier article's link or id for the click
        // handler.
        extJson = null;
        jumpUrl = null;
        sArcId = null;
        try {
            String bodyStr = ((IMCustomMessage) this.baseMessageContent).getContent();
            // An empty body returns before any view is touched.
            if (TextUtils.isEmpty(bodyStr)) {
                AppMethodBeat.o(64033);
                return;
            }
            contentJson = JSON.parseObject(bodyStr);
            if (null == contentJson) {
                AppMethodBeat.o(64033);
                return;
            }
            extJson = contentJson.getJSONObject("ext");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null == extJson) {
            AppMethodBeat.o(64033);
            return;
        }

        // Log the exposure only the first time this card is shown
        if (!presenter.getView().isEBKCardMsgShown(baseMessage.getMessageId(), baseMessage.getLocalId())) {
            presenter.getView().markEBKCardMsgShown(baseMessage.getMessageId(), baseMessage.getLocalId());
            logCard(true, "o_implus_article", baseMessage, null);
        }
        sTitle = extJson.getString("title");
        sDesc = extJson.getString("desc");
        sImgUrl = extJson.getString("avatar");
        jumpUrl = extJson.getString("url");
        sArcId =  extJson.getString("articleId");
        // An empty title hides the title view; a present one is set and made visible again, since
        // an earlier bind may have hidden it.
        if (TextUtils.isEmpty(sTitle)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(sTitle);
            tvTitle.setVisibility(View.VISIBLE);
        }
        // Description and image are set even when their values are null.
        tvContent.setText(sDesc);
        IMImageLoaderUtil.displayCommonImg(sImgUrl, ivCardImage);
        AppMethodBeat.o(64033);
    }
}
