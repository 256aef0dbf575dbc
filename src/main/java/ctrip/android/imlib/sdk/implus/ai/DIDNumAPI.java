package ctrip.android.imlib.sdk.implus.ai;

import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;

public class DIDNumAPI {

    /**
     * Asks for the number to dial for a phone link of a chat message: sourceNumber is the number
     * shown, runTimeId the id that maps it to the agent's line.
     */
    public static class DIDNumRequest extends IMHttpRequest {
        public String sourceNumber;
        public String runTimeId;

        public DIDNumRequest(String sourceNumber, String runTimeId) {
            this.sourceNumber = sourceNumber;
            this.runTimeId = runTimeId;
        }

        @Override
        protected String url() {
            return null;
        }

        @Override
        protected String path() {
            return "im/didNumber";
        }
    }

    public static class DIDNumResponse extends IMHttpResponse {
        public String number;
    }
}
