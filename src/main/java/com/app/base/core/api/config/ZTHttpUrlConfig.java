package com.app.base.core.api.config;

import ctrip.android.httpv2.CTHTTPClient;

/**
 * Gateway address of the app's services: the HTTP client's base address setting, without its trailing
 * slash; a service is called at base + "/" + code + "/json/" + method.
 */
public class ZTHttpUrlConfig {

    public static String getBaseUrl() {
        String base = CTHTTPClient.getBaseUrl();
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }
}
