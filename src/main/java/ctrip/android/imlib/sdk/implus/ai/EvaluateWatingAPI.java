package ctrip.android.imlib.sdk.implus.ai;

import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;

public class EvaluateWatingAPI {

    /**
     * Asks how long the queue for a human agent is before the chat is handed over.
     */
    public static class EvaluateWatingRequest extends IMHttpRequest {
        public int bizType;
        public String sessionId;
        public String profile;

        public EvaluateWatingRequest(int bizType, String sessionId, String profile) {
            this.bizType = bizType;
            this.sessionId = sessionId;
            this.profile = profile;
        }

        @Override
        protected String url() {
            return null;
        }

        @Override
        protected String path() {
            return "im/ai/evaluateWaiting";
        }
    }

    /**
     * Queue state before handing the chat to an agent.
     */
    public static class EvaluateWatingResponse extends IMHttpResponse {
        public boolean isWorking;
        public int waitingHumanNumber;
        public int waitingTime;
        public String message;
        public String thirdPartyToken;
    }
}
