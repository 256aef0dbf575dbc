package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.implus.AIMsgModel;

/**
 * A question picked in the chat (from a question list) for the AI chat page to send.
 */
public class AIChatQuestionEvent {

    public enum QSource {
        /** The common FAQ list of a robot answer. */
        COM_FAQ,
        /** Related questions of an answer. */
        REL_FAQ,
        /** A locally made FAQ card. */
        FAKE_FAQ
    }

    public AIMsgModel question;
    public QSource source;
    /** Sending it hands the chat to a human agent. */
    public boolean isTransAgent;

    public AIChatQuestionEvent(AIMsgModel question, QSource source) {
        this.question = question;
        this.source = source;
    }
}
