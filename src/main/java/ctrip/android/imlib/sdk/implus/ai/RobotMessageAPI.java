package ctrip.android.imlib.sdk.implus.ai;

import android.text.TextUtils;

import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;

public class RobotMessageAPI {

    /**
     * Commands to the robot besides answering: SILENCE sends a question without showing it,
     * CANCELORDERLAYER asks for the cancel-order panel. A question key naming a command carries it.
     */
    public enum AICMD {
        SILENCE("SILENCE"),
        CANCELORDERLAYER("CANCELORDERLAYER");

        public final String cmd;

        AICMD(String cmd) {
            this.cmd = cmd;
        }

        public static AICMD getCmdFromKey(String questionKey) {
            if (TextUtils.isEmpty(questionKey)) {
                return null;
            }
            for (AICMD value : values()) {
                if (value.cmd.equalsIgnoreCase(questionKey)) {
                    return value;
                }
            }
            return null;
        }
    }

    /**
     * Sends a question to the robot of a conversation thread; localId is the id of the question's
     * message on this device.
     */
    public static class RobotMessageRequest extends IMHttpRequest {
        public RobotItem robotItem;
        public String localId;
        public String threadId;

        public RobotMessageRequest(RobotItem robotItem, String localId, String threadId) {
            this.robotItem = robotItem;
            this.localId = localId;
            this.threadId = threadId;
        }

        @Override
        protected String url() {
            return null;
        }

        @Override
        protected String path() {
            return "im/robot/sendMessage";
        }
    }

    /**
     * The robot's answer: the session it runs in, whether an agent took over, and the id and
     * server time given to the question's message.
     */
    public static class RobotMessageResponse extends IMHttpResponse {
        public String sessionId;
        public boolean hasAgent;
        public String msgId;
        public long msgCreateTime;
    }
}
