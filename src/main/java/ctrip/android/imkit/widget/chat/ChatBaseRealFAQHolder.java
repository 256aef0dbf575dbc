package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.app.main.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import ctrip.android.imkit.viewmodel.ChatFaqImp;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.widget.ChatUserSelfCardBtnsView;
import ctrip.android.imkit.widget.chat.qa.ChatQaView;
import ctrip.android.imlib.sdk.implus.AIMsgModel;
import ctrip.android.imlib.sdk.implus.ai.AIQModel;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.kit.widget.IMTextView;

/**
 * A robot answer row with a question list (FAQ) below the answer. The subclass reads the list
 * model from the message (getQaModel) and sends a picked question (sendQaQuestion); this class
 * shows the list, pages it and reports picks.
 */
public abstract class ChatBaseRealFAQHolder extends BaseChatUserMessageHolder {
    protected ChatQaView qaView;
    protected IMTextView guessTitle;
    /** Set by the subclass when the answer part above the list shows something. */
    protected boolean answerLayoutHasContent;
    protected ChatFaqImp faqModel;
    /** Set by the subclass when the question list part shows something. */
    protected boolean faqLayoutHasContent;
    /** The answer is plain text only (no pictures, buttons or extra parts). */
    protected boolean onlyTextAnswerContent;
    /** The AI session of the chat when the row was bound. */
    protected String mMsgSessionId;
    protected int bizType;
    protected View agentAction;
    protected View agentDivider;
    protected View orderAction;
    protected View orderDivider;
    protected View menuLayout;
    protected ChatUserSelfCardBtnsView llActionBtns;

    public ChatBaseRealFAQHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        qaView = itemView.findViewById(R.id.chat_qa_view);
        guessTitle = itemView.findViewById(R.id.chat_qa_guess_title);
        agentAction = itemView.findViewById(R.id.chat_qa_agent_action);
        agentDivider = itemView.findViewById(R.id.chat_qa_agent_divider);
        orderAction = itemView.findViewById(R.id.chat_qa_order_action);
        orderDivider = itemView.findViewById(R.id.chat_qa_order_divider);
        menuLayout = itemView.findViewById(R.id.chat_qa_menu);
        llActionBtns = itemView.findViewById(R.id.chat_qa_action_btns);
        if (qaView != null) {
            qaView.init();
            qaView.setOnItemClickedListener(new ChatQaView.OnItemClickedListener() {
                @Override
                public void onItemClickedListener(AIQModel item, int index, int currentShowCount) {
                    onQuestionClicked(item, index, currentShowCount);
                }
            });
        }
    }

    protected abstract ChatFaqImp getQaModel(ImkitChatMessage message, IMCustomMessage content);

    protected abstract void sendQaQuestion(AIMsgModel question);

    /**
     * Logs the pick of faqModel (faqPosition in the page of questionNum shown, firstNum the
     * position of the page's first question); hasMore: the list has more than one page.
     */
    protected void logFAQ(boolean hasMore, ImkitChatMessage message, List<AIMsgModel> questions,
                          AIQModel faqModel, int faqPosition, int firstNum, int questionNum) {
        Map<String, Object> data = new HashMap<>();
        data.put("gid", chatId);
        data.put("bizType", bizType);
        data.put("sessionid", mMsgSessionId);
        data.put("messageid", message != null ? message.getMessageId() : null);
        data.put("questionid", faqModel != null ? faqModel.questionId : null);
        data.put("position", firstNum + faqPosition);
        data.put("count", questionNum);
        data.put("hasmore", hasMore);
        IMActionLogUtil.logTrace("c_implus_faq_click", data);
    }

    /**
     * Registers a button of the row that may be tapped once, under its code; nothing by default.
     */
    protected void markAsBtnOnlyClickOnce(String code, View view, boolean changeColor, View.OnClickListener disableListener) {
    }

    /** The list is the answer's FAQ (paged and refreshable) rather than related questions. */
    protected boolean isQTypeFAQ() {
        return false;
    }

    /**
     * The chat session ended: questions of this row can no longer be asked.
     */
    protected void onSessionInvalid(ImkitChatMessage message, IMMessageContent content) {
        if (qaView != null) {
            qaView.setVisibility(View.GONE);
        }
        if (guessTitle != null) {
            guessTitle.setVisibility(View.GONE);
        }
        adjustAnswerAndFaqBgLayout();
    }

    /** The row leaves the list for good. */
    public void onReleaseHolder() {
    }

    public void setData(ImkitChatMessage message, IMCustomMessage content) {
        if (presenter != null) {
            mMsgSessionId = presenter.getSessionId();
            bizType = presenter.getView() != null ? presenter.getView().getBizType() : 0;
        }
        onlyTextAnswerContent = true;
        faqLayoutHasContent = false;
        super.setData(message, content);
        answerLayoutHasContent = false;
        faqModel = getQaModel(message, content);
    }

    /**
     * Shows the model's questions (and their heading), or hides the list when there are none.
     */
    protected void processQuestionList() {
        List<AIQModel> questions = faqModel != null ? faqModel.getFaqList() : null;
        if (qaView == null) {
            return;
        }
        faqLayoutHasContent = questions != null && !questions.isEmpty();
        if (!faqLayoutHasContent) {
            qaView.setVisibility(View.GONE);
            if (guessTitle != null) {
                guessTitle.setVisibility(View.GONE);
            }
            return;
        }
        if (guessTitle != null) {
            String title = faqModel.getFaqTitle();
            guessTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            guessTitle.setText(title);
        }
        qaView.setVisibility(View.VISIBLE);
        boolean initShowMore = faqModel.isNewMsg();
        qaView.setQaData(questions, initShowMore, faqModel.getFaqCountPerPage(),
                initShowMore ? 0 : qaView.getCurrentPageIndex(), false, isQTypeFAQ());
    }

    /**
     * Spaces the question list from the answer only when both show.
     */
    protected void adjustAnswerAndFaqBgLayout() {
        if (qaView == null) {
            return;
        }
        boolean listShown = faqLayoutHasContent && qaView.getVisibility() == View.VISIBLE;
        int top = answerLayoutHasContent && listShown ? holderPadding / 2 : 0;
        View first = guessTitle != null && guessTitle.getVisibility() == View.VISIBLE ? guessTitle : qaView;
        first.setPadding(first.getPaddingLeft(), top, first.getPaddingRight(), first.getPaddingBottom());
    }

    private void onQuestionClicked(AIQModel item, int index, int currentShowCount) {
        if (item == null) {
            return;
        }
        AIMsgModel question = toMsgModel(item);
        sendQaQuestion(question);

        List<AIQModel> shown = qaView.getRealSetData();
        List<AIMsgModel> shownQuestions = new ArrayList<>();
        if (shown != null) {
            for (AIQModel q : shown) {
                shownQuestions.add(toMsgModel(q));
            }
        }
        List<AIQModel> all = faqModel != null ? faqModel.getFaqList() : null;
        int perPage = faqModel != null ? faqModel.getFaqCountPerPage() : currentShowCount;
        boolean hasMore = all != null && perPage > 0 && all.size() > perPage;
        int firstNum = qaView.getCurrentPageIndex() * Math.max(perPage, 0);
        logFAQ(hasMore, baseMessage, shownQuestions, item, index, firstNum, currentShowCount);
    }

    private static AIMsgModel toMsgModel(AIQModel q) {
        AIMsgModel model = new AIMsgModel();
        model.questionKey = q.questionId;
        model.questionValue = q.questionStr;
        model.msgScene = AIMsgModel.MsgScene.FAQ.getScene();
        model.specialNoneKeyQ = TextUtils.isEmpty(q.questionId);
        return model;
    }
}
