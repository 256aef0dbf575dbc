/*
 * Interface a request implements to expose its address, headers, tags, nullable parameters and
 * extensions.
 */
package com.app.lib.network.config

import ctrip.android.httpv2.CTHTTPRequest

interface RequestSpec {
    fun getUrl(): String
    fun getHeaders(): Map<String, String>
    fun getTags(): List<String>
    fun getParams(): Map<String, Any>?
    fun getExtensions(): List<CTHTTPRequest.SOAExtension>
}
