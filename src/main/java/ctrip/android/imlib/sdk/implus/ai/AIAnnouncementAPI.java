/*
 * Pairs a request and a response type for fetching service bulletins. The request carries business
 * type, group and locale. The response lists AIAnnouncement entries.
 */
package ctrip.android.imlib.sdk.implus.ai;

import java.util.List;

import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;

public class AIAnnouncementAPI {

    /**
     * The service bulletins shown on AI chats of a business type.
     */
    public static class GetServiceBulletinRequest extends IMHttpRequest {
        /**
         * Sent as an int, although AIAnnouncement holds bizType as a String.
         */
        public int bizType;
        public String groupId;
        public String locale;

        public GetServiceBulletinRequest(int bizType, String groupId, String locale) {
            this.bizType = bizType;
            this.groupId = groupId;
            this.locale = locale;
        }

        @Override
        protected String url() {
            return null;
        }

        @Override
        protected String path() {
            // A relative endpoint path that goes with url() returning null.
            return "im/ai/getServiceBulletin";
        }
    }

    public static class GetServiceBulletinResponse extends IMHttpResponse {
        public List<AIAnnouncement> serviceBulletinList;
    }
}
