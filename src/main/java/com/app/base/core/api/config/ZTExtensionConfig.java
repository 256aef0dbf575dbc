package com.app.base.core.api.config;

import java.util.List;

import ctrip.android.httpv2.CTHTTPRequest;

/**
 * The extension fields of one service request's head, to which a request may append its own.
 */
public class ZTExtensionConfig {

    private final List<CTHTTPRequest.SOAExtension> extensions;

    public ZTExtensionConfig(List<CTHTTPRequest.SOAExtension> extensions) {
        this.extensions = extensions;
    }

    public ZTExtensionConfig append(String key, String value) {
        extensions.add(new CTHTTPRequest.SOAExtension(key, value));
        return this;
    }
}
