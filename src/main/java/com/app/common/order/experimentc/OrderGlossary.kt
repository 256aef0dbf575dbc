/*
 * Shared helpers for the order cards: icon addresses, labels and numeric codes, date formatting,
 * calendar reminder models, and builders that fill a container view from a list. Each render
 * function clears its container before adding anything, so calling it again replaces the old rows
 * rather than appending to them. Each inflated row or link view goes to a caller-supplied binder
 * before it is added, so the caller fills in the content and this object handles spacing, dividers
 * and "more" buttons. The setUp wrappers only forward to the render functions. setUpCalendar takes
 * a model builder, such as one of the build*Calendar functions, and runs it only when the button
 * is clicked.
 */
package com.app.common.order.experimentc

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.TextViewCompat
import com.app.base.uc.ToastView
import com.app.base.utils.AppUtil
import com.app.base.utils.AppViewUtil.dp2px
import com.app.base.utils.AppViewUtil.dp2pxFloat
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.utils.DateUtil
import com.app.base.utils.PubFun
import com.app.base.utils.StringUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTTextView
import com.app.base.widget.line.ZTDashLineView
import com.app.common.order.calendar.OrderCalendarModel
import com.app.common.order.calendar.OrderCalendarUtil
import com.app.common.order.experimentc.model.BizOrder
import com.app.common.order.experimentc.model.BusShipCartelTicket
import com.app.common.order.experimentc.model.FlightTicket
import com.app.common.order.experimentc.model.OrderQuickLink
import com.app.common.order.experimentc.model.PassengerTicketInfo
import com.app.common.order.experimentc.model.SmartTripTicket
import com.app.common.order.experimentc.model.Ticket
import com.app.common.order.experimentc.model.TrainTicket
import com.app.common.util.AnalyticsTracker
import com.app.main.R
import ctrip.common.MainApplication

object OrderGlossary {

    /**
     * Remote webp icon addresses. getTrainIconUrl chooses among the train icons and setUpCalendar
     * uses the calendar icon.
     */
    const val JD_ICON_URL = "https://images.cdn.example/app/xc/card_jd@3x.webp"
    const val DITU_ICON_URL = "https://images.cdn.example/app/xc/card_ditu@3x.webp"
    const val JIAN_ICON_URL = "https://images.cdn.example/app/xc/card_jian@3x.webp"
    const val MP_ICON_URL = "https://images.cdn.example/app/xc/card_mp@3x.webp"
    const val QC_ICON_URL = "https://images.cdn.example/app/xc/card_qc@3x.webp"
    const val CHUAN_CARD_URL = "https://images.cdn.example/app/xc/card_chuan@3x.webp"
    const val D_ICON_URL = "https://images.cdn.example/app/xc/D@3x.webp"
    const val G_ICON_URL = "https://images.cdn.example/app/xc/G@3x.webp"
    const val C_ICON_URL = "https://images.cdn.example/app/xc/C@3x.webp"
    const val ZTKC_ICON_URL = "https://images.cdn.example/app/xc/ZTKC@3x.webp"
    const val DOU_ICON_URL = "https://images.cdn.example/app/xc/dou@3x.webp"
    const val SHIKE_ICON_URL = "https://images.cdn.example/app/xc/card_shike@3x.webp"

    const val CALENDAR_ICON_URL = "https://images.cdn.example/app/xc/card_rili@3x.webp"

    const val JIANTOU_ICON_URL = "https://images.cdn.example/app/xc/card_jiantou@3x.webp"
    const val XIALA_ICON_URL = "https://images.cdn.example/app/xc/card_xiala@3x.webp"
    const val CLOSE_ICON_URL = "https://images.cdn.example/app/xc/card_close@3x.webp"
    const val TUI_BG_URL = "https://images.cdn.example/app/xc/card_tui_bg@3x.webp"
    const val TUI_CHUO_URL = "https://images.cdn.example/app/xc/card_tui_chuo@3x.webp"

    const val BTN_ICON_URL = "https://images.cdn.example/app/xc/card_btn@3x.webp"

    const val BU_ICON_URL = "https://images.cdn.example/app/xc/card_bu@3x.webp"

    /**
     * Category codes are paired with their display labels. Several TYPE_CODE and STATUS_CODE
     * constants share a value (for example 1001, 2001 and 2002), so a plain comparison on the
     * number cannot tell them apart.
     */
    const val TYPE_CODE_1000 = 1000
    const val TYPE_CODE_1001 = 1001
    const val TYPE_CODE_1002 = 1002
    const val TYPE_CODE_1003 = 1003

    const val TRAIN_TEXT = "火车"
    const val TYPE_CODE_1004 = 1004
    const val HOTEL_TEXT = "酒店"
    const val TYPE_CODE_1005 = 1005
    const val ADMISSION_TICKET_TEXT = "门票"
    const val TYPE_CODE_1006 = 1006
    const val BUS_TEXT = "汽车"
    const val TYPE_CODE_1007 = 1007
    const val SHIP_TEXT = "船票"
    const val TYPE_CODE_1008 = 1008
    const val AIRPORT_PICK_UP_TEXT = "接机"

    const val STATUS_CODE_2001 = 2001
    const val AIRPORT_DROP_OFF_TEXT = "送机"

    const val STATUS_CODE_2002 = 2002
    const val STATION_PICK_UP_TEXT = "接站"
    const val STATUS_CODE_2003 = 2003
    const val STATION_DROP_OFF_TEXT = "送站"
    const val STATUS_CODE_2004 = 2004
    const val TAXI_TEXT = "打车"
    const val STATUS_CODE_2005 = 2005

    const val STATUS_CODE_2006 = 2006
    const val CALENDAR_REMINDER_TEXT = "日历提醒"

    const val STATUS_CODE_1001 = 1001
    const val TRAIN_DIFFERENT_STATION_TRANSFER_TEXT = "火车·异站换乘"
    const val STATUS_CODE_1002 = 1002
    const val TRAIN_SAME_STATION_TRANSFER_TEXT = "火车·同站换乘"
    /**
     * The B variants repeat the values of STATUS_CODE_2001 to 2004 exactly.
     */
    const val STATUS_CODE_2001B = 2001
    const val TRAIN_ACCOUNT_SYNC_TEXT = "火车·12306账号同步"

    const val STATUS_CODE_2002B = 2002
    const val HC_ICON_URL = "https://images.cdn.example/app/xc/card_hc@3x.webp"
    const val STATUS_CODE_2003B = 2003
    const val REFUND_CHANGE_TIP = "此行程有退改，最新状态请去订单详情"

    const val STATUS_CODE_2004B = 2004
    const val FLIGHT_CANCELLED_TIP = "航班取消，最新状态请去订单详情"
    const val FLIGHT_CHANGED_TIP = "航班变更，最新状态请去订单详情"
    const val FLIGHT_DELAYED_TIP = "航班延误，最新状态请去订单详情"
    const val RESCHEDULED_TIP = "此行程有改签，最新状态请去订单详情"

    const val MA_ICON_URL = "https://images.cdn.example/app/xc/card_ma@3x.webp"
    const val SHANGZI_ICON_URL = "https://images.cdn.example/app/xc/card_shangzi@3x.webp"
    const val XIAZI_ICON_URL = "https://images.cdn.example/app/xc/card_xiazi@3x.webp"


    /**
     * Parses s as "yyyy-MM-dd HH:mm:ss" and formats it with outFormat, so "2020-01-02 08:05:00"
     * gives "08:05" with the default pattern. How a null or unparsable input turns out depends on
     * DateUtil.
     */
    fun formatDate2(s: String?, outFormat: String = "HH:mm"): String = DateUtil.formatDate(DateUtil.strToCalendar(s, "yyyy-MM-dd HH:mm:ss"), outFormat)

    /**
     * The "HH:mm" time of a "yyyy-MM-dd HH:mm:ss" value.
     */
    fun formatTime(s: String?): String = formatDate2(s)

    /**
     * Like [formatTime], with an empty text for a missing value.
     */
    fun formatTimeDefault(s: String?): String = if (s.isNullOrEmpty()) "" else formatTime(s)

    /**
     * The order's quick links under a card, each bound by [bind].
     */
    fun setUpFeedContainer(group: ViewGroup?, order: BizOrder?, bind: ZTTextView.(OrderQuickLink) -> Unit) {
        // renderQuickLinks hides the group when the order is null or has no quick links.
        renderQuickLinks(group, order, bind)
    }

    /**
     * The legs of a flight order; an abandoned order shows its later leg and a "more" button.
     */
    fun setUpFlightTransfer(group: ViewGroup?, list: List<Ticket>?, abandon: Boolean, bind: View.(Ticket, Int) -> Unit) {
        // abandon is passed as renderTicketList's flight flag. When it is true, at most the first
        // two tickets are shown, and a "more" button is always appended.
        renderTicketList(group, list, abandon, bind)
    }

    /**
     * The legs of a smart trip, divided by dashed lines.
     */
    fun setUpSmartTransfer(group: ViewGroup?, list: List<Ticket>?, bind: View.(Ticket, Int) -> Unit) {
        // The caller's binder receives each leg view along with its index, so it can tell the
        // first leg from the later ones.
        renderSmartTransfer(group, list, bind)
    }


    const val FEIJI_ICON_URL = "https://images.cdn.example/app/xc/feiji@3x.webp"
    /**
     * The title joins the route "from-to", the flight number and the check-in value with commas.
     * The message names the app and carries the detail link. The reminder time is the departure
     * time as given.
     */
    fun buildFlightCalendar(calendarOrder: FlightTicket): OrderCalendarModel {
        val applicationContext = MainApplication.getInstance()
        val appName = AppUtil.getAppName(applicationContext)
        val detailUrl = OrderCalendarUtil.getCalendarDetailUrl(applicationContext)
        val from = "${calendarOrder.from}-${calendarOrder.to}"

        val title = "【行程提醒】${from},${calendarOrder.flightNo},${calendarOrder.checkIn}"
        val msg = "行程详情可登录【$appName】查看\n $detailUrl"
        val tripTime = calendarOrder.departureTime
        return OrderCalendarModel(title, msg, tripTime)
    }



    const val QI_ICON_URL = "https://images.cdn.example/app/xc/qi@3x.webp"
    /**
     * Same layout as the flight reminder, but the title carries only the route.
     */
    fun buildBusCalendar(calendarOrder: BusShipCartelTicket): OrderCalendarModel {
        val applicationContext = MainApplication.getInstance()
        val appName = AppUtil.getAppName(applicationContext)
        val detailUrl = OrderCalendarUtil.getCalendarDetailUrl(applicationContext)
        val from = "${calendarOrder.from}-${calendarOrder.to}"

        val title = "【行程提醒】${from}"
        val msg = "行程详情可登录【$appName】查看\n $detailUrl"
        val tripTime = calendarOrder.departureTime
        return OrderCalendarModel(title, msg, tripTime)
    }

    const val CHUAN_ICON_URL = "https://images.cdn.example/app/xc/chuan@3x.webp"
    /**
     * Same as the bus reminder: the title carries the route only, with departureTime as the
     * reminder time.
     */
    fun buildSmartTripCalendar(calendarOrder: SmartTripTicket): OrderCalendarModel {
        val applicationContext = MainApplication.getInstance()
        val appName = AppUtil.getAppName(applicationContext)
        val detailUrl = OrderCalendarUtil.getCalendarDetailUrl(applicationContext)
        val from = "${calendarOrder.from}-${calendarOrder.to}"

        val title = "【行程提醒】${from}"
        val msg = "行程详情可登录【$appName】查看\n $detailUrl"
        val tripTime = calendarOrder.departureTime
        return OrderCalendarModel(title, msg, tripTime)
    }

    const val JIE_ICON_URL = "https://images.cdn.example/app/xc/jie@3x.webp"
    /**
     * Chooses an icon by the first letter of the train number, case-sensitive. "G1234" gives the G
     * icon, while "K57", "T1" and "Z9" share one icon. Anything else, including an empty string or
     * a lowercase letter, falls back to DOU_ICON_URL.
     */
    fun getTrainIconUrl(inputNo: String): String {
        val trainIconUrl: String
        if (inputNo.startsWith("G")) {
            trainIconUrl = G_ICON_URL
        } else if (inputNo.startsWith("D")) {
            trainIconUrl = D_ICON_URL
        } else if (inputNo.startsWith("C")) {
            trainIconUrl = C_ICON_URL
        } else if (inputNo.startsWith("Z") || inputNo.startsWith("T") || inputNo.startsWith("K")) {
            trainIconUrl = ZTKC_ICON_URL
        } else {
            trainIconUrl = DOU_ICON_URL
        }
        return trainIconUrl
    }

    /**
     * Builds the title as "【行程提醒】from-to,trainNo,ticketGate" and then appends
     * ",name,carriageNo+seatNo" for each passenger. With one passenger, the route A to B, train
     * G1, gate 5, passenger Li, carriage 03 and seat 12A, it reads "【行程提醒】A-B,G1,5,Li,0312A".
     */
    fun buildTrainCalendar(calendarOrder: TrainTicket): OrderCalendarModel {
        val applicationContext = MainApplication.getInstance()
        val appName = AppUtil.getAppName(applicationContext)
        val detailUrl = OrderCalendarUtil.getCalendarDetailUrl(applicationContext)

        val builder = StringBuilder("")
        builder.append("【行程提醒】")
        builder.append("${calendarOrder.from}-${calendarOrder.to}")
        builder.append(",")
        builder.append("${calendarOrder.trainNo}")
        builder.append(",")
        builder.append("${calendarOrder.ticketGate}")

        // Passenger details are appended only when the list is non-empty, so a ticket without
        // passengers ends at the gate.
        if (!PubFun.isEmpty(calendarOrder.passengerTicketInfoList)) {
            calendarOrder.passengerTicketInfoList!!.forEach {
                builder.append(",")
                builder.append("${it.name}")
                builder.append(",")
                builder.append("${it.carriageNo}${it.seatNo}")
            }
        }
        val title = builder.toString()
        val msg = "行程详情可登录【$appName】查看\n $detailUrl"
        val tripTime = calendarOrder.departureTime
        return OrderCalendarModel(title, msg, tripTime)
    }

    const val FJ_ICON_URL = "https://images.cdn.example/app/xc/card_fj@3x.webp"

    /**
     * Returns -1 unless both times parse and the creation time is strictly later than the trip
     * time. Only in that case does it return DateUtil.compareDay(tripTime, createTime). Equal
     * times also give -1.
     */
    fun diffDays(tripTime: String?, createTime: String?): Int {
        val first = DateUtil.strToCalendar(createTime, "yyyy-MM-dd HH:mm:ss")
        val second = DateUtil.strToCalendar(tripTime, "yyyy-MM-dd HH:mm:ss")
        var intervalDays = -1
        if (first != null && second != null && first.getTime().time > second.getTime().time) {
            intervalDays = DateUtil.compareDay(tripTime, createTime)
        }
        return intervalDays
    }

    /**
     * A centered "查看更多" label in #3C5A86 with a 6x10dp arrow, 4dp from the text.
     * renderPassengerSeats and renderTicketList add it without a click listener.
     */
    fun createMoreButton(context: Context): ZTTextView {
        val btnQuery = ZTTextView.Builder(context).setTextColor("#3C5A86").setTextSize(14).build()
        btnQuery.gravity = Gravity.CENTER
        btnQuery.setText("查看更多")
        btnQuery.includeFontPadding = false
        btnQuery.compoundDrawablePadding = dp2px(4)
        btnQuery.setDrawWH(dp2px(6), dp2px(10))
        // arrow drawn on the right of the text
        btnQuery.setRelativeSrc(R.drawable.ic_arrow_right, 2)
        // Tints the arrow with the same color as the text, so the icon's own color does not show.
        TextViewCompat.setCompoundDrawableTintList(btnQuery, ColorStateList.valueOf(Color.parseColor("#3C5A86")))
        return btnQuery
    }


    /**
     * Rounded card fills: white with an 18dp radius, and light gray with a 10dp radius.
     */
    fun getWhiteBackground(): Drawable = BackgroundDrawableUtils.getBgFourOvalDrawable("#ffffff", dp2pxFloat(18))
    fun getGrayBackground(): Drawable = BackgroundDrawableUtils.getBgFourOvalDrawable("#f7f9fb", dp2pxFloat(10))


    /**
     * Clears the seat layout first. An empty or null list leaves it empty but still visible,
     * unlike the other render functions, which hide their containers.
     */
    fun renderPassengerSeats(
        llSeatLayout: ViewGroup?,
        list: List<PassengerTicketInfo>?,
        onShare: (View.(PassengerTicketInfo) -> Unit)? = null
    ) {
        if (null == llSeatLayout) return
        llSeatLayout.removeAllViews()
        if (PubFun.isEmpty(list)) {
            return
        }

        // at most two seats are shown, followed by a "more" button
        run loop@{
            // Seats 0 and 1 are added. On reaching index 2, a "more" button with a 10dp top margin
            // is added and return@loop leaves the run block, which stops the forEach. Three or
            // more seats therefore give two rows plus the button, while two seats give no button.
            list!!.forEachIndexed { index, seat ->
                if (index >= 2) {
                    val moreButton = OrderGlossary.createMoreButton(llSeatLayout.context)
                    val buttonParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    buttonParams.topMargin = dp2px(10)
                    llSeatLayout.addView(moreButton, buttonParams)
                    return@loop
                }
                val seatView = LayoutInflater.from(llSeatLayout.context).inflate(R.layout.item_orderc_include_seat_item, llSeatLayout, false)
                // The caller fills the row before it is attached; without onShare the row keeps
                // the layout's defaults.
                onShare?.invoke(seatView, seat)
                val seatParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Only rows after the first get a 10dp gap, so the first seat sits flush with the
                // top.
                if (index != 0) {
                    seatParams.topMargin = dp2px(10)
                }
                llSeatLayout.addView(seatView, seatParams)
            }
        }
    }

    /**
     * Hides the group for a null or empty list and shows it otherwise. Each ticket is inflated
     * from the smart-transfer layout, bound through onShare with its index, then added at full
     * width.
     */
    fun renderSmartTransfer(
        group: ViewGroup?,
        list: List<Ticket>?,
        onShare: ((View, Ticket, Int) -> Unit)? = null
    ) {
        if (null == group) return
        group.removeAllViews()
        if (PubFun.isEmpty(list)) {
            group.setVisibility(View.GONE)
            return
        }
        group.setVisibility(View.VISIBLE)

        list!!.forEachIndexed { index, _ticket ->
            if (index != 0) {
                val dashLine = ZTDashLineView(group.context)
                dashLine.render(Color.parseColor("#1F000000"), 5, 5)
                val lineParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
                lineParams.topMargin = dp2px(20)
                lineParams.leftMargin = dp2px(16)
                lineParams.rightMargin = dp2px(16)
                group.addView(dashLine, lineParams)
            }
            val ticketView = LayoutInflater.from(group.context).inflate(R.layout.item_orderc_include_smart_transfer, group, false)
            onShare?.invoke(ticketView, _ticket, index)

            val ticketParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The later tickets also get a 20dp top margin, so there is space below each divider.
            if (index != 0) {
                ticketParams.topMargin = dp2px(20)
            }
            group.addView(ticketView, ticketParams)
        }
    }

    /**
     * Hides the container for a null or empty list. With flight not true, every ticket is added,
     * with a dashed divider before each one after the first. With flight true, no dividers are
     * drawn and the list ends early with a "more" button.
     */
    fun renderTicketList(
        flightTranfer: ViewGroup?,
        list: List<Ticket>?,
        flight: Boolean? = false,
        onShare: ((View, Ticket, Int) -> Unit)? = null
    ) {
        if (null == flightTranfer) return
        flightTranfer.removeAllViews()
        if (PubFun.isEmpty(list)) {
            flightTranfer.setVisibility(View.GONE)
            return
        }
        flightTranfer.setVisibility(View.VISIBLE)

        // for flights the list stops after the second ticket (or the only one) with a "more" button
        run loop@{
            list!!.forEachIndexed { index, _ticket ->

                if (flight == true) {
                    if (index > 0 || list.size == 1) {
                        val ticketView = LayoutInflater.from(flightTranfer.context).inflate(R.layout.item_orderc_include_flight_transfer, flightTranfer, false)
                        onShare?.invoke(ticketView, _ticket, index)

                        val ticketParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        if (index != 0) {
                            ticketParams.topMargin = dp2px(20)
                        }
                        flightTranfer.addView(ticketView, ticketParams)

                        val context = flightTranfer.context;
                        val moreButton = OrderGlossary.createMoreButton(context)
                        val buttonParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        buttonParams.gravity = Gravity.CENTER_HORIZONTAL
                        buttonParams.topMargin = dp2px(16)
                        flightTranfer.addView(moreButton, buttonParams)
                        // Leaves the run block, so no later tickets are visited and the shared
                        // code below is skipped for this ticket. This keeps it from being added
                        // twice.
                        return@loop
                    }
                } else {

                    // Non-flight dividers match renderSmartTransfer: 1px dashed, 16dp side insets,
                    // 20dp above.
                    if (index != 0) {
                        val dashLine = ZTDashLineView(flightTranfer.context)
                        dashLine.render(Color.parseColor("#1F000000"), 5, 5)
                        val lineParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
                        lineParams.topMargin = dp2px(20)
                        lineParams.leftMargin = dp2px(16)
                        lineParams.rightMargin = dp2px(16)
                        flightTranfer.addView(dashLine, lineParams)
                    }
                }
                // Reached for every ticket in non-flight mode, and only for index 0 of a
                // multi-ticket flight list.
                val ticketView = LayoutInflater.from(flightTranfer.context).inflate(R.layout.item_orderc_include_flight_transfer, flightTranfer, false)
                onShare?.invoke(ticketView, _ticket, index)

                val ticketParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                if (index != 0) {
                    ticketParams.topMargin = dp2px(20)
                }
                flightTranfer.addView(ticketView, ticketParams)
            }
        }
    }

    /**
     * Sets the label and left icon, then wires the click. A "CALL" link dials targetUrl, skipping
     * empty numbers. Any other type opens targetUrl as a URI. The click event is tracked in both
     * cases, even when nothing is dialed.
     */
    fun bindQuickLink(
        context: Context,
        textView: ZTTextView,
        data: OrderQuickLink,
        order: BizOrder?
    ) {
        textView.setText(data.targetText)
        // icon drawn on the left of the text
        textView.setRelativeSrc(data.icon, 0)

        textView.setOnClickListener {
            if (data.targetType == "CALL") {
                if (StringUtil.strIsNotEmpty(data.targetUrl)) {
                    AppUtil.dialPhone(context, data.targetUrl)
                }
            } else {
                URIUtil.openURI(context, data.targetUrl)
            }

            // The click event carries the order's category and id, which are null when no order is
            // given, plus the link text.
            AnalyticsTracker.track(
                "TZAToTravelOrd_FirstToTravelOrd_FuncButton_click",
                "CardType" to order?.orderCategory,
                "OrderNumber" to order?.orderId,
                "PageId" to "10650033879",
                "TypeSndAttr" to data.targetText
            )
        }
    }
    /**
     * Hides the group when the order or its quick-link list is null or empty. Otherwise it adds
     * one 30dp-high rounded chip per link, 8dp apart, and sends a single exposure event naming all
     * of them.
     */
    fun renderQuickLinks(
        group: ViewGroup?,
        order: BizOrder?,
        bindQuickLink2: (ZTTextView.(OrderQuickLink) -> Unit)? = null
    ) {
        if (null == group) return
        group.removeAllViews()
        val list = order?.orderQuickLinkList
        if (PubFun.isEmpty(list)) {
            group.setVisibility(View.GONE)
            return
        }
        group.setVisibility(View.VISIBLE)

        val count = list?.size ?: 0
        var lbTxt = ""
        list!!.forEachIndexed { index, link ->
            val textView = ZTTextView.Builder(group.context).setTextColor("#666666").setTextSize(13).build()

            textView.setDrawWH(dp2px(20), dp2px(20))
            textView.compoundDrawablePadding = dp2px(3)
            // The binder runs before padding and background are set, so padding and background set
            // inside the binder are replaced. Text, icon and click set there are kept.
            bindQuickLink2?.invoke(textView, list.get(index))
            textView.setPadding(dp2px(12), dp2px(6), dp2px(12), dp2px(6))

            textView.setBackground(BackgroundDrawableUtils.getBgFourOvalDrawable(
                Color.parseColor("#00F7F7F7"),
                Color.parseColor("#EDEDED"),
                dp2pxFloat(8),
                dp2pxFloat(8),
                dp2pxFloat(8),
                dp2pxFloat(8),
                0.5F
            ))

            textView.gravity = Gravity.CENTER

            val textViewParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp2px(30))
            if (index != 0) {
                textViewParams.leftMargin = dp2px(8)
            }
            group.addView(textView, textViewParams)

            // Collects the link texts separated by commas, with no trailing comma. Links "A", "B"
            // and "C" give "A,B,C", and a null text contributes an empty slot, as in "A,,C".
            lbTxt += "${list.getOrNull(index)?.targetText ?: ""}"
            if (count - 1 > index) {
                lbTxt += ","
            }
        }

        // Sent once per render, so re-rendering the same order reports the exposure again.
        AnalyticsTracker.track(
            "TZAToTravelOrd_FirstToTravelOrd_Button_exposure",
            "CardType" to order?.orderCategory,
            "OrderNumber" to order?.orderId,
            "PageId" to "10650033879",
            "TypeSndAttr" to lbTxt
        )
    }

    /**
     * Hides the button when rideStatus is 1 or -1 and returns before anything else runs, so no
     * exposure is tracked and no click listener is set in that case.
     */
    fun setUpCalendar(
        btn: ZTTextView?,
        rideStatus: Int,
        orderNo: String?,
        convert: () -> OrderCalendarModel,
        successCall: () -> Unit
    ) {
        if (null == btn) return
        if (1 == rideStatus || -1 == rideStatus) {
            btn.visibility = View.GONE
            return
        } else {
            btn.visibility = View.VISIBLE
        }
        btn.setText(CALENDAR_REMINDER_TEXT)
        btn.setRelativeSrc(CALENDAR_ICON_URL, 0)

        // The exposure is tracked on every call that shows the button, not just the first.
        AnalyticsTracker.track(
            "TZAToTravelOrd_FirstToTravelOrd_Calendar_exposure",
            "PageId" to "10650033879",
            "OrderNumber" to orderNo,
            "Comment" to "示例待出行订单页_无_待出行订单模块_日历提醒_曝光"
        )

        btn.setOnClickListener {
            AnalyticsTracker.track(
                "TZAToTravelOrd_FirstToTravelOrd_Calendar_click",
                "PageId" to "10650033879",
                "OrderNumber" to orderNo,
                "Comment" to "示例待出行订单页_无_待出行订单模块_日历提醒_点击",
                "OutFlowLine" to "PUB"
            )

            // The model is built at click time, so it reflects the order data as it is when
            // tapped. The reminder is added through the current activity, which handles the
            // calendar permission request.
            val calendar = convert.invoke()
            // The toast and successCall run only when the add succeeds. A failure or a denied
            // permission produces no feedback here, and the index argument is ignored.
            OrderCalendarUtil.addOrderCalendarRemindersWithPermission(MainApplication.getCurrentActivity(), arrayListOf(calendar)) { isSuc, idx ->
                if (isSuc) {
                    ToastView.showToast("已添加至日历")
                    successCall.invoke()
                }
            }
        }
    }
}
