// Stand-in for the Douyin (bytedance) open SDK (obfuscated douyin.e.a): the open API.
package com.bytedance.sdk.open.douyin.e;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.model.OpenRecord;

public interface a {
    boolean h();

    boolean m(Authorization.Request request);

    boolean n(OpenRecord.Request request);

    boolean d(com.bytedance.sdk.open.aweme.e.b.a request);
}
