package ctrip.android.imlib.sdk.implus.ai;

import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;

public class EvaluateWatingAPI {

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
