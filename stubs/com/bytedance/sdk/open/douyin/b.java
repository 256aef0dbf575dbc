// Stand-in for the Douyin (bytedance) open SDK (obfuscated douyin.b): the open config holding the client key.
package com.bytedance.sdk.open.douyin;

public class b {
    public final String a;

    public b(String clientKey) {
        this.a = clientKey;
    }
}
