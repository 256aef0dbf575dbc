package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.implus.AIMsgModel;

/**
 * A rating of chat chatId was submitted: a follow-up question it left (qa) and whether the robot
 * was rated (isBot).
 */
public class ActionRateFinishEvent {
    public String chatId;
    public AIMsgModel qa;
    public boolean isBot;

    public ActionRateFinishEvent(String chatId, AIMsgModel qa, boolean isBot) {
        this.chatId = chatId;
        this.qa = qa;
        this.isBot = isBot;
    }
}
