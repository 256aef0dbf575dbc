package ctrip.android.imlib.sdk.implus.ai;

import java.util.List;

import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;

public class GetGiftAPI {

    /**
     * The gifts offered in chats of a business type.
     */
    public static class GetGiftRequest extends IMHttpRequest {
        public String bizType;

        public GetGiftRequest(String bizType) {
            this.bizType = bizType;
        }

        @Override
        protected String url() {
            return null;
        }

        @Override
        protected String path() {
            return "im/ai/getGifts";
        }
    }

    /** The gifts and the user's score to give them with. */
    public static class GetGiftResponse extends IMHttpResponse {
        public List<GiftInfo> gifts;
        public int customerScore;
    }
}
