/*
 * Provides the singleton implementation of FlightMonitorModel. The unfiltered domestic and
 * international list queries go to FlightMonitorManager. The other requests build a JSONObject
 * body with the newParams() builder from BaseModelImpl or with JsonUtil, then send it under a
 * service key through BaseService.getInstance().get. The caller's callback is passed straight
 * through, so responses and failures go to it and are not handled here. The object has no fields,
 * so calls share no state and may come in any order.
 */
package com.app.flight.monitor.api.impl

import com.app.base.business.ZTCallbackBase
import com.app.base.model.ApiReturnValue
import com.app.base.model.FlightMonitorRecommend
import com.app.base.model.Result
import com.app.base.model.flight.GlobalFlightQuery
import com.app.base.model.flight.SubResult
import com.app.base.mvp.base.BaseModelImpl
import com.app.base.utils.DateUtil
import com.app.base.utils.JsonUtil
import com.app.flight.common.model.FlightGrabQA
import com.app.flight.common.model.FlightMonitorListBean
import com.app.flight.api.FlightApi
import com.app.flight.monitor.api.FlightMonitorModel
import com.app.flight.global.model.GlobalFlightMonitorListBean
import com.app.flight.main.helper.FlightMonitorManager
import com.app.flight.main.model.FlightIntlMonitorCreateQuery
import com.app.flight.main.model.FlightIntlMonitorQuery
import com.app.flight.main.model.FlightMonitor
import com.app.flight.main.model.FlightMonitorLargeScreenResponse
import com.app.jsc.BaseService
import org.json.JSONObject

object FlightMonitorModelImpl : BaseModelImpl(), FlightMonitorModel {

    /**
     * 国内监控单列表
     */
    override fun getMonitorList(callback: ZTCallbackBase<FlightMonitorListBean>) {
        FlightMonitorManager.getInstance().queryFlightMonitorList(callback)
    }

    /**
     * 删除监控单
     */
    override fun deleteMonitorOrder(monitor: FlightMonitorListBean.Order, callback: ZTCallbackBase<Any>) {
        // Deletion sends only the order number; no other field of the order is included.
        val params = newParams()
                .add("orderNumber", monitor.orderNumber)
                .build()
        BaseService.getInstance().get(FlightApi.GrabOrderApi.deleteGrabOrderKey, params, callback)
    }

    /**
     * 国际监控单列表
     */
    override fun getGlobalMonitorOrderList(query: GlobalFlightQuery?, callback: ZTCallbackBase<GlobalFlightMonitorListBean>) {
        // A null query means no route filter, so FlightMonitorManager returns the plain
        // international list instead of the filtered request below.
        if (query == null) {
            FlightMonitorManager.getInstance().queryGlobalMonitorList(callback)
        } else {
            val queryModel = FlightIntlMonitorQuery().apply {
                // The query needs at least one segment, because the first segment is read without
                // a check and an empty list would throw.
                val segmentList = query.segmentList
                departureCityCode = segmentList[0].departCity.cityCode
                arrivalCode = segmentList[0].arriveCity.cityCode
                arrivalType = segmentList[0].arriveCity.locationType
                val hasMultipleSegments = segmentList.size > 1
                // Segment type is 2 when there is more than one segment and 1 otherwise. For
                // example, a two-segment query gives 2 and takes its arrival date from the second
                // segment's departure date.
                segmentType = if (hasMultipleSegments) 2 else 1
                departureDate = segmentList[0].departDate
                if (hasMultipleSegments && segmentList.size > 1) {
                    arrivalDate = segmentList[1].departDate
                } else {
                    // With one segment there is no second date, so arrivalDate is derived from the
                    // first departure date by DateUtil.addDay with 3.
                    arrivalDate = DateUtil.addDay(3, segmentList[0].departDate)
                }
            }
            // JsonUtil serializes the filled query model, and it is sent under the international
            // list service key. The result goes to the same callback type as the unfiltered
            // branch.
            BaseService.getInstance().get("global_GetIntlMonitorOrderList", JsonUtil.toJsonObject(queryModel), callback)
        }

    }

    /**
     * 创建国内监控单
     */
    override fun createMonitor(query: FlightMonitor, callback: ZTCallbackBase<ApiReturnValue<SubResult>>) {
        TODO("创建国内监控单")
    }

    /**
     * 删除国际监控单
     */
    override fun deleteGlobalMonitorOrder(monitor: GlobalFlightMonitorListBean.Order, callback: ZTCallbackBase<Any>) {
        val params = newParams()
                .add("orderNumber", monitor.orderNumber)
                .build()
        BaseService.getInstance().get("global_deleteIntlMonitorOrder", params, callback)
    }

    /**
     * 创建国际监控单
     */
    override fun createIntlMonitorOrder(query: FlightIntlMonitorCreateQuery, callback: ZTCallbackBase<Result<SubResult>>) {
        val jsonObject = JsonUtil.toJsonObject(query)
        BaseService.getInstance().get("flight_createIntlMonitorOrder", jsonObject, callback)
    }

    /**
     * 根据单号请求订单相关接口
     */
    override fun queryOrderByNumber(orderNumber: String, callback: ZTCallbackBase<Any>) {
        val params: JSONObject = newParams()
                .add("orderNumber", orderNumber)
                .build()
        BaseService.getInstance().get(FlightApi.GrabOrderApi.cancelGrabOrderKey, params, callback)
    }

    override fun getGrabQA(callback: ZTCallbackBase<FlightGrabQA>) {
        BaseService.getInstance().get(FlightApi.GrabOrderApi.grabQAKey, newParams().build(), callback)
    }

    override fun getMonitorRecommend(fromPage: Int, orderNumber: String?, callback: ZTCallbackBase<FlightMonitorRecommend>) {
        // orderNumber may be null and is packed beside fromPage as given, so no null check happens
        // here.
        val jsonObject = JsonUtil.packToJsonObject("fromPage", fromPage, "orderNumber", orderNumber)
        BaseService.getInstance().get(FlightApi.GrabOrderApi.flightMonitorRecommendKey, jsonObject, callback)
    }

    override fun getLargeScreenMonitor(callback: ZTCallbackBase<FlightMonitorLargeScreenResponse>) {
        BaseService.getInstance().get(FlightApi.GrabOrderApi.monitorLargeScreenKey, newParams().build(), callback)
    }
}
