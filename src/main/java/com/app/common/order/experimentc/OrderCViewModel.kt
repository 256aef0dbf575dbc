/*
 * Loads and shapes the data for an order page. Suspend request methods call backend services for
 * travel orders, a B-variant order list, empty-state content, weather and WeChat binding status.
 * fetchData, fetchEmpty and fetchWeather pass those requests to observeRequest together with
 * handler objects, all on the shared sourceBus. buildList flattens a travel-order answer into one
 * mixed list of head entities, ticket objects and product cards, and foldManager carries each
 * card's fold flag across rebuilds. A separate group of methods gates a satisfaction-survey web
 * dialog on three shared-preference values: a submitted flag, a show count and the last show time.
 */
package com.app.common.order.experimentc

import android.util.ArrayMap
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.app.base.config.ZTConfigManager
import com.app.base.dialog.SupportedPage
import com.app.base.dialog.manager.HomeMarketingManager
import com.app.base.dialog.market.ZTMarketWebViewDialog
import com.app.base.helper.ZTABHelper
import com.app.base.helper.ZTSharePrefs
import com.app.base.login.ZTLoginManager
import com.app.base.model.market.DisplayRule
import com.app.base.model.market.HomeMarketPopupItem
import com.app.base.model.train6.WechatBindModel
import com.app.base.utils.AppUtil
import com.app.base.utils.DateUtil
import com.app.base.utils.DeviceUtil
import com.app.base.utils.JSONObjectBuilder
import com.app.base.utils.PubFun
import com.app.base.utils.SYLog
import com.app.base.utils.StringUtil
import com.app.base.utils.UserUtil
import com.app.common.order.experimentc.itembinder.OrderCHeadEntity
import com.app.common.order.experimentc.model.BizProduct
import com.app.common.order.experimentc.model.FlightTicket
import com.app.common.order.experimentc.model.HotelTicket
import com.app.common.order.experimentc.model.OrderCModel
import com.app.common.order.experimentc.model.OrderCState
import com.app.common.order.experimentc.model.SmartTripTicket
import com.app.common.order.experimentc.model.TrainTicket
import com.app.common.order.model.EmptyData
import com.app.common.order.model.OrderWeatherModel
import com.app.common.order.model.WaitTravelOrderModel
import com.app.common.util.composeDataAsync
import com.app.common.util.observeRequest
import com.app.lib.display.DisplayManager
import com.app.lib.network.simpleCall
import com.app.lib.network.status.StatusCode
import com.tencent.matrix.trace.core.AppMethodBeat
import java.util.Calendar

class OrderCViewModel : ViewModel() {

    companion object {
        const val TAG = "OrderC"

        /**
         * Counts an answer as holding orders only when resultCode is not 0 and travelOrderList is
         * non-null and non-empty. A null model fails the list check and gives false. For example,
         * resultCode 1 with one order gives true, while resultCode 0 gives false however many
         * orders it carries.
         */
        fun hasTravelOrders(model: OrderCModel?): Boolean {
            AppMethodBeat.i(105496)
            val result = !(model?.resultCode == 0
                    || model?.travelOrderList == null
                    || PubFun.isEmpty(model.travelOrderList))
            AppMethodBeat.o(105496)
            return result
        }

        /**
         * A usable order answer is one that holds travel orders.
         */
        fun checkOrderC(model: OrderCModel?): Boolean = hasTravelOrders(model)

        /**
         * The satisfaction survey is offered only to users who have travel orders.
         */
        fun isNpsNeeded(model: OrderCModel?): Boolean = hasTravelOrders(model)
    }

    /**
     * All fetch methods register their requests on this one MediatorLiveData, so observers of the
     * page receive every kind of answer as OrderCState values on the same stream.
     */
    val sourceBus = MediatorLiveData<OrderCState>()
    val mOrderWrapper = OrderCState()

    /**
     * Read by requestWeather together with toCityId. At least one of the two must be non-empty
     * before fetchWeather, or the weather request returns null without calling the service.
     */
    var fromCityId: String? = null

    var toCityId: String? = null

    /**
     * 请求订单数据
     */
    internal suspend fun requestOrders(): OrderCModel? {
        AppMethodBeat.i(51624)
        // Logged-out users get null without a network call; the same guard opens requestBOrders,
        // requestEmpty and requestWxNotify.
        if (!ZTLoginManager.isLogined()) {
            AppMethodBeat.o(51624)
            return null
        }
        val cuid = UserUtil.getUserInfo().t6User?.login
        var expVersion: String? = null
        // Only the experiment values "B" and "C" are forwarded; any other value leaves the
        // expVersion key out of the request entirely.
        when (ZTABHelper.getOrderC()) {
            "B" -> expVersion = "B"
            "C" -> expVersion = "C"
        }
        val param = JSONObjectBuilder.get().apply {
            add("account12306", cuid)
            expVersion?.let {
                add("expVersion", it)
            }
        }.build()

        val result = simpleCall<OrderCModel>(
            StatusCode(17644, "getTravelOrderList"),
            param
        )
        AppMethodBeat.o(51624)
        return result
    }

    /**
     * 请求B版本订单数据
     */
    internal suspend fun requestBOrders(): WaitTravelOrderModel? {
        AppMethodBeat.i(51638)
        if (!ZTLoginManager.isLogined()) {
            AppMethodBeat.o(51638)
            return null
        }
        // Unlike requestOrders, the variant is fixed to "B" and the service method differs, so
        // this answer is parsed as WaitTravelOrderModel.
        val cuid = UserUtil.getUserInfo().t6User?.login
        val param = JSONObjectBuilder.get().apply {
            add("account12306", cuid)
            add("expVersion", "B")
        }.build()

        val result = simpleCall<WaitTravelOrderModel>(
            StatusCode(17644, "getTravelOrders"),
            param
        )
        AppMethodBeat.o(51638)
        return result
    }

    /**
     * 请求订单空数据
     */
    internal suspend fun requestEmpty(): EmptyData? {
        AppMethodBeat.i(51661)
        if (!ZTLoginManager.isLogined()) {
            AppMethodBeat.o(51661)
            return null
        }
        // Identifies the user by the login manager's userID and a partner name chosen by
        // AppUtil.isZXApp, rather than by the account12306 login used for the order lists.
        val cuid = ZTLoginManager.getUser()?.userID
        val params = JSONObjectBuilder.get()
            .add("partner", if (AppUtil.isZXApp()) "zhixing" else "tieyou")
            .add("cuid", cuid)
            .build()
        val result = simpleCall<EmptyData>(
            StatusCode(17644, "getNoneOfTravelOrders"),
            params
        )
        AppMethodBeat.o(51661)
        return result
    }

    /**
     * 请求天气数据
     */
    internal suspend fun requestWeather(): OrderWeatherModel? {
        AppMethodBeat.i(51649)
        // The request is skipped only when both city ids are empty; when just one is set, both
        // keys are still sent.
        if (StringUtil.strIsEmpty(fromCityId) && StringUtil.strIsEmpty(toCityId)) {
            AppMethodBeat.o(51649)
            return null
        }
        val params = JSONObjectBuilder.get()
            .add("fromCityId", fromCityId)
            .add("toCityId", toCityId)
            .build()
        val result = simpleCall<OrderWeatherModel>(
            StatusCode(17644, "getWeatherInfoByCityId"),
            params
        )
        AppMethodBeat.o(51649)
        return result
    }

    /**
     * 请求微信绑定状态
     */
    internal suspend fun requestWxNotify(): WechatBindModel? {
        AppMethodBeat.i(51675)
        if (!ZTLoginManager.isLogined()) {
            AppMethodBeat.o(51675)
            return null
        }
        // The payload carries only fixed page and source values, with no user id.
        val params = JSONObjectBuilder.get()
            .add("pageKey", "appCenterWechat")
            .add("source", "OrderPage_Module")
            .build()
        val result = simpleCall<WechatBindModel>(
            StatusCode(14289, "getWechatBindStatus"),
            params
        )
        AppMethodBeat.o(51675)
        return result
    }

    /**
     * 获取订单页缺省页数据
     */
    internal fun fetchEmpty() {
        AppMethodBeat.i(51689)
        val liveData = sourceBus
        // EmptyDataCallback receives sourceBus and this view model, the same pairing the handlers
        // in fetchData get.
        liveData.observeRequest(this::requestEmpty, EmptyDataCallback(liveData, this))
        AppMethodBeat.o(51689)
    }

    /**
     * 获取订单页天气数据
     */
    internal fun fetchWeather() {
        AppMethodBeat.i(51712)
        val liveData = sourceBus
        liveData.observeRequest(this::requestWeather, WeatherCallback(liveData, this))
        AppMethodBeat.o(51712)
    }

    /**
     * 获取订单页数据
     */
    fun fetchData() {
        AppMethodBeat.i(51685)
        // Three requests are registered on the same live data, each with its own handler holding
        // sourceBus and this view model, so the C order list, the B order list and the WeChat
        // status all reach the same observers.
        sourceBus.apply {
            // Each handler posts the wrapper with the status the order page switches on.
            observeRequest(this@OrderCViewModel::requestOrders, OrderCModelHandler(this, this@OrderCViewModel))
            observeRequest(this@OrderCViewModel::requestBOrders, WaitTravelOrderModelHandler(this, this@OrderCViewModel))
            observeRequest(this@OrderCViewModel::requestWxNotify, WechatBindModelHandler(this, this@OrderCViewModel))
        }
        AppMethodBeat.o(51685)
    }

    /**
     * 是否显示行程单入口；只有智行app出行分享才显示
     */
    fun needShareTravel(showList: List<Any>): Boolean {
        AppMethodBeat.i(51702)
        // Uses AppUtil.isZX, a different check from the isZXApp used in requestEmpty.
        if (!AppUtil.isZX()) {
            AppMethodBeat.o(51702)
            return false
        }
        // Returns true at the first TrainTicket or HotelTicket. Flight, smart-trip, bus and other
        // entries alone never show the entry: a list of a head and a FlightTicket gives false, and
        // adding one HotelTicket makes it true.
        if (!PubFun.isEmpty(showList)) {
            showList.forEach {
                if (it is TrainTicket || it is HotelTicket) {
                    AppMethodBeat.o(51702)
                    return true
                }
            }
        }
        AppMethodBeat.o(51702)
        return false
    }

    /**
     * 沿用同一 key 之前记录的折叠状态
     */
    private fun resetFold(key: String, bProduct: BizProduct?) {
        AppMethodBeat.i(51781)
        // Copies the fold flag only when an earlier product is stored under the same key and the
        // new product is non-null. The new product, even null, then replaces the stored one. For
        // example, if a card was folded, the fresh BizProduct built on refresh for the same order
        // id and departure time starts folded too.
        if (foldManager.containsKey(key) && foldManager[key] != null && bProduct != null) {
            bProduct.flod = foldManager[key]?.flod ?: false
        }
        foldManager[key] = bProduct
        AppMethodBeat.o(51781)
    }

    /**
     * Returns an empty list when hasTravelOrders fails. On any exception it prints the stack trace
     * and returns the entries added so far. For each travel order, a dated head comes first. Each
     * destination then adds an undated head (the first destination excepted), its ticket entries
     * and at most one product card.
     */
    suspend fun buildList(orderC: OrderCModel?): MutableList<Any> {
        AppMethodBeat.i(51766)
        val list = ArrayList<Any>()
        try {
            if (!hasTravelOrders(orderC)) {
                AppMethodBeat.o(51766)
                return list
            }
            // The non-null assertions rely on the hasTravelOrders check just above.
            orderC!!.travelOrderList!!.forEach { tOrder ->
                val travelId = tOrder.destinationTravelList?.firstOrNull()
                // The dated head uses the first destination's city name, target link and first biz
                // order. When departureDate is empty, no head is added, and the first destination
                // gets none either because the loop below skips index 0.
                if (StringUtil.strIsNotEmpty(tOrder.departureDate)) {
                    list.add(composeDataAsync(tOrder.departureDate!!) { date ->
                        OrderCHeadEntity(
                            date,
                            String.format(
                                "前往%s",
                                travelId?.travelBasicInfo?.toCityName ?: ""
                            ),
                            travelId?.travelBasicInfo?.destinationTargetUrl,
                            travelId?.bizOrderList?.getOrNull(0)?.orderCategory,
                            travelId?.bizOrderList?.getOrNull(0)?.orderId
                        )
                    })
                }
                // Index 0 is covered by the dated head above, so only later destinations get their
                // own head, with an empty date.
                tOrder.destinationTravelList?.forEachIndexed { i, travel ->
                    if (i != 0) {
                        val head = OrderCHeadEntity(
                            "",
                            String.format(
                                "前往%s",
                                travel.travelBasicInfo?.toCityName ?: ""
                            ),
                            travel.travelBasicInfo?.destinationTargetUrl,
                            travel.bizOrderList?.getOrNull(0)?.orderCategory,
                            travel.bizOrderList?.getOrNull(0)?.orderId
                        )
                        list.add(head)
                    }
                    if (!PubFun.isEmpty(travel.bizOrderList)) {
                        // index counts biz orders within one destination; only index 0 can bring
                        // in the product card below.
                        for ((index, bOrder) in travel.bizOrderList!!.withIndex()) {
                            // 遇到缺少基础信息的订单即停止处理后续订单
                            if (bOrder?.ticketBasicInfo == null) {
                                break
                            }
                            // With tickets present, the field matching orderCategory is taken from
                            // the first ticket. When that field is null, nothing is added and
                            // nextAdded is false.
                            if (!PubFun.isEmpty(bOrder.ticketList)) {
                                // 只处理第一张票
                                bOrder.ticketList!!.first().let { ticket ->
                                    val nextAdded = when (bOrder.orderCategory) {
                                        "FLIGHT" -> {
                                            tryAddNotNull(ticket.flightTicket, list) { it.bizOrder = bOrder }
                                        }
                                        "TRAIN" -> {
                                            tryAddNotNull(ticket.trainTicket, list) { it.bizOrder = bOrder }
                                        }
                                        "SMART_TRIP" -> {
                                            tryAddNotNull(ticket.smartTripTicket, list) { it.bizOrder = bOrder }
                                        }
                                        "HOTEL" -> {
                                            // Hotel tickets are added, but the branch yields
                                            // false, so a hotel order never brings in the product
                                            // card.
                                            tryAddNotNull(ticket.hotelTicket, list) { it.bizOrder = bOrder }
                                            false
                                        }
                                        "BUS", "SHIP", "CARTEL" -> {
                                            tryAddNotNull(ticket.busShipCartelTicket, list) { it.bizOrder = bOrder }
                                        }
                                        "SCENIC_SPOT" -> {
                                            tryAddNotNull(ticket.scenicSpotTicket, list) { it.bizOrder = bOrder }
                                            // Scenic-spot tickets are likewise added without ever
                                            // bringing in the product card.
                                            false
                                        }
                                        else -> false
                                    }
                                    // The product card follows only the first biz order of a
                                    // destination and only if its ticket was added. Its fold flag
                                    // is restored and it is linked to that order before being
                                    // added. For example, a destination whose first order is TRAIN
                                    // with a train ticket gets the card; one whose first order is
                                    // HOTEL does not.
                                    if (index == 0 && nextAdded) {
                                        resetFold("${bOrder.orderId}${bOrder.ticketBasicInfo?.departureTime}",
                                            travel.bizProduct
                                        )
                                        tryAddNotNull(travel.bizProduct, list) { it.bizOrder = bOrder }
                                    }
                                }
                            } else {
                                // Without tickets, a ticket is built from ticketBasicInfo for
                                // flight, train and smart-trip orders. These objects are never
                                // null, so nextAdded is true for those three categories and false
                                // for any other.
                                val nextAdded = when (bOrder.orderCategory) {
                                    "FLIGHT" -> {
                                        // 机票订单
                                        val flightTicket = FlightTicket().apply {
                                            from = bOrder.ticketBasicInfo?.from
                                            to = bOrder.ticketBasicInfo?.to
                                            departureTime = bOrder.ticketBasicInfo?.departureTime
                                            arrivalTime = bOrder.ticketBasicInfo?.arrivalTime
                                            airline = bOrder.ticketBasicInfo?.airline
                                            airlineIcon = bOrder.ticketBasicInfo?.airlineIcon
                                            flightNo = bOrder.ticketBasicInfo?.flightNo
                                        }
                                        tryAddNotNull(flightTicket, list) { it.bizOrder = bOrder }
                                    }
                                    "TRAIN" -> {
                                        // 火车订单（不包含智行火车票）
                                        val trainTicket = TrainTicket().apply {
                                            from = bOrder.ticketBasicInfo?.from
                                            to = bOrder.ticketBasicInfo?.to
                                            departureTime = bOrder.ticketBasicInfo?.departureTime
                                            arrivalTime = bOrder.ticketBasicInfo?.arrivalTime
                                        }
                                        tryAddNotNull(trainTicket, list) { it.bizOrder = bOrder }
                                    }
                                    "SMART_TRIP" -> {
                                        // 智行火车票
                                        val smartTripTicket = SmartTripTicket().apply {
                                            from = bOrder.ticketBasicInfo?.from
                                            to = bOrder.ticketBasicInfo?.to
                                            departureTime = bOrder.ticketBasicInfo?.departureTime
                                            arrivalTime = bOrder.ticketBasicInfo?.arrivalTime
                                        }
                                        tryAddNotNull(smartTripTicket, list) { it.bizOrder = bOrder }
                                    }
                                    else -> false
                                }
                                // Same product-card rule as for orders with tickets, using the
                                // same fold key of order id followed by departure time.
                                if (index == 0 && nextAdded) {
                                    resetFold("${bOrder.orderId}${bOrder.ticketBasicInfo?.departureTime}",
                                        travel.bizProduct
                                    )
                                    tryAddNotNull(travel.bizProduct, list) { it.bizOrder = bOrder }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppMethodBeat.o(51766)
        return list
    }

    /**
     * Lives as long as the view model and outlasts each buildList call, so fold flags persist
     * across refreshes of the list.
     */
    private val foldManager: ArrayMap<String, BizProduct?> = ArrayMap()

    /**
     * Preference keys for the survey dialog: last show time in milliseconds, number of shows, and
     * whether the user closed it for good.
     */
    val KEY_NPS_SHOW_GAPTIME = "key_nps_show_gaptime_"
    val KEY_NPS_SHOW_COUNT = "key_nps_show_count_"
    val KEY_NPS_SUBMITED = "key_nps_submited_"

    fun closeForever() {
        AppMethodBeat.i(51851)
        // Once this flag is true, submitedSatisfy returns false and tryAddNpsDialog never shows
        // the dialog again.
        ZTSharePrefs.getInstance().commitData(KEY_NPS_SUBMITED, true)
        AppMethodBeat.o(51851)
    }

    fun addCountSatisfy() {
        AppMethodBeat.i(51840)
        // Reads, increments and writes the count. tryAddNpsDialog does not call this itself, so
        // the count rises only when this method is called.
        val count = ZTSharePrefs.getInstance().getInt(KEY_NPS_SHOW_COUNT, 0)
        ZTSharePrefs.getInstance().commitData(KEY_NPS_SHOW_COUNT, count + 1)
        AppMethodBeat.o(51840)
    }

    fun tryAddNpsDialog() {
        AppMethodBeat.i(51902)

        // All three gates must pass: not submitted, fewer than 3 recorded shows, and either no
        // recorded show or at least 15 days since the last one.
        if (submitedSatisfy() && countSatisfy() && timeSatisfy()) {
            val dialogUrl: String? =
                ZTConfigManager.getConfig("order_nps_dialog", "npsDialogUrl", String::class.java, "")
            // An empty configured URL ends the method before the show time is recorded, so the
            // gates are checked again on the next call.
            if (StringUtil.strIsEmpty(dialogUrl)) {
                AppMethodBeat.o(51902)
                return
            }
            val marketItem = HomeMarketPopupItem().apply {
                priority = 1000
                showCount = -1
                type = "webview"
                jumpUrl = dialogUrl
                displayRule = DisplayRule().apply {
                    limit = -1
                    isLight = true
                }
                showInPage = SupportedPage.ORDER.name
            }

            // A URL containing "ambience=1", matched ignoring case, raises the dialog priority
            // from 1000 to 9000.
            val dialog = ZTMarketWebViewDialog.newInstance(
                marketItem.jumpUrl ?: "",
                if (marketItem.jumpUrl?.contains("ambience=1", true) == true) 9000 else marketItem.priority,
                HomeMarketingManager.makeDisplayExt(marketItem)
            )
            dialog.extAddNavi = DeviceUtil.isPermanentMenuKey()
            DisplayManager.addDisplay(dialog)
            // The dialog is queued in DisplayManager, and showNext is asked to present the next
            // queued display.
            DisplayManager.showNext()

            // Recording the time right after queuing starts the 15-day gap that timeSatisfy
            // checks.
            val showCalendar = Calendar.getInstance()
            ZTSharePrefs.getInstance()
                .commitData(KEY_NPS_SHOW_GAPTIME, showCalendar.timeInMillis)

            SYLog.info(TAG, "满足弹窗条件,触发弹窗")
        }
        AppMethodBeat.o(51902)
    }

    private fun submitedSatisfy(): Boolean {
        AppMethodBeat.i(51856)
        val submited = ZTSharePrefs.getInstance().getBoolean(KEY_NPS_SUBMITED, false)
        AppMethodBeat.o(51856)
        // Returns true while the user has not closed the survey for good, so the result reads as
        // "may show".
        return !submited
    }

    /**
     * 时间：上次弹窗时间距今不少于15天
     * 时间单位：天
     */
    private fun timeSatisfy(): Boolean {
        AppMethodBeat.i(51834)
        val showTimeStamp =
            ZTSharePrefs.getInstance().getLong(KEY_NPS_SHOW_GAPTIME, -1)
        // The default -1 means no show was recorded, which passes the time gate.
        if (showTimeStamp > 0) {
            val showCalendar = Calendar.getInstance().apply {
                timeInMillis = showTimeStamp
            }
            val gapDay = DateUtil.getDayDiff(showCalendar, Calendar.getInstance())
            // Fails only when DateUtil.getDayDiff gives 0 to 14. A show 14 days ago fails, a show
            // 15 days ago passes, and a negative difference also passes.
            val result = !(gapDay in 0..14)
            AppMethodBeat.o(51834)
            return result
        }
        AppMethodBeat.o(51834)
        return true
    }

    /**
     * 次数：最多三次
     */
    private fun countSatisfy(): Boolean {
        AppMethodBeat.i(51848)
        val showCount = ZTSharePrefs.getInstance().getInt(KEY_NPS_SHOW_COUNT, 0)
        // Counts 0, 1 and 2 pass; a third recorded show closes this gate.
        val result = showCount < 3
        AppMethodBeat.o(51848)
        return result
    }

    /**
     * Runs block on a non-null item before adding it, so callers set bizOrder before the item
     * enters the list. The Boolean tells buildList whether anything was added.
     */
    private fun <T> tryAddNotNull(
        it: T?,
        list: MutableList<Any>,
        block: ((T) -> Unit)? = null
    ): Boolean {
        AppMethodBeat.i(51791)
        if (it != null) {
            block?.invoke(it)
            list.add(it)
            AppMethodBeat.o(51791)
            return true
        }
        AppMethodBeat.o(51791)
        return false
    }
}
