/*
 * Holds the mutable settings for one request, with defaults of POST, one retry, no caching,
 * logging or compression, and a 30000 ms timeout. Callers set fields directly or through the two
 * setter methods.
 */
package com.app.lib.network.config

import ctrip.android.httpv2.CTHTTPRequest

class RequestConfig {
    var tag: String? = null

    var messageKey: String = "Message"

    var referer: String? = null

    var token: String? = null
    var retryCount: Int = 1
    var useCache: Boolean = false
    var timeout: Long = 30 * 1000L // 30 seconds default
    var logEnabled: Boolean = false
    var cacheTtl: Long = 60 * 60 * 1000L // 1 hour default
    var traceId: String? = null
    var compress: Boolean = false
    val extraHeaders: MutableMap<String, String> = mutableMapOf()
    var responseCallback: ((MutableList<CTHTTPRequest.SOAExtension>) -> Unit)? = null
    var method: CTHTTPRequest.HTTPMethod = CTHTTPRequest.HTTPMethod.POST
    var errorCallback: ((RequestInfo) -> Unit)? = null
    var contentType: String? = null
    var codeKey: String = "RetCode"

    fun useCache(use: Boolean) {
        useCache = use
    }

    /**
     * Overwrites any earlier tag, so only the value from the last call is kept.
     */
    fun addTag(tag: String) {
        this.tag = tag
    }
}
