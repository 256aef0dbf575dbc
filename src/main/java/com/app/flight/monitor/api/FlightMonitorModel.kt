/*
 * Declares the flight monitor data operations: listing, creating and deleting domestic and
 * international monitor orders, looking up an order by its number, and fetching grab Q&A, monitor
 * recommendations and large-screen data. Each method returns nothing and delivers its outcome
 * through the ZTCallbackBase passed in, which is typed to the expected response model. The
 * interface sets no order between calls.
 */
package com.app.flight.monitor.api

import com.app.base.business.ZTCallbackBase
import com.app.base.model.ApiReturnValue
import com.app.base.model.FlightMonitorRecommend
import com.app.base.model.Result
import com.app.base.model.flight.GlobalFlightQuery
import com.app.base.model.flight.SubResult
import com.app.flight.common.model.FlightGrabQA
import com.app.flight.common.model.FlightMonitorListBean
import com.app.flight.global.model.GlobalFlightMonitorListBean
import com.app.flight.main.model.FlightIntlMonitorCreateQuery
import com.app.flight.main.model.FlightMonitor
import com.app.flight.main.model.FlightMonitorLargeScreenResponse

/**
 * FlightMonitorModelImpl implements this as a Kotlin object, so every caller shares that single
 * instance.
 */
interface FlightMonitorModel {
    /**
     * 国内监控单列表
     */
    fun getMonitorList(callback: ZTCallbackBase<FlightMonitorListBean>)

    /**
     * 删除监控单
     */
    fun deleteMonitorOrder(monitor: FlightMonitorListBean.Order, callback: ZTCallbackBase<Any>)

    /**
     * 国际监控单列表
     */
    fun getGlobalMonitorOrderList(query: GlobalFlightQuery?, callback: ZTCallbackBase<GlobalFlightMonitorListBean>)

    /**
     * 创建国内监控单
     */
    fun createMonitor(query: FlightMonitor, callback: ZTCallbackBase<ApiReturnValue<SubResult>>)

    /**
     * 删除国际监控单
     */
    fun deleteGlobalMonitorOrder(monitor: GlobalFlightMonitorListBean.Order, callback: ZTCallbackBase<Any>)

    /**
     * 创建国际监控单
     */
    fun createIntlMonitorOrder(query: FlightIntlMonitorCreateQuery, callback: ZTCallbackBase<Result<SubResult>>)

    /**
     * 根据单号请求订单相关接口
     */
    fun queryOrderByNumber(orderNumber: String, callback: ZTCallbackBase<Any>)

    /**
     * Fetches the grab-order Q&A content; it takes no query input, so only the callback is passed.
     */
    fun getGrabQA(callback: ZTCallbackBase<FlightGrabQA>)

    /**
     * 获取监控推荐
     */
    fun getMonitorRecommend(fromPage: Int, orderNumber: String?, callback: ZTCallbackBase<FlightMonitorRecommend>)

    /**
     * 获取监控大屏数据
     */
    fun getLargeScreenMonitor(callback: ZTCallbackBase<FlightMonitorLargeScreenResponse>)
}
