/*
 * Submits a chat rating and defines ScoreType, which maps the int codes of rating targets to enum
 * values. The request's scoreType field takes such a code as a plain int. ScoreType.getType turns
 * a received code back into an enum and never returns null.
 */
package ctrip.android.imlib.sdk.implus.ai;

import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;

public class ChatScoreAPI {

    /**
     * Submits a rating (score 1-5 and a remark) of a chat's robot or agent.
     */
    public static class SubmitScoreRequest extends IMHttpRequest {
        public String groupId;
        public String sessionId;
        public String workSheetId;
        public String messageId;
        /**
         * Holds a ScoreType code, for example ScoreType.VENDOR.code, which is 2.
         */
        public int scoreType;
        public int score;
        public String remark;
        public int bizType;
        public String triggerSource;

        /**
         * The constructor stores every argument as given; it checks neither the 1-5 score range
         * nor the scoreType code.
         */
        public SubmitScoreRequest(String groupId, String sessionId, String workSheetId, String messageId, int scoreType,
                                  int score, String remark, int bizType, String triggerSource) {
            this.groupId = groupId;
            this.sessionId = sessionId;
            this.workSheetId = workSheetId;
            this.messageId = messageId;
            this.scoreType = scoreType;
            this.score = score;
            this.remark = remark;
            this.bizType = bizType;
            this.triggerSource = triggerSource;
        }

        @Override
        protected String url() {
            return null;
        }

        @Override
        protected String path() {
            return "im/ai/submitScore";
        }
    }

    public static class SubmitScoreResponse extends IMHttpResponse {
    }

    /**
     * Who a chat rating is for: the robot, a supplier's agent (VENDOR) or the service agent (OP).
     */
    public enum ScoreType {
        UNKNOWN(0),
        ROBOT(1),
        VENDOR(2),
        OP(3);

        public final int code;

        ScoreType(int code) {
            this.code = code;
        }

        /**
         * Walks values() in declaration order and returns the first match. For example, getType(3)
         * returns OP, getType(0) matches UNKNOWN itself, and any unknown code such as 9 also falls
         * back to UNKNOWN.
         */
        public static ScoreType getType(int code) {
            for (ScoreType type : values()) {
                if (type.code == code) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }
}
