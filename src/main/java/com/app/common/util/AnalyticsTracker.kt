package com.app.common.util

import com.app.base.log.ZTUBTLogUtil

/**
 * Trace logging for the home and order pages: an event key plus its "name" to value pairs, sent
 * through ZTUBTLogUtil. The different entry names are the ones the pages call.
 */
object AnalyticsTracker {
    @JvmStatic
    val instance: AnalyticsTracker
        get() = this

    @JvmStatic
    val tracker: AnalyticsTracker
        get() = this

    @JvmStatic
    fun track(key: String, vararg params: Pair<String, Any?>) {
        ZTUBTLogUtil.logTrace(key, mapOf(*params))
    }

    @JvmStatic
    fun trace(key: String, vararg params: Pair<String, Any?>) = track(key, *params)

    @JvmStatic
    fun logTrace(key: String, vararg params: Pair<String, Any?>) = track(key, *params)

    @JvmStatic
    fun onEvent(key: String, vararg params: Pair<String, Any?>) = track(key, *params)

    @JvmStatic
    fun trackEvent(key: String, vararg params: Pair<String, Any?>) = track(key, *params)

    @JvmStatic
    @JvmName("trackEventArray")
    fun trackEvent(key: String, params: Array<out Pair<String, Any?>>) = track(key, *params)

    object EventTracker {
        @JvmStatic
        fun logEvent(key: String, vararg params: Pair<String, Any?>) = track(key, *params)

        @JvmStatic
        fun logTrace(key: String, vararg params: Pair<String, Any?>) = track(key, *params)

        @JvmStatic
        fun trackKV(key: String, vararg params: Pair<String, Any?>) = track(key, *params)
    }
}
