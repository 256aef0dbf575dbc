/*
 * Two request and response pairs for group blocking. C2BBlackListRequest fetches the blocked
 * groups of a business type, and C2BBlackListResponse returns them as C2BGroupInfo entries.
 * C2BBlackRequest blocks or unblocks one group, and its response carries nothing beyond
 * IMHttpResponse.
 */
package ctrip.android.imlib.sdk.implus.ai;

import java.util.List;

import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;

public class C2BUserAPI {

    /**
     * The groups the user has blocked; all of them come in one answer.
     */
    public static class C2BBlackListRequest extends IMHttpRequest {
        /**
         * A String here, while most other requests in this package take bizType as an int.
         */
        public String bizType;

        public C2BBlackListRequest(String bizType) {
            this.bizType = bizType;
        }

        @Override
        protected String url() {
            return null;
        }

        @Override
        protected String path() {
            return "im/c2b/blackList";
        }
    }

    public static class C2BBlackListResponse extends IMHttpResponse {
        /**
         * Stays null when the response sets no list.
         */
        public List<C2BGroupInfo> forbidGroupInfos;
    }

    /**
     * Blocks (black true) or unblocks a group.
     */
    public static class C2BBlackRequest extends IMHttpRequest {
        /**
         * The whole group object is sent, not only its gid.
         */
        public C2BGroupInfo groupInfo;
        /**
         * false unblocks the group.
         */
        public boolean black;

        public C2BBlackRequest(C2BGroupInfo groupInfo, boolean black) {
            this.groupInfo = groupInfo;
            this.black = black;
        }

        @Override
        protected String url() {
            return null;
        }

        @Override
        protected String path() {
            return "im/c2b/setBlack";
        }
    }

    public static class C2BBlackResponse extends IMHttpResponse {
    }
}
