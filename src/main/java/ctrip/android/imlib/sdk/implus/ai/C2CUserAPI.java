/*
 * Request and response pair that blocks or unblocks a single user by uid; the response adds no
 * fields to IMHttpResponse.
 */
package ctrip.android.imlib.sdk.implus.ai;

import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;

public class C2CUserAPI {

    /**
     * Blocks (black true) or unblocks a user.
     */
    public static class SetBlackRequest extends IMHttpRequest {
        public String uid;
        /**
         * false unblocks the user.
         */
        public boolean black;

        public SetBlackRequest(String uid, boolean black) {
            this.uid = uid;
            this.black = black;
        }

        @Override
        protected String url() {
            return null;
        }

        @Override
        protected String path() {
            return "im/c2c/setBlack";
        }
    }

    public static class SetBlackResponse extends IMHttpResponse {
    }
}
