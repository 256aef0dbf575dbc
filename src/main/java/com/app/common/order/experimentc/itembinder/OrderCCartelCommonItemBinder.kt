/*
 * Fills one card in the order list from a BusShipCartelTicket. MyHolder looks up its views once in
 * initHolder, and bind then writes into those nullable fields. Bind logs an exposure event and
 * sets the title, departure time and route. It also wires a tap that opens the order's target URL,
 * a calendar button and the order's quick links. When the calendar step succeeds, the model's
 * calendar flag is recomputed and the item's position is posted on the EventBus tag
 * "NOTIFY_ITEM_CHANGE" so that row is redrawn.
 */
package com.app.common.order.experimentc.itembinder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.app.base.utils.ImageLoader
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTTextView
import com.app.common.order.calendar.OrderCalendarUtil
import com.app.common.order.experimentc.OrderGlossary
import com.app.common.order.experimentc.model.BusShipCartelTicket
import com.app.common.util.AnalyticsTracker
import com.app.common.util.findView
import com.app.main.R
import org.simple.eventbus.EventBus

/**
 * 接送机 item binder
 */
class OrderCCartelCommonItemBinder :
    BaseItemBinder<BusShipCartelTicket, OrderCCartelCommonItemBinder.MyHolder>() {

    override fun getLayoutId(): Int {
        return R.layout.item_orderc_cartel_common
    }

    override fun getHolderClass(): Class<MyHolder> {
        return MyHolder::class.java
    }

    override fun bind(model: BusShipCartelTicket, holder: MyHolder, position: Int) {
        // Runs on every bind call, so each rebind of this position, including one caused by the
        // calendar refresh below, logs another exposure.
        AnalyticsTracker.trackEvent("TZAToTravelOrd_FirstToTravelOrd_exposure",
            arrayOf("CardType" to model._bizOrder?.orderCategory,
                "Comment" to "示例待出行订单页_无_待出行订单模块_曝光",
                "OrderNumber" to model._bizOrder?.orderId,
                "PageId" to "10650033879"))

        // The listener reads the model captured at bind time, so the URL and analytics fields
        // match the ticket last bound to this holder.
        holder.itemView.setOnClickListener {
            val context = holder.itemView.context
            URIUtil.openURI(context, model._bizOrder?.orderTargetUrl)
            AnalyticsTracker.trackEvent("TZAToTravelOrd_FirstToTravelOrd_click",
                arrayOf("CardType" to model._bizOrder?.orderCategory,
                    "OrderNumber" to model._bizOrder?.orderId,
                    "PageId" to "10650033879"))
        }
        ImageLoader.getInstance().display(holder.imgIcon,
            "https://images.example/app/order/card_qc@3x.webp")
        // Only cartelType 2 to 5 have their own label; any other value falls to the default, so
        // cartelType 3 gives "接站" while 1, 0 or 7 give "接机".
        holder.tvTitle?.text = when (model.cartelType) {
            2 -> "送机"
            3 -> "接站"
            4 -> "送站"
            5 -> "打车"
            else -> "接机"
        }
        holder.tvDepartTime?.text = OrderGlossary.formatTimeDefault(model.departureTime)
        // Joins origin and destination with a dash, so from "A" and to "B" shows "A - B".
        holder.tvLocation?.text = String.format("%s - %s", model.from, model.to)
        // The calendar event is built lazily by convert. The success callback then uses
        // departureTime with a non-null assertion, so it requires departureTime to be set on any
        // ticket whose calendar add succeeds. A match stores 1 and no match stores 0.
        OrderGlossary.setUpCalendar(holder.tvCalendar, model._addCalendar,
            model._bizOrder?.orderId, convert = {
                OrderGlossary.buildBusCalendar(model)
            }, successCall = {
                // Refresh the calendar flag and ask the list to redraw this item
                model._addCalendar =
                    if (OrderCalendarUtil.hasCalendarEventsForTimes(arrayListOf(
                            model.departureTime!!
                        ))
                    ) 1 else 0
                EventBus.getDefault().post(position, "NOTIFY_ITEM_CHANGE")
            })
        ImageLoader.getInstance().display(holder.iconCartel,
            "https://images.example/app/order/jie@3x.webp")
        // Each quick link of the order is bound through bindQuickLink together with the same
        // order.
        OrderGlossary.renderQuickLinks(holder.llFeedContainer, model._bizOrder) { link ->
            OrderGlossary.bindQuickLink(context, this, link, model._bizOrder)
        }
    }

    class MyHolder(itemView: View) : Holder(itemView) {
        var bgView: View? = null
        var imgIcon: ImageView? = null
        var tvTitle: ZTTextView? = null
        var tvCalendar: ZTTextView? = null
        var txtShare: ZTTextView? = null
        var tvDepartTime: ZTTextView? = null
        var tvLocation: ZTTextView? = null
        var iconCartel: ImageView? = null
        var llFeedContainer: ViewGroup? = null

        /**
         * The white background is set here once per holder rather than on each bind.
         */
        override fun initHolder(target: View) {
            this.bgView = findView(target, R.id.rootBgLayout)
            this.bgView?.background = OrderGlossary.getWhiteBackground()
            this.imgIcon = findView(target, R.id.imgIcon)
            this.tvTitle = findView(target, R.id.txtTitle)
            this.tvCalendar = findView(target, R.id.tvCalendar)
            this.txtShare = findView(target, R.id.txtShare)
            this.tvDepartTime = findView(target, R.id.tvDepartTime)
            this.tvLocation = findView(target, R.id.tvLocation)
            this.iconCartel = findView(target, R.id.iconCartel)
            this.llFeedContainer = findView(target, R.id.llFeedContainer)
        }
    }
}
