/*
 * Turns a page name and its JSON query into a route path, and joins key/value pairs into a query
 * string with joinQuery.
 */
package com.app.flight.common.utils

import android.net.Uri
import androidx.annotation.Size
import com.app.base.utils.JsonTools
import com.app.flight.inland.model.FlightListQuery
import java.net.URLEncoder

/**
 * 描述:  构建路由路径
 */
object RouteUrlBuilder {

    @JvmStatic
    fun buildPageUrl(page: String, queryJson: String?): String? {
        return when (page) {
            "flightRoundTripList" -> {
                var query: FlightListQuery? = null
                // A null queryJson returns null for the whole call, while a parse failure leaves
                // query null and falls through to the null branch.
                if (queryJson != null) {
                    try {
                        query = JsonTools.getBean(queryJson, FlightListQuery::class.java)
                    } catch (ignored: Exception) {
                    }
                } else {
                    return null
                }
                // Uses segments 0 and 1. City names are URL-encoded, but codes and dates are
                // appended as they are, and the second segment's departure date becomes
                // returnDate.
                if (query != null) {
                    "/pages/flight/list/list?" + joinQuery(
                        "departCity", URLEncoder.encode(query.segments[0].dptCityName, "UTF-8"),
                        "departCityCode", query.segments[0].dptCode,
                        "arriveCity", URLEncoder.encode(query.segments[0].arrCityName, "UTF-8"),
                        "arriveCityCode", query.segments[0].arrCode,
                        "departDate", query.segments[0].dptDate,
                        "returnDate", query.segments[1].dptDate,
                        "nearby", 1)
                } else {
                    null
                }
            }
            "flightMultiTripList" -> {
                // The key renaming is plain text replacement across the whole JSON, and a null
                // queryJson yields an empty data parameter.
                val res = queryJson?.replace("dptCityName", "dptName")?.replace("arrCityName", "arrName") ?: ""
                "/pages/flight/multiFlights/multiFlights?data=" + Uri.encode(res)
            }
            else -> null
        }
    }

    @JvmStatic
    fun joinQuery(@Size(multiple = 2) vararg params: Any): String {
        val sb = StringBuilder()
        for ((index, param) in params.withIndex()) {
            // Even indices are keys and odd indices are values, so ("a", 1, "b", 2) builds
            // "a=1&b=2&".
            if (index and 1 == 0) {
                sb.append(param)
            } else {
                sb.append("=").append(param).append("&")
            }
        }
        // Drops the trailing "&", giving "a=1&b=2". An empty params array makes the end index -1,
        // so subSequence throws.
        return sb.subSequence(0, sb.length - 1).toString()
    }
}
