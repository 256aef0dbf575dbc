package ctrip.android.imlib.sdk.implus.ai;

/**
 * A question to the chat robot as the robot service takes it; each business's AI page builds it
 * from the message body and the question.
 */
public class RobotItem {
    /** The question message's body. */
    public String content;
    public String questionKey;
    public String questionValue;
    public String msgScene;
    public String aiCmd;
    public String entrance;
    public String passthrough;
    public String groupId;
    public int bizType;
    public String bu;
    public String orderId;
    public String sessionId;
    public String aiToken;
    public String thirdPartyToken;
    public String profile;
}
