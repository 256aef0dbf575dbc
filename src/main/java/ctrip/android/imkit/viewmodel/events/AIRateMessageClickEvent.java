package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * The rating invitation (message) of chat chatID was tapped: its score type, the score picked,
 * the work sheet and session it rates.
 */
public class AIRateMessageClickEvent {
    public String chatID;
    public IMMessage message;
    public int scoreType;
    public int score;
    public long worksheetId;
    public String sessionId;

    public AIRateMessageClickEvent(String chatID, IMMessage message, int scoreType, int score, long worksheetId, String sessionId) {
        this.chatID = chatID;
        this.message = message;
        this.scoreType = scoreType;
        this.score = score;
        this.worksheetId = worksheetId;
        this.sessionId = sessionId;
    }
}
