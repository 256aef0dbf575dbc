/*
 * Request and response pair that ends an agent session of a group. The caller sets whether a
 * rating should follow and how the chat closed; the response adds no fields to IMHttpResponse.
 */
package ctrip.android.imlib.sdk.implus.ai;

import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;

public class CustomChatAPI {

    /**
     * Ends the agent service of group groupId with agent agentUid in a session; closeType 1 leaves
     * the queue (-1 otherwise); finishType says how it ended.
     */
    public static class FinishChatRequest extends IMHttpRequest {
        public String groupId;
        public String agentUid;
        public String sessionId;
        /**
         * Whether a rating is wanted after the chat ends.
         */
        public boolean needRate;
        public int closeType;
        public String finishType;

        /**
         * The constructor stores the values as given and does not check that closeType is 1 or -1.
         */
        public FinishChatRequest(String groupId, String agentUid, String sessionId, boolean needRate, int closeType, String finishType) {
            this.groupId = groupId;
            this.agentUid = agentUid;
            this.sessionId = sessionId;
            this.needRate = needRate;
            this.closeType = closeType;
            this.finishType = finishType;
        }

        @Override
        protected String url() {
            return null;
        }

        @Override
        protected String path() {
            return "im/ai/finishChat";
        }
    }

    public static class FinishChatResponse extends IMHttpResponse {
    }
}
