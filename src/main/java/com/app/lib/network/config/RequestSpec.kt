package com.app.lib.network.config

import ctrip.android.httpv2.CTHTTPRequest

interface RequestSpec {
    val url: String
    val headers: Map<String, String>
    val tags: List<String>
    /**
     * Only params may be null; every other member is non-null.
     */
    val params: Map<String, Any>?
    val extensions: List<CTHTTPRequest.SOAExtension>
}
