/*
 * Checks whether trip times already have device calendar events, and adds reminder events in two
 * parallel flows: one for ready-made OrderCalendarModel entries and one for TrainFlight trips.
 * Each add flow first asks ZTPermission for read and write calendar access on a FragmentActivity.
 * The permission callback then calls the matching private insert method, which hands each event to
 * AlarmManagerUtil together with one shared insert listener. That listener counts successful
 * results and reports progress to the caller's callback, and it flags the end once the count
 * reaches the number of events submitted. Every method here, including the nested overrides, first
 * offers its call to PatchProxy and skips its own body when a patch handles it.
 */
package com.app.common.order.calendar

import android.Manifest
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.app.base.BaseApplication
import com.app.base.config.Config
import com.app.base.uc.ToastView
import com.app.base.utils.AlarmManagerUtil
import com.app.base.utils.AppUtil
import com.app.base.utils.PubFun
import com.app.base.utils.SYLog
import com.app.base.utils.StringUtil
import com.app.base.utils.permission.SimplePermissionCallback
import com.app.base.utils.permission.ZTPermission
import com.app.base.utils.uri.RouterURL
import com.app.common.order.model.TrainFlight
import com.app.common.order.widget.health.HealthCodeView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.jvm.functions.Function2

object OrderCalendarUtil {

    /**
     * Tag for all SYLog output in this object and its nested listeners, so one filter shows a
     * whole query or insert run.
     */
    const val TAG = "OrderCalendarUtil"

    /**
     * Passed to the PatchProxy.proxy call of each method of this object; each nested class keeps
     * its own copy in its companion.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null


    /**
     * 查询给定订单是否都被填充到了日历中
     * @param orders 给定订单集合
     * return true 全部都填充了 false 并非全部填充或都没有填充
     * */
    fun hasCalendarEventsForTimes(orders: List<String>?): Boolean {
        // Offers the call to PatchProxy under this method's id; when the result is supported, that
        // result is returned and none of the body below runs.
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(orders), this, changeQuickRedirect, false, 21400, arrayOf<Class<*>>(List::class.java), Boolean::class.javaPrimitiveType)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        // AppMethodBeat.i and AppMethodBeat.o bracket the body with the same id, so every return
        // path below calls AppMethodBeat.o with 76824 before leaving.
        AppMethodBeat.i(76824)
        var result = false

        // Without read access no query is tried, so a missing permission gives the same false as
        // events that are not found.
        if (!ZTPermission.checkHasPermission(Manifest.permission.READ_CALENDAR)) { //无权限直接返回
            AppMethodBeat.o(76824)
            return false
        }

        // The loop runs only when PubFun.isEmpty reports the list as non-empty; otherwise result
        // stays false.
        if (!PubFun.isEmpty(orders)) {
            orders!!.let { list ->
                var hitNum = 0

                // Each time is looked up separately, and a non-empty event id counts as a hit.
                // Example: three times with two found gives hitNum 2, which never equals size 3,
                // so result stays false. The loop keeps going after a miss.
                list.forEach { orderTime ->
                    val eventId = AlarmManagerUtil.queryCalenderEvent(BaseApplication.getApp(), orderTime)
                    SYLog.d(TAG, "queryOrders: $orderTime -> ${StringUtil.strIsNotEmpty(eventId)}")
                    if (StringUtil.strIsNotEmpty(eventId)) {
                        hitNum ++
                        if (hitNum == list.size){ //全部命中才返回true
                            result = true
                        }
                    }
                }
            }
        }
        SYLog.d(TAG, "queryResult: $result")
        AppMethodBeat.o(76824)
        return result
    }


    /**
     * 查询给定交通订单是否都被填充到了日历中
     * @param flights 给定订单集合
     * return true 全部都填充了 false 并非全部填充或都没有填充
     * */
    fun hasTrainFlightCalendarEvents(flights: List<TrainFlight>?): Boolean {
        // Uses the same all-or-nothing count as hasCalendarEventsForTimes, keyed on each trip's
        // fromTime, which is also the value insertTrainFlightReminders passes as the event start.
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(flights), this, changeQuickRedirect, false, 21403, arrayOf<Class<*>>(List::class.java), Boolean::class.javaPrimitiveType)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        AppMethodBeat.i(76904)
        var result = false

        if (!ZTPermission.checkHasPermission(Manifest.permission.READ_CALENDAR)) { //无权限直接返回
            AppMethodBeat.o(76904)
            return false
        }

        if (!PubFun.isEmpty(flights)) {
            flights!!.let { list ->
                var hitNum = 0

                list.forEach { flight ->
                    val eventId = AlarmManagerUtil.queryCalenderEvent(BaseApplication.getApp(), flight.fromTime)
                    SYLog.d(TAG, "queryOrders: ${flight.fromTime} -> ${StringUtil.strIsNotEmpty(eventId)}")

                    if (StringUtil.strIsNotEmpty(eventId)) {
                        hitNum ++
                        if (hitNum == list.size){ //全部命中才返回true
                            result = true
                        }
                    }
                }
            }
        }
        SYLog.d(TAG, "queryResult: $result")
        AppMethodBeat.o(76904)
        return result
    }


    /**
     * 一键添加到日历的模型
     * @param calendars 需要一键添加的日历模型
     * @param listener 插入日历结果回调
     * */
    fun addOrderCalendarRemindersWithPermission(context: Context, calendars: List<OrderCalendarModel>?, listener: (isEnd: Boolean, insertSuccessNum: Int) -> Unit) {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(context, calendars, listener), this, changeQuickRedirect, false, 21401, arrayOf<Class<*>>(Context::class.java, List::class.java, Function2::class.java), Void.TYPE)
        if (patchResult.isSupported) {
            return
        }
        AppMethodBeat.i(76846)

        // Null or empty input returns before any permission prompt, so listener is never called.
        if (calendars == null || PubFun.isEmpty(calendars)) {
            AppMethodBeat.o(76846)
            return
        }

        val permissions = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

        // When context is not a FragmentActivity, no permission is requested, nothing is inserted
        // and listener is never called.
        if (context is FragmentActivity) { //ZTPermission需要FragmentActivity
            // Insertion happens later, only from the callback's onPermissionGranted, so this
            // method returns before any event is written.
            ZTPermission.get(context).requestPermission(permissions, OrderCalendarPermissionCallback(context, calendars, listener))
        }
        AppMethodBeat.o(76846)
    }


    /**
     * 日历模型一键添加到日历权限处理callback
     * @param c 上下文
     * @param calendars 需要一键添加的日历模型
     * @param f 插入日历结果回调
     * */
    class OrderCalendarPermissionCallback(private val c: Context, private val calendars: List<OrderCalendarModel>, private val f: (isEnd: Boolean, insertSuccessNum: Int) -> Unit) : SimplePermissionCallback() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Called by ZTPermission on grant; it passes the list and callback captured at
         * construction to insertOrderCalendarReminders.
         */
        override fun onPermissionGranted(permissions: Array<out String>) {
            val patchResult = PatchProxy.proxy(arrayOf<Any?>(permissions), this, changeQuickRedirect, false, 21411, arrayOf<Class<*>>(Array<String>::class.java), Void.TYPE)
            if (patchResult.isSupported) {
                return
            }
            AppMethodBeat.i(74477)
            insertOrderCalendarReminders(c, calendars, f)
            AppMethodBeat.o(74477)
        }

        override fun onPermissionsDenied(permissions: Array<out String>) {
            val patchResult = PatchProxy.proxy(arrayOf<Any?>(permissions), this, changeQuickRedirect, false, 21412, arrayOf<Class<*>>(Array<String>::class.java), Void.TYPE)
            if (patchResult.isSupported) {
                return
            }
            AppMethodBeat.i(74481)
            super.onPermissionsDenied(permissions)
            // On denial the user only sees this toast, and the result callback f is never invoked.
            ToastView.showToast("请打开日历权限")
            AppMethodBeat.o(74481)
        }
    }


    /**
     * 交通订单一键添加到日历
     * @param context 上下文
     * @param flights 需要一键添加的交通订单
     * @param listener 插入日历结果回调
     * */
    fun addTrainFlightRemindersWithPermission(context: Context, flights: List<TrainFlight>?, listener: (isEnd: Boolean, insertSuccessNum: Int) -> Unit) {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(context, flights, listener), this, changeQuickRedirect, false, 21404, arrayOf<Class<*>>(Context::class.java, List::class.java, Function2::class.java), Void.TYPE)
        if (patchResult.isSupported) {
            return
        }
        AppMethodBeat.i(76921)

        // Null or empty input returns before any permission prompt, so listener is never called.
        if (flights == null || PubFun.isEmpty(flights)) {
            AppMethodBeat.o(76921)
            return
        }

        val permissions = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

        // Same FragmentActivity requirement as addOrderCalendarRemindersWithPermission: with any
        // other context nothing happens and listener stays silent.
        if (context is FragmentActivity) { //ZTPermission需要FragmentActivity
            ZTPermission.get(context).requestPermission(permissions, TrainFlightPermissionCallback(context, flights, listener))
        }
        AppMethodBeat.o(76921)
    }

    /**
     * 交通订单一键添加到日历权限处理callback
     * @param c 上下文
     * @param calendars 需要一键添加的交通订单
     * @param f 插入日历结果回调
     * */
    class TrainFlightPermissionCallback(private val c: Context, private val calendars: List<TrainFlight>, private val f: (isEnd: Boolean, insertSuccessNum: Int) -> Unit) : SimplePermissionCallback() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onPermissionGranted(permissions: Array<out String>) {
            val patchResult = PatchProxy.proxy(arrayOf<Any?>(permissions), this, changeQuickRedirect, false, 21409, arrayOf<Class<*>>(Array<String>::class.java), Void.TYPE)
            if (patchResult.isSupported) {
                return
            }
            AppMethodBeat.i(58936)
            // The captured trips go through grouping and title building in
            // insertTrainFlightReminders before anything is written.
            insertTrainFlightReminders(c, calendars, f)
            AppMethodBeat.o(58936)
        }

        override fun onPermissionsDenied(permissions: Array<out String>) {
            val patchResult = PatchProxy.proxy(arrayOf<Any?>(permissions), this, changeQuickRedirect, false, 21410, arrayOf<Class<*>>(Array<String>::class.java), Void.TYPE)
            if (patchResult.isSupported) {
                return
            }
            AppMethodBeat.i(58942)
            super.onPermissionsDenied(permissions)
            // On denial the user only sees this toast, and f is never invoked.
            ToastView.showToast("请打开日历权限")
            AppMethodBeat.o(58942)
        }
    }

    /**
     * 日历模型一键添加到日历
     * @param context 上下文
     * @param calendars 需要一键添加的日历模型
     * @param f 插入日历结果回调
     * */
    private fun insertOrderCalendarReminders(context: Context, calendars: List<OrderCalendarModel>, f: (isEnd: Boolean, insertSuccessNum: Int) -> Unit) {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(context, calendars, f), this, changeQuickRedirect, false, 21402, arrayOf<Class<*>>(Context::class.java, List::class.java, Function2::class.java), Void.TYPE)
        if (patchResult.isSupported) {
            return
        }
        AppMethodBeat.i(76872)
        // Each model becomes exactly one insert call, so the model count is the total the listener
        // waits for.
        val insertCalenderSize = calendars.size
        SYLog.d(TAG, "insertStart: 需要插入数:$insertCalenderSize")
        // One listener is shared by all insert calls, so its counter, starting at 0, totals
        // results across the whole batch.
        val c = OrderCalendarInsertListener(0, insertCalenderSize, f)

        calendars.forEach {
            // Every event gets the same reminder values array and the same trailing argument;
            // results come back through c.insertCalender.
            AlarmManagerUtil.insertCalenderMultiReminders(context, it.title, it.desc, it.dtstart, arrayOf("60", "1440"), 1, c)
        }
        AppMethodBeat.o(76872)
    }


    /**
     * 交通订单一键添加到日历
     * @param context 上下文
     * @param flights 需要一键添加的交通订单
     * @param f 插入日历结果回调
     * */
    private fun insertTrainFlightReminders(context: Context, flights: List<TrainFlight>, f: (isEnd: Boolean, insertSuccessNum: Int) -> Unit) {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(context, flights, f), this, changeQuickRedirect, false, 21406, arrayOf<Class<*>>(Context::class.java, List::class.java, Function2::class.java), Void.TYPE)
        if (patchResult.isSupported) {
            return
        }
        AppMethodBeat.i(77078)
        // App name and detail link are computed once and reused in every event description.
        val appName = AppUtil.getAppName(context)
        val orderDetailUrl = getCalendarDetailUrl(context)

        // mutableMapOf keeps insertion order, so events are later inserted in the order each
        // departure time first appears.
        val calendars = mutableMapOf<String, ArrayList<OrderCalendarModel>>()

        //按出发时间分组生成提醒
        flights.forEach { flight ->
            val calendarList: ArrayList<OrderCalendarModel>
            // Trips are grouped by the exact fromTime text; two trips with equal text share one
            // list.
            val dtstart = flight.fromTime

            if (calendars.containsKey(dtstart)) {
                calendarList = calendars[dtstart] ?: ArrayList()
            } else {
                calendarList = ArrayList()
                calendars[dtstart] = calendarList
            }

            // Example: route S to T, trafficNo G1, a non-flight trip with checkInDesc C, and
            // passenger N in carriage 5, seat 3A give "【行程提醒】S-T,G1,C,N,53A".
            val titleSB = StringBuilder("【行程提醒】")
            titleSB.append("${flight.fromStation}-${flight.toStation}")
            //智慧出行不展示车次、检票及乘客座位信息
            if ("智慧出行" != flight.title) {
                if (StringUtil.strIsNotEmpty(flight.trafficNo)) titleSB.append(",${flight.trafficNo}")
                // Flights add the check-in counter and other trips add checkInDesc; each part is
                // comma-prefixed and skipped when empty.
                if ("flight" == flight.type) {
                    if (StringUtil.strIsNotEmpty(flight.checkInCounter)) titleSB.append(",${flight.checkInCounter}")
                } else {
                    if (StringUtil.strIsNotEmpty(flight.checkInDesc)) titleSB.append(",${flight.checkInDesc}")
                }

                // Each named passenger adds ",name" and then, if carriage or seat is present, a
                // comma followed by both run together. A passenger without a name is skipped even
                // if a seat is set.
                if (!PubFun.isEmpty(flight.passengerInfos)) {
                    flight.passengerInfos!!.forEach { passengerInfo ->
                        if (StringUtil.strIsNotEmpty(passengerInfo.name)) {
                            titleSB.append(",${passengerInfo.name}")
                            if (StringUtil.strIsNotEmpty(passengerInfo.carriageNo) || StringUtil.strIsNotEmpty(passengerInfo.seatNo)) {
                                titleSB.append(",")
                                if (StringUtil.strIsNotEmpty(passengerInfo.carriageNo)) {
                                    titleSB.append(passengerInfo.carriageNo)
                                }
                                if (StringUtil.strIsNotEmpty(passengerInfo.seatNo)) {
                                    titleSB.append(passengerInfo.seatNo)
                                }
                            }
                        }
                    }
                }
            }
            val descSB = StringBuilder("行程详情可登录【$appName】查看\n $orderDetailUrl")
            // The trip's fromTime becomes dtstart, the same value used as the group key.
            calendarList.add(OrderCalendarModel(titleSB.toString(), descSB.toString(), flight.fromTime))
        }

        val endCalendars = mutableMapOf<String, List<OrderCalendarModel>>()
        // Groups with one model pass through unchanged. Larger groups are folded into their first
        // model, whose title becomes all titles joined by ";". Example: two trips at the same time
        // titled A and B give one event titled "A;B", keeping the first trip's desc and dtstart.
        calendars.forEach { (time, calendarModels) ->
            val list = if (PubFun.isEmpty(calendarModels) || calendarModels.size <= 1) { //单条行程保持不变
                calendarModels
            } else {
                val titleSB = StringBuilder()
                calendarModels.forEachIndexed { index, orderCalendarModel ->
                    if (StringUtil.strIsNotEmpty(orderCalendarModel.title)) titleSB.append(orderCalendarModel.title)
                    // The separator follows every entry but the last, even when that entry's title
                    // was empty.
                    if (index != calendarModels.size - 1) titleSB.append(";")
                }
                // This changes the first model in place; the other models in the group are
                // dropped.
                calendarModels[0].title = titleSB.toString()
                listOf(calendarModels[0])
            }
            endCalendars[time] = list
        }

        // Flattens the per-time lists into one list, keeping the map's time order.
        val finalCalendars = ArrayList<OrderCalendarModel>()
        endCalendars.forEach { (_, calendarModels) ->
            finalCalendars.addAll(calendarModels)
        }

        // t counts merged events, not trips. Example: three trips where two share a time give t 2.
        val insertCalenderSize = finalCalendars.size
        SYLog.d(TAG, "insertStart: 需要插入数:$insertCalenderSize")
        val c = TrainFlightInsertListener(0, insertCalenderSize, f)

        finalCalendars.forEach {
            AlarmManagerUtil.insertCalenderMultiReminders(context, it.title, it.desc, it.dtstart, arrayOf("60", "1440"), 1, c)
        }
        AppMethodBeat.o(77078)
    }


    /**
     * 插入日历结果回调
     * insertSuccessNum 表示成功插入几个日历
     * */
    class OrderCalendarInsertListener(private var counter: Int, private val t: Int, private val f: (isEnd: Boolean, insertSuccessNum: Int) -> Unit) : AlarmManagerUtil.CalendarManagerListener() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Called once per insert result. Only statuses 1 and 2 advance counter; any other status
         * is logged and otherwise ignored, with no call to f.
         */
        override fun insertCalender(status: Int, eventId: String?) {
            val patchResult = PatchProxy.proxy(arrayOf<Any?>(status, eventId), this, changeQuickRedirect, false, 21414, arrayOf<Class<*>?>(Int::class.javaPrimitiveType, String::class.java), Void.TYPE)
            if (patchResult.isSupported) {
                return
            }
            AppMethodBeat.i(60714)
            SYLog.d(TAG, "insertResult: $status $eventId -- $counter $t")

            if (1 == status || 2 == status) {
                counter++
                if (counter == t) {
                    // isEnd is true only when counter reaches t. With t 3 and results 1, 2, 2, f
                    // is called as (false,1), (false,2), (true,3). If any insert reports another
                    // status, counter stays below t and f never gets true.
                    f.invoke(true, counter)
                    SYLog.d(TAG, "insertEnd: 插入日历结束")
                } else {
                    f.invoke(false, counter)
                }
            }
            AppMethodBeat.o(60714)
        }
    }

    /**
     * 插入日历结果回调
     * insertSuccessNum 表示成功插入几个日历
     * */
    class TrainFlightInsertListener(private var counter: Int, private val t: Int, private val f: (isEnd: Boolean, insertSuccessNum: Int) -> Unit) : AlarmManagerUtil.CalendarManagerListener() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Counts the same way as OrderCalendarInsertListener; here t is the merged event count
         * from insertTrainFlightReminders.
         */
        override fun insertCalender(status: Int, eventId: String?) {
            val patchResult = PatchProxy.proxy(arrayOf<Any?>(status, eventId), this, changeQuickRedirect, false, 21413, arrayOf<Class<*>?>(Int::class.javaPrimitiveType, String::class.java), Void.TYPE)
            if (patchResult.isSupported) {
                return
            }
            AppMethodBeat.i(133461)
            SYLog.d(TAG, "insertResult: $status $eventId -- $counter $t")

            if (1 == status || 2 == status) {
                counter++
                if (counter == t) {
                    f.invoke(true, counter)
                    SYLog.d(TAG, "insertEnd: 插入日历结束")
                } else {
                    f.invoke(false, counter)
                }
            }
            AppMethodBeat.o(133461)
        }
    }

    fun getCalendarDetailUrl(context: Context): String? { //根据配置域名来判断跳转至行程详情的链接
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 21405, arrayOf<Class<*>>(Context::class.java), String::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as String?
        }
        AppMethodBeat.i(76938)
        // A non-empty link from HealthCodeView wins over the scheme table below.
        val cacheOrderDetailUrl = HealthCodeView.getDetailUrl()
        if (StringUtil.strIsNotEmpty(cacheOrderDetailUrl)){ //优先使用HealthCodeView提供的链接
            AppMethodBeat.o(76938)
            return cacheOrderDetailUrl
        }
        // A null HOST_SCHEME becomes empty text, which matches no case and falls to the else
        // branch.
        val scheme = Config.HOST_SCHEME ?: ""

        // Known schemes map to fixed short links, and two of them share one link. Any other scheme
        // gets an in-app router URL built for /home/unusedOrderList with type 1.
        val detailUrl = when (scheme) {
            "sy://suanya.cn/" -> "http://t.shortlink.example/b1obrrt"
            "zxjp://suanya.cn/" -> "http://t.shortlink.example/wSGAt1b"
            "zhixing://suanya.cn/" -> "http://t.shortlink.example/ecmGYln"
            "zs://suanya.cn/" -> "http://t.shortlink.example/aRbue2g"
            "ty://tieyou.com/" -> "http://t.shortlink.example/ecmGYln"
            else -> RouterURL.Builder(context).url("/home/unusedOrderList").type(1).buildUrl()
        }
        AppMethodBeat.o(76938)
        return detailUrl
    }
}
