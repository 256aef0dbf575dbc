// Stand-in for the Douyin (bytedance) open SDK (obfuscated douyin.d): the API factory; Douyin is not installed here, so nothing is supported and no request is sent.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.model.OpenRecord;

public class d {
    private static b config;

    public static boolean d(b openConfig) {
        config = openConfig;
        return true;
    }

    public static com.bytedance.sdk.open.douyin.e.a a(Activity activity) {
        return new com.bytedance.sdk.open.douyin.e.a() {
            @Override
            public boolean h() {
                return false;
            }

            @Override
            public boolean m(Authorization.Request request) {
                return false;
            }

            @Override
            public boolean n(OpenRecord.Request request) {
                return false;
            }

            @Override
            public boolean d(com.bytedance.sdk.open.aweme.e.b.a request) {
                return false;
            }
        };
    }
}
