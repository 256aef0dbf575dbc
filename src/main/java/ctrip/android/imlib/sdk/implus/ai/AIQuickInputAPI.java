/*
 * Pairs the request for an AI chat scene's quick inputs with its response. The request's public
 * fields hold the order, session, group, token, page and scene context, and the response carries
 * the actions offered under the input box.
 */
package ctrip.android.imlib.sdk.implus.ai;

import java.util.List;

import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;

public class AIQuickInputAPI {

    /**
     * Quick inputs (shortcut questions and actions) of an AI chat scene. flag "0" only fetches
     * them, "1" also shows the footer ones.
     */
    public static class AIQuickInputRequest extends IMHttpRequest {
        public String bu;
        public String orderId;
        public String sessionId;
        public String groupId;
        public String thirdPartyToken;
        public int bizType;
        public String pageCode;
        public String profile;
        public String scene;
        public String flag;

        /**
         * Ten positional arguments, nine of them Strings, are assigned in the same order as the
         * fields. Only bizType is an int, so swapping two String arguments still compiles and
         * silently sends the wrong values.
         */
        public AIQuickInputRequest(String bu, String orderId, String sessionId, String groupId, String thirdPartyToken,
                                   int bizType, String pageCode, String profile, String scene, String flag) {
            this.bu = bu;
            this.orderId = orderId;
            this.sessionId = sessionId;
            this.groupId = groupId;
            this.thirdPartyToken = thirdPartyToken;
            this.bizType = bizType;
            this.pageCode = pageCode;
            this.profile = profile;
            this.scene = scene;
            this.flag = flag;
        }

        @Override
        protected String url() {
            return null;
        }

        @Override
        protected String path() {
            return "im/ai/quickInput";
        }
    }

    public static class AIQuickInputResponse extends IMHttpResponse {
        /**
         * Each action has a title, a numeric type and an optional AIQ holding a relation guid.
         */
        public List<AIQuickInput.QuickAction> actionList;
    }
}
