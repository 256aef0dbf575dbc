/*
 * Request and response pair that hands a list of user questions for a group and session to the
 * supplier side of a chat. The request is addressed through path(); its response adds no fields to
 * IMHttpResponse.
 */
package ctrip.android.imlib.sdk.implus.ai;

import java.util.List;

import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;

public class C2BQuestionAPI {

    /**
     * Hands the user's questions to the supplier (EBK) of a chat.
     */
    public static class C2BRequest extends IMHttpRequest {
        public String groupId;
        public int bizType;
        public List<String> questions;
        public String sessionId;

        /**
         * Each argument is stored as given, with no checks. The questions list is kept by
         * reference, so later changes to the caller's list show in the request.
         */
        public C2BRequest(String groupId, int bizType, List<String> questions, String sessionId) {
            this.groupId = groupId;
            this.bizType = bizType;
            this.questions = questions;
            this.sessionId = sessionId;
        }

        @Override
        protected String url() {
            return null;
        }

        @Override
        protected String path() {
            return "im/ai/c2bQuestion";
        }
    }

    public static class C2BResponse extends IMHttpResponse {
    }
}
