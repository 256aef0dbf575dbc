package com.app.lib.network.config

/**
 * What became of one request: its url, result code, time taken and how it ended. Handed to
 * RequestConfig's errorCallback when a request fails.
 */
class RequestInfo(
    val url: String,
    val code: Long,
    val costTime: Long,
    val extra: String?,
    val type: Type,
    private val fromCache: Boolean = false,
    private val preloading: Boolean = false
) {

    enum class Type { SUCCESS, NETWORK_ERROR, SERVER_ERROR, PARSE_ERROR }

    fun isFromCache(): Boolean = fromCache

    /** True when the answer came from a request that was still on its way (a preload). */
    fun isPreloading(): Boolean = preloading
}
