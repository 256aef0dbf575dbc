/*
 * Parses one robot answer's ext into the fields its chat row reads, and afterwards keeps two
 * pieces of per-row state: a set of disabled button codes and the newMsg flag of ChatFaqImp.
 * parseQAJson is the entry point. It hands answer, decorates and buttons to
 * ChatQADecorate.decorate for the drawn parts, collects the question list, c2b actions and
 * disabled codes, then copies scalar fields that default to empty, zero or false when absent,
 * except aiFromCtrip, which defaults to true. The ChatFaqImp methods expose qasList, faqTitle and
 * the page size, as ChatQAFakeModel does for its own list. doAIAction serves a tapped button by
 * handing its command to the presenter's view.
 */
package ctrip.android.imkit.viewmodel;

import android.text.Spannable;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imkit.widget.chat.qa.QAType;
import ctrip.android.imlib.sdk.implus.ai.AIQModel;
import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * A robot answer as its row shows it, read from the answer message's ext:
 * {"answer", "decorates": [{"type", "text", "number", "attrs": {"src"}}], "buttons": [{"title", "url",
 * "type", "cmd": {"title", "content", "cmd"}}], "question": {"title", "questionList": [{"questionId",
 * "questionStr", "label"} or text]}, "guessType" ("faq" for a paged FAQ), "qNumberControl": {"faq"},
 * "aiToken", "sesseionid", "answerOrd", "like_status", "disableBtn": [code], "extendContent",
 * "extendBtnText", "extendUrl", "aiAgentSource", "aiFromCtrip", "leisure", "swithHumanAgent",
 * "showOrderButton", "needChooseOrder", "relQid", "hasWaitingActions", "hasRecommendation",
 * "recRequest" ({"url"} as text), "c2bActions": [{"name", "action", "other"}]}.
 */
public class ChatQAMessageModel implements ChatFaqImp {
    /**
     * The default page size; parseQAJson replaces it when qNumberControl.faq is positive.
     */
    private static final int FAQ_COUNT_PER_PAGE = 5;

    /**
     * One drawn part. Its type decides which fields matter: TEXT uses partAnswer and the paragraph
     * fields, IMAGE uses answerUrl, and BTN uses partAnswer as the title plus answerUrl, btnType
     * and btnQaCMD.
     */
    public static class Answer {
        public ChatQADecorate.DCType type;
        public Spannable partAnswer;
        public String answerUrl;
        public ChatQADecorate.QaCMD btnQaCMD;
        public String btnType;
        public boolean firstInParagraph;
        public boolean needIcon;
        /**
         * Counts text parts only, starting at 0 for each answer.
         */
        public int partIndex;
        public boolean isItemParagraph;
        /**
         * The number from a "1." line or from a decorate's number; -1 for a bullet.
         */
        public int paragraphIndex;
        public ChatQADecorate.ItemType paragraphType;
    }

    public static class C2BAction {
        public String name;
        public String action;
        public String other;
    }

    public List<Answer> wholeAnswers = new ArrayList<>();
    public List<AIQModel> qasList = new ArrayList<>();
    public List<C2BAction> c2bActions = new ArrayList<>();
    public List<String> imagesUrl = new ArrayList<>();
    /**
     * Kept equal to imagesUrl.size() only when URLs are added through addImageUrl.
     */
    public int imageCount;
    public String originAnswer;
    public String qasTitle;
    public String faqTitle;
    /**
     * Replaced at parse time by QAType.fromCode of guessType, which is "" when that key is
     * missing.
     */
    public QAType qType = QAType.QA_RELATED;
    public int likeStatus;
    public String extendContent;
    public String extendBtnText;
    public String extendUrl;
    public String aiAgentSource;
    public boolean aiFromCtrip;
    public boolean isLeisure;
    public boolean showAgentTransferButton;
    public boolean showOrderButton;
    public boolean needChooseOrder;
    public String relQid;
    public boolean hasWaitingActions;
    public boolean hasRecommendation;
    public String recUrl;
    public String recParam;
    public String msgSessionId;
    public int answerOrd;
    public int faqCountPerPage = FAQ_COUNT_PER_PAGE;
    private String aiToken;
    /**
     * Filled from disableBtn and by addToDisableBtn; as a set, it collapses duplicate codes.
     */
    private final Set<String> disabledBtns = new HashSet<>();
    private boolean newMsg = true;

    /**
     * The answer in ext, or null without ext. sessionId is used when ext names none.
     */
    public static ChatQAMessageModel parseQAJson(IMMessage message, ChatDetailContact.IPresenter presenter, String sessionId, JSONObject ext) {
        // Only a null ext gives null; an empty ext gives a model with empty lists and default
        // flags.
        if (ext == null) {
            return null;
        }
        ChatQAMessageModel model = new ChatQAMessageModel();
        model.originAnswer = ext.optString("answer");
        // Both sources are passed, but the answer text is used only when decorates is missing or
        // empty.
        model.wholeAnswers = ChatQADecorate.decorate(model.originAnswer, ext.optJSONArray("decorates"), ext.optJSONArray("buttons"));
        model.qType = QAType.fromCode(ext.optString("guessType"));
        JSONObject question = ext.optJSONObject("question");
        if (question != null) {
            model.qasTitle = question.optString("title");
            JSONArray qas = question.optJSONArray("questionList");
            // Falls back to the "questions" key when questionList is missing or empty.
            if (qas == null || qas.length() == 0) {
                qas = question.optJSONArray("questions");
            }
            for (int i = 0; qas != null && i < qas.length(); i++) {
                JSONObject q = qas.optJSONObject(i);
                AIQModel item = new AIQModel();
                if (q != null) {
                    item.questionId = q.optString("questionId");
                    item.questionStr = q.optString("questionStr");
                    item.label = q.optString("label");
                } else {
                    // optJSONObject returns null for a non-object entry, so a plain string entry
                    // becomes the question text with no id or label.
                    item.questionStr = qas.optString(i);
                }
                // Entries with empty question text are dropped, whichever form they came in.
                if (!TextUtils.isEmpty(item.questionStr)) {
                    model.qasList.add(item);
                }
            }
        }
        // After parsing, faqTitle always equals qasTitle, and both stay null when ext has no
        // question object.
        model.faqTitle = model.qasTitle;
        JSONObject numberControl = ext.optJSONObject("qNumberControl");
        // A value of 3 gives pages of 3; a missing, zero or negative value keeps 5.
        if (numberControl != null && numberControl.optInt("faq") > 0) {
            model.faqCountPerPage = numberControl.optInt("faq");
        }
        JSONArray c2b = ext.optJSONArray("c2bActions");
        if (c2b != null) {
            for (int i = 0; i < c2b.length(); i++) {
                JSONObject a = c2b.optJSONObject(i);
                // Entries without an action are dropped.
                if (a == null || TextUtils.isEmpty(a.optString("action"))) {
                    continue;
                }
                C2BAction action = new C2BAction();
                action.name = a.optString("name");
                action.action = a.optString("action");
                action.other = a.optString("other");
                model.c2bActions.add(action);
            }
        }
        JSONArray disabled = ext.optJSONArray("disableBtn");
        if (disabled != null) {
            for (int i = 0; i < disabled.length(); i++) {
                // Codes are stored as text, so a numeric code 2 is stored as "2", and
                // isBtnDisabled must be asked with that text.
                model.disabledBtns.add(disabled.optString(i));
            }
        }
        model.aiToken = ext.optString("aiToken");
        // A missing or empty session id in ext falls back to the sessionId argument.
        model.msgSessionId = TextUtils.isEmpty(ext.optString("sesseionid")) ? sessionId : ext.optString("sesseionid");
        model.answerOrd = ext.optInt("answerOrd");
        model.likeStatus = ext.optInt("like_status");
        model.extendContent = ext.optString("extendContent");
        model.extendBtnText = ext.optString("extendBtnText");
        model.extendUrl = ext.optString("extendUrl");
        model.aiAgentSource = ext.optString("aiAgentSource");
        // Defaults to true when the key is absent, unlike the other flags.
        model.aiFromCtrip = ext.optBoolean("aiFromCtrip", true);
        model.isLeisure = ext.optBoolean("leisure");
        model.showAgentTransferButton = ext.optBoolean("swithHumanAgent");
        model.showOrderButton = ext.optBoolean("showOrderButton");
        model.needChooseOrder = ext.optBoolean("needChooseOrder");
        model.relQid = ext.optString("relQid");
        model.hasWaitingActions = ext.optBoolean("hasWaitingActions");
        model.hasRecommendation = ext.optBoolean("hasRecommendation");
        // recRequest is JSON held as text: {"url":"x"} gives recUrl "x". recParam keeps the whole
        // text even when parsing fails, and recUrl then stays null.
        String recRequest = ext.optString("recRequest");
        if (!TextUtils.isEmpty(recRequest)) {
            try {
                model.recUrl = new JSONObject(recRequest).optString("url");
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
            model.recParam = recRequest;
        }
        return model;
    }

    /**
     * Runs the robot command of an answer button (its content or, without one, the button's url).
     */
    public static void doAIAction(ChatDetailContact.IPresenter presenter, ChatQADecorate.QaCMD cmd, String url, String sessionId, String messageId, int answerOrd) {
        // Does nothing when the presenter, the command or its aiCmd is null.
        if (presenter == null || cmd == null || cmd.aiCmd == null) {
            return;
        }
        // The command's content is preferred; the button's URL is sent only when the content is
        // empty.
        String content = TextUtils.isEmpty(cmd.content) ? url : cmd.content;
        presenter.getView().callAIByNotDBMsg(messageId, cmd.title, content, cmd.aiCmd, null);
    }

    public String getAIToken() {
        return aiToken;
    }

    public void addImageUrl(String url) {
        imagesUrl.add(url);
        // Refreshed after each add, so the count matches the list.
        imageCount = imagesUrl.size();
    }

    public void addToDisableBtn(String code) {
        disabledBtns.add(code);
    }

    /**
     * An exact, case-sensitive lookup in the set.
     */
    public boolean isBtnDisabled(String code) {
        return disabledBtns.contains(code);
    }

    @Override
    public List<AIQModel> getFaqList() {
        return qasList;
    }

    @Override
    public String getFaqTitle() {
        return faqTitle;
    }

    @Override
    public int getFaqCountPerPage() {
        return faqCountPerPage;
    }

    @Override
    public boolean isNewMsg() {
        return newMsg;
    }

    @Override
    public void setNesMsg(boolean newMsg) {
        this.newMsg = newMsg;
    }
}
