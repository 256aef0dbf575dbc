package com.app.flight.global.helper

import com.app.base.model.flight.GlobalFlightQuery
import com.app.base.utils.JsonUtil
import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds the body of an international list search from a query: trip type, the leg searched now,
 * seat grade, passenger counts and each leg with its cities and date.
 */
object FlightGlobalRequestHelper {

    @JvmStatic
    fun buildQueryJson(query: GlobalFlightQuery): JSONObject {
        val json = JSONObject()
        json.put("tripType", query.tripType)
        json.put("tripSegmentNo", if (query.tripSegmentNo == 0) 1 else query.tripSegmentNo)
        json.put("seatGrade", query.seatGrade)
        json.put("adultCount", query.adultCount)
        json.put("childCount", query.childCount)
        json.put("babyCount", query.babyCount)
        json.put("fromPage", query.fromPage ?: "")
        val segments = JSONArray()
        query.segmentList?.forEach { segment ->
            val item = JSONObject()
            item.put("segmentNo", segment.segmentNo)
            item.put("departDate", segment.departDate ?: "")
            item.put("departCity", JsonUtil.toJsonObject(segment.departCity) ?: JSONObject())
            item.put("arriveCity", JsonUtil.toJsonObject(segment.arriveCity) ?: JSONObject())
            segments.put(item)
        }
        json.put("segmentList", segments)
        return json
    }

    /** The list request of the home card's query; the same body as buildQueryJson. */
    @JvmStatic
    fun toListRequest(query: GlobalFlightQuery): JSONObject = buildQueryJson(query)
}
