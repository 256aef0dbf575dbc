package ctrip.android.imlib.sdk.implus.ai;

/**
 * A question to the chat robot as the robot service takes it; each business's AI page builds it
 * from the message body and the question.
 */
public class RobotItem {
}
