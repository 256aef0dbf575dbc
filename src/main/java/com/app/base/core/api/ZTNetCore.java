package com.app.base.core.api;

import com.app.base.config.ZTConfigManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the app's service calls taken from the server config.
 */
public class ZTNetCore {

    /** Codes of the services whose requests are sent encrypted ("http_encrypt/serviceCodes"). */
    public static List<String> getHttpEncryptList() {
        List<String> codes = ZTConfigManager.getConfigList("http_encrypt", "serviceCodes", String.class);
        return codes != null ? codes : new ArrayList<String>();
    }
}
