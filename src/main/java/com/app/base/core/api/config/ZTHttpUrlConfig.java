package com.app.base.core.api.config;

import ctrip.android.basebusiness.env.Env;

/**
 * Gateway address of the app's services for the network environment in use; a service is called
 * at base + "/" + code + "/json/" + method.
 */
public class ZTHttpUrlConfig {

    private static final String PRODUCT_BASE_URL = "https://m.travelapp.example/restapi/soa2";
    private static final String TEST_BASE_URL = "https://m.fat.travelapp.example/restapi/soa2";
    private static final String UAT_BASE_URL = "https://m.uat.travelapp.example/restapi/soa2";

    public static String getBaseUrl() {
        if (Env.isFAT()) {
            return TEST_BASE_URL;
        }
        if (Env.isUAT()) {
            return UAT_BASE_URL;
        }
        return PRODUCT_BASE_URL;
    }
}
