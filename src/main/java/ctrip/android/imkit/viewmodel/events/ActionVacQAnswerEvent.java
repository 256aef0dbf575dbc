package ctrip.android.imkit.viewmodel.events;

/**
 * A question of a vacation Q&A card (message msgId) was answered; its card disables that question.
 */
public class ActionVacQAnswerEvent {
    public String chatId;
    public String msgId;
    public String qid;

    public ActionVacQAnswerEvent(String chatId, String msgId, String qid) {
        this.chatId = chatId;
        this.msgId = msgId;
        this.qid = qid;
    }
}
