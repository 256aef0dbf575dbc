/*
 * Rates one robot answer in a group and thread. The request carries a like flag, the locale and a
 * free-form JSON ext built with fastjson. The response returns the session the rating belongs to.
 */
package ctrip.android.imlib.sdk.implus.ai;

import com.alibaba.fastjson.JSONObject;

import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;

public class EvaluateRobotAPI {

    /**
     * Rates a robot answer (like or dislike); ext carries the answer's context.
     */
    public static class EvaluateRobotRequest extends IMHttpRequest {
        public String groupId;
        /**
         * Taken as a String here, unlike the int bizType of several other requests.
         */
        public String bizType;
        public boolean like;
        public String msgId;
        public String threadId;
        public String locale;
        /**
         * A fastjson JSONObject, stored by reference as passed.
         */
        public JSONObject ext;

        public EvaluateRobotRequest(String groupId, String bizType, boolean like, String msgId, String threadId, String locale, JSONObject ext) {
            this.groupId = groupId;
            this.bizType = bizType;
            this.like = like;
            this.msgId = msgId;
            this.threadId = threadId;
            this.locale = locale;
            this.ext = ext;
        }

        @Override
        protected String url() {
            return null;
        }

        @Override
        protected String path() {
            return "im/ai/evaluateRobot";
        }
    }

    public static class EvaluateRobotResponse extends IMHttpResponse {
        /**
         * Stays null when the response sets none.
         */
        public String sessionId;
    }
}
