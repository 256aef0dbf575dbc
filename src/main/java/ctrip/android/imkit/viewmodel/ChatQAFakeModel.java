package ctrip.android.imkit.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.imlib.sdk.implus.ai.AIQModel;

/**
 * A locally made FAQ card (no robot answer behind it): a title and a list of questions, as a tour
 * supplier's chat sends them in a custom message's ext:
 * {"title": ..., "faqTitle": ..., "questionList": [{"questionId", "questionStr", "label"}]}.
 */
public class ChatQAFakeModel implements ChatFaqImp {
    private static final int COUNT_PER_PAGE = 5;

    public String title;
    public String faqTitle;
    public List<AIQModel> questions = new ArrayList<>();
    private boolean newMsg = true;

    /**
     * The model of ext, or null when ext holds no question.
     */
    public static ChatQAFakeModel parseTourJson(Context context, JSONObject ext) {
        if (ext == null) {
            return null;
        }
        JSONArray list = ext.getJSONArray("questionList");
        if (list == null || list.isEmpty()) {
            return null;
        }
        ChatQAFakeModel model = new ChatQAFakeModel();
        model.title = ext.getString("title");
        model.faqTitle = ext.getString("faqTitle");
        for (int i = 0; i < list.size(); i++) {
            JSONObject q = list.getJSONObject(i);
            if (q == null || TextUtils.isEmpty(q.getString("questionStr"))) {
                continue;
            }
            AIQModel item = new AIQModel();
            item.questionId = q.getString("questionId");
            item.questionStr = q.getString("questionStr");
            item.label = q.getString("label");
            model.questions.add(item);
        }
        return model.questions.isEmpty() ? null : model;
    }

    @Override
    public List<AIQModel> getFaqList() {
        return questions;
    }

    @Override
    public String getFaqTitle() {
        return faqTitle;
    }

    @Override
    public int getFaqCountPerPage() {
        return COUNT_PER_PAGE;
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
