/*
 * Singleton that sends international flight requests through BaseService under fixed service keys,
 * passing each caller's callback straight through for the response. buildPriceTrendQuery fills a
 * FlightPriceTrendQuery from a GlobalFlightQuery, and loadPriceTrend copies that query's fields
 * into JSON for the price-trend request. Each method brackets its work with AppMethodBeat.i and
 * AppMethodBeat.o calls that share the same number.
 */
package com.app.flight.globalapi.impl

import com.app.base.business.ZTCallbackBase
import com.app.base.model.Station
import com.app.base.model.flight.GlobalFlightQuery
import com.app.base.mvp.base.BaseModelImpl
import com.app.base.utils.JsonUtil
import com.app.flight.globalapi.GlobalFlightApi
import com.app.flight.main.model.FlightPriceTrendQuery
import com.app.flight.main.model.FlightPriceTrendResponse
import com.app.flight.main.model.NearbyAirportQuery
import com.app.flight.main.model.NearbyAirportResponse
import com.app.jsc.BaseService
import com.tencent.matrix.trace.core.AppMethodBeat
import org.json.JSONObject

/***
 * 国际机票api接口实现
 */
object GlobalFlightApiImpl : BaseModelImpl(), GlobalFlightApi {

    /**
     * 价格预测
     * @param query 价格预测请求参数
     * @param callback 回调
     */
    override fun loadPriceTrend(query: FlightPriceTrendQuery?, callback: ZTCallbackBase<FlightPriceTrendResponse>) {
        AppMethodBeat.i(80500)
        // A null query sends no request, so the callback is never invoked.
        query?.let {
            val requestJson = JSONObject()
            try {
                requestJson.put("version", query.version)
                requestJson.put("departureCityCode", query.departureCityCode)
                requestJson.put("arrivalCityCode", query.arrivalCityCode)
                requestJson.put("departureDate", query.departureDate)
                requestJson.put("backDate", query.backDate)
                requestJson.put("tripType", query.tripType)
                requestJson.put("lowestPrice", query.lowestPrice)
            } catch (e: Exception) {
            }
            // An exception from any put is swallowed, so the request still goes out with the
            // fields added before the failure.
            BaseService.getInstance().xGet("global_flightPriceTrend", requestJson, callback)
        }
        // Runs whether or not the query was null, so the i/o pair stays balanced on that path.
        AppMethodBeat.o(80500)
    }

    /**
     * 跳转国际详情页面获取RNParams
     */
    override fun getSwitchGlobalDetailParams(params: JSONObject, callback: ZTCallbackBase<Any>) {
        AppMethodBeat.i(80523)
        BaseService.getInstance().get("global_getSwitchGlobalDetailRNParams", params, callback)
        AppMethodBeat.o(80523)
    }

    /**
     * 查询相邻机场信息
     * @param nearbyAirportQuery 相邻机场请求参数
     * @param callback 返回相邻机场回调
     */
    override fun getNearbyAirports(nearbyAirportQuery: NearbyAirportQuery, callback: ZTCallbackBase<NearbyAirportResponse>) {
        AppMethodBeat.i(80513)
        // The whole query object is converted by JsonUtil, unlike loadPriceTrend, which picks
        // fields one by one.
        val requestParams = JsonUtil.toJsonObject(nearbyAirportQuery)
        BaseService.getInstance().get("flight_global_nearbyAirportRecommend", requestParams, callback)
        AppMethodBeat.o(80513)
    }

    /**
     * 构建查询价格预测参数
     * @param flightQuery 查询条件
     * @param lowestPrice 最低价格
     * @return 查询参数
     */
    override fun buildPriceTrendQuery(flightQuery: GlobalFlightQuery, lowestPrice: Double): FlightPriceTrendQuery {
        AppMethodBeat.i(80562)
        val segments = flightQuery.segmentList

        val trendQuery = FlightPriceTrendQuery()
        trendQuery.departureCityCode = flightQuery.currentSegment.departCity.cityCode
        trendQuery.arrivalCityCode = flightQuery.currentSegment.arriveCity.cityCode
        // The city codes come from currentSegment, but the date comes from the first segment, so
        // an empty segmentList throws here.
        trendQuery.departureDate = segments[0].departDate
        // With one segment, backDate is left unset; with two, it takes the second segment's
        // departDate.
        if (segments.size > 1) {
            trendQuery.backDate = segments[1].departDate
        }
        trendQuery.lowestPrice = lowestPrice

        // The Station objects repeat the current segment's city names and codes for departCity and
        // arriveCity.
        val station1 = Station()
        station1.name = flightQuery.currentSegment.departCity.cityName
        station1.code = flightQuery.currentSegment.departCity.cityCode

        val station2 = Station()
        station2.name = flightQuery.currentSegment.arriveCity.cityName
        station2.code = flightQuery.currentSegment.arriveCity.cityCode

        trendQuery.departCity = station1
        trendQuery.arriveCity = station2

        trendQuery.fromPage = "flt_yuce"
        trendQuery.tripType = flightQuery.tripType

        // Reached only on normal return; an exception above skips this closing call.
        AppMethodBeat.o(80562)
        return trendQuery
    }
}
