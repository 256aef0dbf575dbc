// Stand-in for the legacy WeChat SDK (com.tencent.mm.sdk): openapi.IWXAPI.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    int getWXAppSupportAPI();
}
