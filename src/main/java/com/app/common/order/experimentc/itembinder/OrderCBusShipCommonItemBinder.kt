/*
 * Binds a bus or ship ticket to an order card in a RecyclerView list. bindTicket logs an exposure
 * event and installs a click listener that opens the order's target URI and logs a click. It then
 * picks the title and icon from the ticket type and sets up the calendar button. It also fills the
 * shared time panel and renders the order's quick links. The calendar callback updates the
 * ticket's _addCalendar flag and posts the item index on the EventBus, so the list can refresh
 * that one card.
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
import com.app.common.order.experimentc.widget.OrderCTimeView
import com.app.common.util.AnalyticsTracker
import com.app.common.util.findView
import com.app.main.R
import org.simple.eventbus.EventBus

class OrderCBusShipCommonItemBinder : BaseItemBinder<BusShipCartelTicket, OrderCBusShipCommonItemBinder.MyHolder>() {
    override fun bind(item: BusShipCartelTicket, holder: MyHolder, index: Int) {
        bindTicket(item, holder, index)
    }

    /**
     * The exposure trace fires on every bind, so a card scrolled back into view is logged again.
     */
    fun bindTicket(ticket: BusShipCartelTicket, holder: MyHolder, index: Int){
        AnalyticsTracker.logTrace("TZAToTravelOrd_FirstToTravelOrd_exposure",
            "CardType" to ticket._bizOrder?.orderCategory,
            "Comment" to "示例待出行订单页_无_待出行订单模块_曝光",
            "OrderNumber" to ticket._bizOrder?.orderId,
            "PageId" to "10650033879")

        // A fresh listener is set on each bind. This replaces the one left over from a recycled
        // holder, so a tap opens the ticket currently shown.
        holder.itemView.setOnClickListener(TicketClickListener(holder, ticket))
        // Only the exact value "SHIP" takes this branch; any other type, including null, is shown
        // as a bus ticket.
        if(ticket.ticketType == "SHIP") {
            holder.tvTitle?.text = "船票"
            ImageLoader.getInstance().display(holder.imgIcon, "https://images.travel-cdn.example/app/card_chuan@3x.webp")
        } else {
            holder.tvTitle?.text = "汽车"
            ImageLoader.getInstance().display(holder.imgIcon, "https://images.travel-cdn.example/app/card_qc@3x.webp")
        }

        OrderGlossary.setUpCalendar(holder.tvCalendar, ticket._addCalendar, ticket._bizOrder?.orderId, { OrderGlossary.buildBusCalendar(ticket) }) {
            // This re-reads the device calendar rather than toggling the flag: 1 if an event
            // exists at the departure time, else 0. departureTime must be non-null here, or !!
            // throws.
            ticket._addCalendar = if(OrderCalendarUtil.hasCalendarEventsForTimes(arrayListOf(ticket.departureTime!!))) 1 else 0
            EventBus.getDefault().post(index, "NOTIFY_ITEM_CHANGE")
        }

        // 时间公共模块
        holder.timePanel?.setData(ticket)


        // Each quick link's binding is handed to OrderGlossary.bindQuickLink along with the
        // ticket's business order.
        OrderGlossary.renderQuickLinks(holder.llFeedContainer, ticket._bizOrder) { quickLink ->
            OrderGlossary.bindQuickLink(context, this, quickLink, ticket._bizOrder)
        }
    }

    override fun getHolderClass(): Class<MyHolder> = MyHolder::class.java

    override fun getLayoutId(): Int = R.layout.item_orderc_busship_common

    class MyHolder(itemView: View) : Holder(itemView) {
        var imgIcon: ImageView? = null
        var bgView: View? = null
        var tvTitle: ZTTextView? = null
        var tvCalendar: ZTTextView? = null
        var txtShare: ZTTextView? = null
        var llFeedContainer: ViewGroup? = null
        var timePanel: OrderCTimeView? = null
        /**
         * Every view is looked up by id in the inflated item layout. The root background is
         * replaced with the shared white background.
         */
        override fun initHolder(target: View) {
            bgView = target.findView(R.id.rootBgLayout)
            bgView?.background = OrderGlossary.getWhiteBackground()
            imgIcon = target.findView(R.id.imgIcon)
            tvTitle = target.findView(R.id.txtTitle)
            tvCalendar = target.findView(R.id.tvCalendar)
            txtShare = target.findView(R.id.txtShare)
            timePanel = target.findView(R.id.timePanel)
            llFeedContainer = target.findView(R.id.llFeedContainer)
        }
    }

    /**
     * The listener keeps the holder only to reach the item view's Context when opening the URI.
     */
    class TicketClickListener(val holder: MyHolder, val ticket: BusShipCartelTicket): View.OnClickListener {
        override fun onClick(v: View) {
            URIUtil.openURI(holder.itemView.context, ticket._bizOrder?.orderTargetUrl)
            AnalyticsTracker.logTrace("TZAToTravelOrd_FirstToTravelOrd_click",
                    "CardType" to ticket._bizOrder?.orderCategory,
                    "OrderNumber" to ticket._bizOrder?.orderId,
                    "PageId" to "10650033879")

        }
    }
}
