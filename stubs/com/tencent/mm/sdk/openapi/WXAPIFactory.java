// Stand-in for the legacy WeChat SDK (com.tencent.mm.sdk): openapi.WXAPIFactory; WeChat is not installed here, so the supported API level is 0.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public int getWXAppSupportAPI() {
                return 0;
            }
        };
    }
}
