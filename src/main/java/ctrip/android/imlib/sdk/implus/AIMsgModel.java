package ctrip.android.imlib.sdk.implus;

import ctrip.android.imlib.sdk.implus.ai.AIOrderInfo;
import ctrip.android.imlib.sdk.implus.ai.RobotMessageAPI;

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
    /** The relation of the question in the robot's question tree, and whether it is a leaf. */
    public String relationGuid;
    public boolean isLeaf;
    /** What the robot is asked to do with the question. */
    public RobotMessageAPI.AICMD aiCmd;
    /** The order the question is about; such a question goes to an agent as an order message. */
    public AIOrderInfo aiOrderInfo;
    /** The entrance the question was asked from. */
    public String entrance;
    /** Sent through the chat connection even in robot mode. */
    public boolean forceTCP;
    /** Passed through to the robot unchanged ("faq" for a question chosen from the FAQ). */
    public String passthrough;

    public void setQuestionKey(String questionKey, String relationGuid, boolean isLeaf) {
        this.questionKey = questionKey;
        this.relationGuid = relationGuid;
        this.isLeaf = isLeaf;
    }
}
