/*
 * Asks where a chat of a business type that is no longer served should lead. The response holds a
 * BizOffModel whose toastList gives the jump choices to offer.
 */
package ctrip.android.imlib.sdk.implus.ai;

import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;

public class UnusedBizTypeMenuAPI {

    /**
     * Where to go from a chat of a business type that is no longer served.
     */
    public static class UnusedBizTypeMenuRequest extends IMHttpRequest {
        public int bizType;
        public String groupId;
        public String orderId;
        public String threadId;
        public String locale;

        /**
         * Every argument is stored as given, with no checks.
         */
        public UnusedBizTypeMenuRequest(int bizType, String groupId, String orderId, String threadId, String locale) {
            this.bizType = bizType;
            this.groupId = groupId;
            this.orderId = orderId;
            this.threadId = threadId;
            this.locale = locale;
        }

        @Override
        protected String url() {
            return null;
        }

        @Override
        protected String path() {
            return "im/ai/unusedBizTypeMenu";
        }
    }

    public static class UnusedBizTypeMenuResponse extends IMHttpResponse {
        public BizOffModel offModel;

        /**
         * Returns the field as is, which is null when the response carried no model.
         */
        public BizOffModel getOffModel() {
            return offModel;
        }
    }
}
