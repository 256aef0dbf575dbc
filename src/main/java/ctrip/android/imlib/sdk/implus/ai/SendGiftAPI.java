/*
 * Gives a number of one gift to a user. The request names the user, gift, count and a request id.
 * The response reports the outcome in thirdPartyResultCode.
 */
package ctrip.android.imlib.sdk.implus.ai;

import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;

public class SendGiftAPI {

    /**
     * Gives giftCount of gift giftId to user uid; requestId keeps a retry from giving twice.
     */
    public static class SendGiftRequest extends IMHttpRequest {
        public String uid;
        public String giftId;
        public int giftCount;
        /**
         * For a retry to be recognised, it must reuse the same requestId; a fresh id counts as a
         * new gift.
         */
        public String requestId;

        /**
         * giftCount is stored unchecked, so zero or a negative count is passed through as is.
         */
        public SendGiftRequest(String uid, String giftId, int giftCount, String requestId) {
            this.uid = uid;
            this.giftId = giftId;
            this.giftCount = giftCount;
            this.requestId = requestId;
        }

        @Override
        protected String url() {
            return null;
        }

        @Override
        protected String path() {
            return "im/ai/sendGift";
        }
    }

    /** thirdPartyResultCode "200": the gift was given. */
    public static class SendGiftResponse extends IMHttpResponse {
        /**
         * A String, so success is tested by comparing with "200" as text, not as a number.
         */
        public String thirdPartyResultCode;
    }
}
