// Stand-in for the Douyin (bytedance) open SDK: aweme.authorize.model.Authorization.
package com.bytedance.sdk.open.aweme.authorize.model;

public class Authorization {
    public static class Request {
        public String scope;
        public String optionalScope1;
        public String callerLocalEntry;
    }
}
