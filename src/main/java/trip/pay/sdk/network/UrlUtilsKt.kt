/*
 * URL and payload helpers. encodeParams builds the query string that appendCommonFields attaches
 * to a URL. decodePayload turns a Base64 payload into JSON and then into an object.
 * parseNetworkModel URL-decodes JSON into TripPayNetworkBaseModel.
 */
package trip.pay.sdk.network

import com.google.gson.Gson

import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset

import trip.pay.sdk.base.TripPayNetworkBaseModel
import trip.pay.sdk.support.Base64Codec

private fun encodeParams(params: Map<String, String>): String {
    return StringBuffer().apply {
        try {
            params.entries.forEach {
                // Only values are URL-encoded and keys go in as they are, so {a: "x y"} gives
                // a=x+y&.
                append("${it.key}=${URLEncoder.encode(it.value, "utf-8")}&")
            }
            // This drops the trailing '&'; an empty map leaves an empty string.
            if (isNotEmpty()) {
                deleteCharAt(length - 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }.toString()
}

/**
 * A null or blank url yields an empty string, and an empty param map leaves url unchanged.
 */
internal fun appendCommonFields(url: String?, commonField: Map<String, String>) = if (url == null || url.isBlank()) {
    ""
} else {
    var target = url
    val param = encodeParams(commonField)
    if (param.isNotBlank()) {
        // This uses '&' when a query already exists, so path?x=1 plus {a: "1"} gives path?x=1&a=1.
        target = if (target.contains("?")) {
            "$target&$param"
        } else {
            "$target?$param"
        }
    }
    target
}

internal fun <T> decodePayload(payload: String?, clazz: Class<T>): T? {
    val bytes = Base64Codec.decode(payload)
    val json = String(bytes, Charset.forName("UTF-8"))
    return Gson().fromJson(json, clazz)
}

internal fun parseNetworkModel(param: String): TripPayNetworkBaseModel {
    val json = URLDecoder.decode(param, "UTF-8")
    return Gson().fromJson(json, TripPayNetworkBaseModel::class.java)
}
