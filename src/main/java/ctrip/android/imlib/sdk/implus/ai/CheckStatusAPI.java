package ctrip.android.imlib.sdk.implus.ai;

import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;

public class CheckStatusAPI {

    /**
     * Asks for the state of an AI chat (robot, queue, agent, stopped) of a group.
     */
    public static class CheckChatStatusRequest extends IMHttpRequest {
        public String groupId;
        public int bizType;
        public String sessionId;

        public CheckChatStatusRequest(String groupId, int bizType, String sessionId) {
            this.groupId = groupId;
            this.bizType = bizType;
            this.sessionId = sessionId;
        }

        @Override
        protected String url() {
            return null;
        }

        @Override
        protected String path() {
            return "im/ai/checkChatStatus";
        }
    }

    /**
     * mode 7: the chat stopped. qc: people queueing before the user; waitingSecs: expected wait;
     * waitingDesc: the queue text; isFaq: the queue offers questions; comTools / pushSwitch: the
     * queue shows common tools / the notification switch.
     */
    public static class CheckChatStatusResponse extends IMHttpResponse {
        public int mode;
        public int qc;
        public long waitingSecs;
        public String waitingDesc;
        public boolean isFaq;
        public int comTools;
        public int pushSwitch;

        public boolean showComTools() {
            return comTools == 1;
        }

        public boolean showPushSwitch() {
            return pushSwitch == 1;
        }
    }
}
