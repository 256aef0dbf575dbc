package com.app.flight.globalapi

import com.app.base.business.ZTCallbackBase
import com.app.base.model.flight.GlobalFlightQuery
import com.app.flight.main.model.FlightPriceTrendQuery
import com.app.flight.main.model.FlightPriceTrendResponse
import com.app.flight.main.model.NearbyAirportQuery
import com.app.flight.main.model.NearbyAirportResponse
import org.json.JSONObject

/***
 * 国际机票api接口
 */
interface GlobalFlightApi {

    /**
     * 构建查询价格预测参数
     * @param flightQuery 查询条件
     * @param lowestPrice 最低价格
     * @return 查询参数
     */
    fun buildPriceTrendQuery(flightQuery: GlobalFlightQuery, lowestPrice: Double): FlightPriceTrendQuery

    /**
     * 价格预测
     * @param query 价格预测请求参数
     * @param callback 回调
     */
    fun loadPriceTrend(query: FlightPriceTrendQuery?, callback: ZTCallbackBase<FlightPriceTrendResponse>)

    /**
     * 跳转国际详情页面获取RNParams
     */
    fun getSwitchGlobalDetailParams(params: JSONObject, callback: ZTCallbackBase<Any>)

    /**
     * 查询相邻机场信息
     * @param nearbyAirportQuery 相邻机场请求参数
     * @param callback 返回相邻机场回调
     */
    fun getNearbyAirports(nearbyAirportQuery: NearbyAirportQuery, callback: ZTCallbackBase<NearbyAirportResponse>)
}
