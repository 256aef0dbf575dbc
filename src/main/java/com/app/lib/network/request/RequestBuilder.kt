/*
 * Assembles a JSON request for the HTTP client from a path or a service code and name, then sends
 * it and reports the result of type T to an ApiCallback2. The constructors fix the URL and copy
 * default headers from the shared network config. Configure blocks, addParam and setBody then
 * change this builder's one RequestConfig and body. execute builds the request, merging config
 * params and deciding caching and encryption, and hands it to NetCallUtils. The built request is
 * kept so cancel or close can withdraw it; before execute both do nothing.
 */
package com.app.lib.network.request

import com.app.lib.network.ZTNetwork
import com.app.lib.network.config.RequestConfig
import com.app.lib.network.config.RequestSpec
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.httpv2.CTHTTPClient
import ctrip.android.httpv2.CTHTTPRequest
import ctrip.foundation.util.MD5
import org.json.JSONException
import java.io.Closeable

open class RequestBuilder<T> : Closeable {

    companion object {

        @JvmStatic
        fun <T> ofService(serviceCode: Int, serviceName: String, responseClass: Class<T>): RequestBuilder<T> {
            AppMethodBeat.i(1019);
            val requestBuilder: RequestBuilder<T> = RequestBuilder<T>(serviceCode, serviceName, responseClass)
            AppMethodBeat.o(1019);
            return requestBuilder
        }

        @JvmStatic
        fun <T> ofPath(path: String, responseClass: Class<T>): RequestBuilder<T> {
            AppMethodBeat.i(1025);
            val requestBuilder: RequestBuilder<T> = RequestBuilder<T>(path, responseClass)
            AppMethodBeat.o(1025);
            return requestBuilder
        }

        @JvmStatic
        fun <T> create(serviceCode: Int, serviceName: String, responseClass: Class<T>): RequestBuilder<T> =
            ofService(serviceCode, serviceName, responseClass)

        /** The same constructors, for callers that go through RequestBuilder.factory. */
        @JvmField
        val factory = Factory
    }

    object Factory {
        fun <T> ofService(serviceCode: Int, serviceName: String, responseClass: Class<T>): RequestBuilder<T> =
            RequestBuilder.ofService(serviceCode, serviceName, responseClass)

        fun <T> create(serviceCode: Int, serviceName: String, responseClass: Class<T>): RequestBuilder<T> =
            RequestBuilder.ofService(serviceCode, serviceName, responseClass)

        fun <T> createService(serviceCode: Int, serviceName: String, responseClass: Class<T>): RequestBuilder<T> =
            RequestBuilder.ofService(serviceCode, serviceName, responseClass)

        fun <T> createPath(path: String, responseClass: Class<T>): RequestBuilder<T> =
            RequestBuilder.ofPath(path, responseClass)
    }

    private var headers: MutableMap<String, String>? = null
    private val url: String
    private var responseClass: Class<T>

    /**
     * Taken from ZTNetwork when the builder is made; its URL, headers, params, tags and extensions
     * feed the constructor and buildRequest.
     */
    private val networkConfig: RequestSpec = ZTNetwork.getNetworkConfig()
    /**
     * Per-builder settings; every configure alias mutates this one instance.
     */
    private val requestConfig: RequestConfig = RequestConfig()

    private var serviceMode = false
    private var serviceCode: Int? = null
    private var serviceName: String? = null

    /**
     * Assigned in buildRequest; cancel checks isInitialized because it may be called before
     * execute.
     */
    private lateinit var mCTHttpRequest: CTHTTPRequest<org.json.JSONObject>
    private var body = org.json.JSONObject()

    constructor(path: String, responseClass: Class<T>) {
        AppMethodBeat.i(2557);
        // A path beginning with "http" is taken as a full URL; anything else is appended to the
        // config's base URL after a slash.
        url = if (path.startsWith("http")) path else networkConfig.getUrl() + "/" + path
        this.responseClass = responseClass
        // Default headers are copied in now, so headers put later with the same key, such as
        // extraHeaders or mockKey, replace them.
        for ((key, value) in networkConfig.getHeaders()) {
            putHeader(key, value)
        }
        AppMethodBeat.o(2557);
    }

    constructor(serviceCode: Int, serviceName: String, responseClass: Class<T>) : this("$serviceCode/json/$serviceName", responseClass) {
        AppMethodBeat.i(2569);
        this.serviceMode = true
        this.serviceCode = serviceCode
        this.serviceName = serviceName
        AppMethodBeat.o(2569);
    }


    open fun configure(config: (RequestConfig.() -> Unit)? = null): RequestBuilder<T> {
        AppMethodBeat.i(2581);
        // The block runs at once on the shared requestConfig; repeated calls stack, and a later
        // block wins on any field both set. Null does nothing.
        config?.invoke(requestConfig)
        AppMethodBeat.o(2581);
        return this
    }

    fun config(config: (RequestConfig.() -> Unit)?): RequestBuilder<T> = configure(config)

    fun setConfig(config: (RequestConfig.() -> Unit)?): RequestBuilder<T> = configure(config)

    fun withConfig(config: (RequestConfig.() -> Unit)?): RequestBuilder<T> = configure(config)

    fun applyConfig(config: (RequestConfig.() -> Unit)?): RequestBuilder<T> = configure(config)

    /** The scope's default config block (none when null), as the car requests name it. */
    fun setNetworkConfig(config: (RequestConfig.() -> Unit)?): RequestBuilder<T> = configure(config)

    /** The request's own config block (none when null). */
    fun setRequestConfig(config: (RequestConfig.() -> Unit)?): RequestBuilder<T> = configure(config)

    /** A further config block applied after the others (none when null). */
    fun extra(extra: (RequestConfig.() -> Unit)?): RequestBuilder<T> = configure(extra)

    @Throws(JSONException::class)
    fun addParam(key: String, value: Any?): RequestBuilder<T> {
        AppMethodBeat.i(2589);
        // A null value is skipped, so the key is left out of the body instead of sent as JSON
        // null; JSONObject.put can still throw JSONException, e.g. for a NaN double.
        if (value == null) {
            AppMethodBeat.o(2589);
            return this
        }
        body.put(key, value)
        AppMethodBeat.o(2589);
        return this
    }

    /**
     * Returns the live body, not a copy, so edits made through it are sent.
     */
    fun getBody(): org.json.JSONObject {
        return body
    }

    // Replaces the body, or nests it under the configured key when one is set
    fun setBody(body: org.json.JSONObject?): RequestBuilder<T> {
        AppMethodBeat.i(2595);
        if (body == null) {
            AppMethodBeat.o(2595);
            return this
        }
        // contentType is read now, so configure it before setBody; with contentType "data" the
        // object becomes {"data": {...}} beside the body's other keys, while without it earlier
        // addParam values are dropped.
        if (requestConfig.contentType == null) {
            this.body = body
        } else {
            this.body.put(requestConfig.contentType!!, body)
        }
        AppMethodBeat.o(2595);
        return this
    }

    fun params(body: org.json.JSONObject?): RequestBuilder<T> = setBody(body)

    /** A non-null key is sent in the "mockKey" header, for a test gateway to answer with that mock. */
    fun mockEnable(mockKey: String?): RequestBuilder<T> {
        if (mockKey != null) {
            putHeader("mockKey", mockKey)
        }
        return this
    }

    fun body(body: org.json.JSONObject?): RequestBuilder<T> = setBody(body)

    private fun putHeader(key: String, value: String): RequestBuilder<T> {
        AppMethodBeat.i(2612);
        if (headers == null) {
            headers = HashMap()
        }
        headers?.put(key, value)
        AppMethodBeat.o(2612);
        return this
    }

    private fun buildRequest(): CTHTTPRequest<org.json.JSONObject> {
        AppMethodBeat.i(2672);
        val enableEncrypt = shouldEncrypt()
        val builderParams = networkConfig.getParams()
        // Config params are merged after the caller's, so a matching key overwrites what addParam
        // or setBody put; repeated builds merge them again into the same body.
        if (builderParams != null) for ((key, value) in builderParams) {
            body.put(key, value)
        }
        val request = CTHTTPRequest.buildHTTPRequestForJson(url, body)
        val cacheConfig: CTHTTPClient.CacheConfig = CTHTTPClient.CacheConfig(requestConfig.useCache)

        // Caching is attached only when useCache is set; the key is the traceId if given, else the
        // MD5 of url?body taken after the merge above.
        val cacheData = if (requestConfig.useCache) cacheConfig else null
        cacheData?.cacheKey = requestConfig.traceId ?: MD5.hex("$url?$body")
        cacheData?.cacheExpireTime = requestConfig.cacheTtl

        // Extra headers go into the builder's map, so they stay for any later build and override
        // defaults with the same key.
        for ((key, value) in requestConfig.extraHeaders) {
            putHeader(key, value)
        }
        // The extensions list is a copy of the config's, which responseCallback may edit before it
        // is set on this request.
        mCTHttpRequest = request
                .httpHeaders(headers)
                .cacheConfig(cacheData)
                .enableEncrypt(enableEncrypt)
                .timeout(requestConfig.timeout)
                .method(requestConfig.method)
                .setSOAExtensions(networkConfig.getExtensions().toMutableList().also { requestConfig.responseCallback?.invoke(it) })
        val encryptMessage = "enableEncrypt: $enableEncrypt"
        AppMethodBeat.o(2672);
        return mCTHttpRequest
    }

    // Service requests are also encrypted when their code is listed in the network config
    private fun shouldEncrypt(): Boolean {
        AppMethodBeat.i(2685);
        // Example: a service builder with code 123 encrypts when compress is true or the tags
        // contain "123"; a path builder uses compress alone.
        var isEncrypt: Boolean = if (serviceMode) {
            requestConfig.compress || serviceCode != null && networkConfig.getTags().contains(serviceCode.toString() + "")
        } else {
            requestConfig.compress
        }
        AppMethodBeat.o(2685);
        return isEncrypt
    }

    open fun execute(apiCallback: ApiCallback2<T>): RequestBuilder<T> {
        AppMethodBeat.i(2698);
        // A new request is built on every execute, and only the latest one is kept for cancel.
        NetCallUtils.call(requestConfig, buildRequest(), apiCallback, responseClass)
        AppMethodBeat.o(2698);
        return this
    }

    fun cancel() {
        AppMethodBeat.i(2709);
        if (this::mCTHttpRequest.isInitialized) CTHTTPClient.getInstance().cancelRequest(mCTHttpRequest)
        AppMethodBeat.o(2709);
    }

    override fun close() {
        AppMethodBeat.i(2714);
        cancel()
        AppMethodBeat.o(2714);
    }

}
