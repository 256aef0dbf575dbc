package com.app.flight.main.helper

import com.app.base.log.ZTUBTLogUtil
import com.app.base.model.flight.GlobalFlightQuery
import com.app.base.utils.AppUtil
import com.app.flight.main.model.FlightHomeInlandTraceObj

/**
 * Traces the searches started from the flight home card, with the page id of the app variant.
 */
object FlightHomeTraceHelper {

    private fun pageId(): String = if (AppUtil.isZXApp()) "10320660139" else "10320660154"

    /** A domestic, round-trip or multi search: its way of flying, passenger flags and legs. */
    @JvmStatic
    fun traceInlandSearch(traceObj: FlightHomeInlandTraceObj) {
        val segments = traceObj.segments.map {
            mapOf(
                "departCityCode" to (it.departCity?.cityCode ?: ""),
                "departCityName" to (it.departCity?.cityName ?: ""),
                "arriveCityCode" to (it.arriveCity?.cityCode ?: ""),
                "arriveCityName" to (it.arriveCity?.cityName ?: ""),
                "departDate" to (it.departDate ?: "")
            )
        }
        val map = HashMap<String, Any>()
        map["PageId"] = pageId()
        map["flightWay"] = traceObj.flightWay
        map["hasChild"] = traceObj.hasChild
        map["hasBaby"] = traceObj.hasBaby
        map["segments"] = segments
        ZTUBTLogUtil.logTrace("FltHome_Search_click", map)
    }

    /** An international search: trip type, seat grade, passenger counts and legs. */
    @JvmStatic
    fun traceGlobalSearch(query: GlobalFlightQuery) {
        val segments = (query.segmentList ?: emptyList()).map {
            mapOf(
                "departCityCode" to (it.departCity?.cityCode ?: ""),
                "arriveCityCode" to (it.arriveCity?.cityCode ?: ""),
                "departDate" to (it.departDate ?: "")
            )
        }
        val map = HashMap<String, Any>()
        map["PageId"] = pageId()
        map["flightWay"] = if (query.tripType == 1) "D" else "S"
        map["seatGrade"] = query.seatGrade
        map["adultCount"] = query.adultCount
        map["childCount"] = query.childCount
        map["segments"] = segments
        ZTUBTLogUtil.logTrace("FltHome_Search_click", map)
    }
}
