package ctrip.android.imlib.sdk.implus;

/**
 * A question the user sends to the chat robot: the question's key (id) and its text, and the
 * scene it was asked from.
 */
public class AIMsgModel {

    public enum MsgScene {
        ENTRANCE("entrance"),
        AGENT("agent"),
        FAQ("faq");

        private final String scene;

        MsgScene(String scene) {
            this.scene = scene;
        }

        public String getScene() {
            return scene;
        }
    }

    public String questionKey;
    public String questionValue;
    /** One of MsgScene's scene values. */
    public String msgScene;
    /** The question has no key (a free question). */
    public boolean specialNoneKeyQ;
    /** The question has no text. */
    public boolean specialNoneQusQ;
}
