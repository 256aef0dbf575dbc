/*
 * Renders a real-time FAQ card in tour chats and routes a tapped question to the event bus as a
 * common-FAQ question. getQaModel passes the base class's request to parseQaModel, which also
 * stores the result in the qaModel field. setData reads that field after super.setData to fill in
 * the answer title. Parsed models are cached by local message id in a static map that all
 * instances share until clearCacheModels drops it.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.main.R;

import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.viewmodel.ChatFaqImp;
import ctrip.android.imkit.viewmodel.ChatQAFakeModel;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.AIChatQuestionEvent;
import ctrip.android.imlib.sdk.implus.AIMsgModel;
import ctrip.android.imlib.sdk.implus.ai.AIQModel;
import ctrip.android.imlib.sdk.manager.EventBusManager;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.kit.widget.IMTextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Class
 * Description : 实时FAQ Holder
 **/

public class ChatUserTourQAHolder extends ChatBaseRealFAQHolder {

    public ChatUserTourQAHolder(Context context, boolean self) {
        super(context, self);
        this.context = context;
        qaAnswer = (IMTextView) itemView.findViewById(R.id.chat_qa_answer);
    }

    private ChatQAFakeModel qaModel;
    private IMCustomMessage messageContent;
    private String messageTitle;
    /**
     * The cache is keyed by local id and is static, so a model built for one message is reused by
     * any holder that later binds the same message.
     */
    private static Map<String, ChatQAFakeModel> cacheModel;
    private Context context;

    private IMTextView qaAnswer;

    /**
     * Setting the map to null as well makes the next parse create a new map.
     */
    public static void clearCacheModels() {
        if (cacheModel != null) {
            cacheModel.clear();
            cacheModel = null;
        }
    }

    @Override
    protected int contentResId() {
        return isSelf ? R.layout.imkit_chat_item_qa_tour_right : R.layout.imkit_chat_item_qa_tour_left;
    }

    @Override
    protected List<ChatMessageManager.PopActions> getPopActions() {
        return Arrays.asList(ChatMessageManager.PopActions.DELETE);
    }


    /**
     * Left empty, so this holder records no FAQ exposure or click logs.
     */
    @Override
    protected void logFAQ(boolean hasMore, ImkitChatMessage imkitChatMessage, List<AIMsgModel> bAIQModels, AIQModel faqModel, int faqPosition, int firstNum, int questionNum) {
    }

    @Override
    protected void sendQaQuestion(AIMsgModel question) {
        EventBusManager.post(new AIChatQuestionEvent(question, AIChatQuestionEvent.QSource.COM_FAQ));
    }

    @Override
    protected ChatFaqImp getQaModel(ImkitChatMessage item, IMCustomMessage messageContent) {
        return parseQaModel(item, messageContent);
    }

    @Override
    public void setData(final ImkitChatMessage imkitChatMessage, IMMessageContent message) {
        setData(imkitChatMessage, (IMCustomMessage) message);
    }


    protected ChatQAFakeModel parseQaModel(ImkitChatMessage imkitChatMessage, final IMCustomMessage m) {
        // Resetting first keeps a recycled holder from carrying the previous message's model into
        // this binding.
        qaModel = null;
        messageContent = m;

        if (m == null) {
            return null;
        }

        JSONObject jsonObj = JSON.parseObject(m.getContent());
        if (jsonObj == null) {
            // Unparsable content hides both the question list and its title; the answer text is
            // left untouched.
            qaView.setVisibility(View.GONE);
            guessTitle.setVisibility(View.GONE);
            return null;
        }

        messageTitle = jsonObj.getString("title");

        if (cacheModel != null
                && cacheModel.containsKey(imkitChatMessage.getLocalId())) {
            // A cached entry that maps to null still leads to a fresh parse below, because qaModel
            // stays null.
            qaModel = cacheModel.get(imkitChatMessage.getLocalId());
            LogUtil.d("refreshChatRecyclerViewAdapter_ChatUserQAMessageHolder", "hasCache, msgId = " + imkitChatMessage.getMessageId());
        }

        if (qaModel == null) {
            qaModel = ChatQAFakeModel.parseTourJson(context, jsonObj.getJSONObject("ext"));
            if (qaModel != null && TextUtils.isEmpty(qaModel.title)) {
                // An empty parsed title is replaced by the view's custom FAQ title before the
                // model is cached.
                qaModel.title = presenter.getView().getCustomAIFakeFAQTitle();
            }
            LogUtil.d("refreshChatRecyclerViewAdapter_ChatUserQAMessageHolder", "parseModel, msgId = " + imkitChatMessage.getMessageId());
            if (cacheModel == null) {
                cacheModel = new HashMap<>();
            }
            cacheModel.put(imkitChatMessage.getLocalId(), qaModel);
        } else {
            // 有问题的消息必须不是最新消息
            qaModel.setNesMsg(false);
        }

        // With no model, the card falls back to showing the message's top-level title as the
        // answer text.
        if (qaModel == null) {
            qaView.setVisibility(View.GONE);
            qaAnswer.setText(messageTitle);
        }

        return qaModel;
    }

    @Override
    public void setData(final ImkitChatMessage imkitChatMessage, final IMCustomMessage m) {
        super.setData(imkitChatMessage, m);

        // A null model means parsing failed, and the fallback set in parseQaModel stays on screen.
        if (qaModel == null) {
            return;
        }

        if (TextUtils.isEmpty(qaModel.title)) {
            qaAnswer.setVisibility(View.GONE);
        } else {
            // The flag records that the answer area has content, which adjustAnswerAndFaqBgLayout
            // can use when laying out the backgrounds.
            answerLayoutHasContent = true;
            qaAnswer.setVisibility(View.VISIBLE);
            qaAnswer.setText(qaModel.title);
            qaAnswer.setMaxWidth(getLargeHolderWidth() - holderPadding);
        }


        // The question list is built before the background layout is adjusted, so the adjustment
        // sees the final content.
        processQuestionList();

        adjustAnswerAndFaqBgLayout();
    }
}
