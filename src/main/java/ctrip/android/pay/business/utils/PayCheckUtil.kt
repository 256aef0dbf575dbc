package ctrip.android.pay.business.utils

import android.net.Uri
import android.text.TextUtils

/**
 * 支付链接的参数工具
 */
object PayCheckUtil {

    /**
     * Appends "key=value" to the url: after "?" when it has no query yet, else after "&"; a
     * fragment stays at the end. An empty url gives "", an empty param the url unchanged.
     */
    @JvmStatic
    fun urlAppendParam(url: String?, param: String?): String {
        if (url.isNullOrEmpty()) return ""
        if (param.isNullOrEmpty()) return url
        val hashIndex = url.indexOf('#')
        val base = if (hashIndex >= 0) url.substring(0, hashIndex) else url
        val fragment = if (hashIndex >= 0) url.substring(hashIndex) else ""
        val separator = when {
            !base.contains("?") -> "?"
            base.endsWith("?") || base.endsWith("&") -> ""
            else -> "&"
        }
        return base + separator + param + fragment
    }

    /** The decoded value of the query parameter, or null when the url has none or is not a URL. */
    @JvmStatic
    fun getQueryParameter(url: String?, key: String?): String? {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) return null
        return try {
            Uri.parse(url).getQueryParameter(key)
        } catch (e: Exception) {
            null
        }
    }
}
