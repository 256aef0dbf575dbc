/*
 * Binds one upcoming-flight order card in a list: `bind` casts the item and holder and hands them
 * to `bindTicket`, which fills the views that `MyHolder.initHolder` looked up once per holder.
 * `bindTicket` logs an exposure event, wires the card click and the calendar toggle, and sets the
 * icon, title and feed links. It then picks one of three layouts, checked in order: tip only,
 * transfer legs, or direct flight with check-in info. The calendar callback rewrites
 * `item._addCalendar` and posts the row position on `EventBus`, so a subscriber can redraw that
 * row.
 */
package com.app.common.order.experimentc.itembinder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.app.base.utils.ImageLoader
import com.app.base.utils.StringUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTTextView
import com.app.common.order.calendar.OrderCalendarUtil
import com.app.common.order.experimentc.OrderGlossary
import com.app.common.order.experimentc.model.FlightTicket
import com.app.common.order.experimentc.model.OrderQuickLink
import com.app.common.order.experimentc.model.Ticket
import com.app.common.order.experimentc.widget.OrderCFlightCheckInView
import com.app.common.order.experimentc.widget.OrderCTimeView
import com.app.common.order.experimentc.widget.OrderCTipView
import com.app.common.util.AnalyticsTracker
import com.app.common.util.findView
import com.app.main.R
import org.simple.eventbus.EventBus

class OrderCFlightCommonItemBinder :
    BaseItemBinder<Any, Holder>() {

    override fun bind(item: Any, holder: Holder, position: Int) {
        // Unchecked casts: if the adapter routes any other item or holder type here, this throws
        // ClassCastException.
        bindTicket(item as FlightTicket, holder as MyHolder, position)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_orderc_flight_common
    }

    override fun getHolderClass(): Class<MyHolder> {
        return MyHolder::class.java
    }

    /**
     * Fields stay null until `initHolder` runs, so every use in `bindTicket` goes through a safe
     * call.
     */
    class MyHolder(itemView: View) : Holder(itemView) {
        var bgView: View? = null
        var imgIcon: ImageView? = null
        var tvTitle: ZTTextView? = null
        var txtShare: ZTTextView? = null
        var flightTips: ZTTextView? = null
        var timePanel: OrderCTimeView? = null
        var seatView: OrderCFlightCheckInView? = null
        var tipView: OrderCTipView? = null
        var flightTranfer: ViewGroup? = null
        var llFeedContainer: ViewGroup? = null
        var tvCalendar: ZTTextView? = null

        override fun initHolder(target: View) {
            bgView = findView(target, R.id.rootBgLayout)
            // The white background is set once when the holder is created, not on each bind, so it
            // stays the same when the holder is reused.
            bgView?.setBackground(OrderGlossary.getWhiteBackground())

            imgIcon = findView(target, R.id.imgIcon)
            tvTitle = findView(target, R.id.txtTitle)
            tvCalendar = findView(target, R.id.tvCalendar)
            txtShare = findView(target, R.id.txtShare)
            flightTips = findView(target, R.id.flightTips)
            tipView = findView(target, R.id.tipView)
            timePanel = findView(target, R.id.timePanel)
            seatView = findView(target, R.id.seatView)
            flightTranfer = findView(target, R.id.flightTranfer)
            llFeedContainer = findView(target, R.id.llFeedContainer)
        }
    }

    companion object {
        /**
         * Example: a carrier value "CZ" yields the title "实际承运:CZ".
         */
        const val actualCarrierFormat = "实际承运:%s"
        const val actualCarrierShownFormat = "已按实际承运展示，原: %s"
    }

    fun bindTicket(item: FlightTicket, holder: MyHolder, position: Int) {
        val ticketBasicInfo = item._bizOrder?.ticketBasicInfo
        //AV
        AnalyticsTracker.track(
            "TZAToTravelOrd_FirstToTravelOrd_exposure",
            "CardType" to item._bizOrder?.orderCategory,
            "Comment" to "智行待出行订单页_无_待出行订单模块_曝光",
            "OrderNumber" to item._bizOrder?.orderId,
            "PageId" to "10650033879"
        )
        // Setting the listener on each bind replaces the one left from the previous item, so
        // clicks open this item's `orderTargetUrl`.
        holder.itemView.setOnClickListener {
            val context = holder.itemView.context
            URIUtil.openURI(context, item._bizOrder?.orderTargetUrl)
            //AC
            AnalyticsTracker.track(
                "TZAToTravelOrd_FirstToTravelOrd_click",
                "CardType" to item._bizOrder?.orderCategory,
                "OrderNumber" to item._bizOrder?.orderId,
                "PageId" to "10650033879"
            )
        }
        // The default icon is used only when `airlineIcon` is null; an empty string is passed
        // through as it is.
        ImageLoader.getInstance().display(
            holder.imgIcon, ticketBasicInfo?.airlineIcon
                ?: "https://images.cdn.example/card/card_fj@3x.webp"
        )

        // Example: carrier "CZ", airline "A", flight "123" gives the title "实际承运:CZ" and the tip
        // "已按实际承运展示，原: A 123". With no carrier, the else branch joins the parts with no space,
        // giving "A123", or just "飞机" when both are null.
        if (StringUtil.strIsNotEmpty(item.luggageCarousel)) {
            holder.tvTitle?.setText(String.format(actualCarrierFormat, item.luggageCarousel))
            holder.flightTips?.setVisibility(View.VISIBLE)
            holder.flightTips?.setText(
                String.format(
                    actualCarrierShownFormat,
                    (ticketBasicInfo?.airline ?: "飞机") + " " + (ticketBasicInfo?.flightNo ?: "")
                )
            )
        } else {
            holder.tvTitle?.setText((ticketBasicInfo?.airline ?: "飞机") + (ticketBasicInfo?.flightNo ?: ""))
            // The tip is hidden again so a reused holder does not keep the text from an earlier
            // item.
            holder.flightTips?.setVisibility(View.GONE)
        }

        OrderGlossary.setUpCalendar(
            holder.tvCalendar,
            item._addCalendar,
            item._bizOrder?.orderId,
            {
                // Builds the calendar data from the whole ticket, at the moment the calendar
                // action is run.
                OrderGlossary.buildFlightCalendar(
                    item
                )
            },
            {
                // Runs after the calendar action. With no ticketBasicInfo or departure time the
                // flag becomes 0; otherwise it becomes 1 or 0 from the calendar check. Then
                // the position is posted so this row gets redrawn.
                item._addCalendar = if (ticketBasicInfo?.departureTime?.let {
                        OrderCalendarUtil.hasCalendarEventsForTimes(arrayListOf(it))
                    } == true
                ) 1 else 0
                //通知订阅change
                EventBus.getDefault().post(position, "NOTIFY_ITEM_CHANGE")
            })

        holder.timePanel?.setData(item)
        OrderGlossary.setUpFeedContainer(
            holder.llFeedContainer, item._bizOrder
        ) { data: OrderQuickLink ->
            OrderGlossary.bindQuickLink(context, this, data, item._bizOrder)
        }


        // If the tip view reports it took the data, both the seat view and the transfer group are
        // cleared, and the other layouts are skipped. The title keeps the value set above.
        if (holder.tipView?.setData(item._bizOrder?.ticketBasicInfo) == true) {
            holder.seatView?.setData(null)
            holder.flightTranfer?.setVisibility(View.GONE)
            return
        }

        //中转或已作废：展示中转行程
        if (item.isAbandon
            || ticketBasicInfo?.basicType == 2002
            || ticketBasicInfo?.basicType == 2005
            || ticketBasicInfo?.basicType == 2006
        ) {
            holder.seatView?.setData(null)
            // This overwrites the title set earlier, so the title has to be set before this
            // branch.
            holder.tvTitle?.setText("飞机·中转")
            OrderGlossary.setUpFlightTransfer(
                holder.flightTranfer,
                item._bizOrder?.ticketList,
                item.isAbandon
            ) { transferModel: Ticket, positionTransfer: Int ->
                val txtTransferDesc = findView<ZTTextView>(this, R.id.txtTransferDesc)
                // Legs are numbered from 1: the first leg (index 0) shows "1程".
                txtTransferDesc?.setText((positionTransfer + 1).toString() + "程")
                val txtTransferDepart = findView<ZTTextView>(this, R.id.txtTransferDepart)
                // A missing city or terminal becomes an empty string, so the row shows only the
                // parts that exist.
                txtTransferDepart?.setText(
                    OrderGlossary.formatTimeDefault(
                        transferModel.flightTicket?.departureTime
                    ) + (transferModel.flightTicket?.from
                        ?: "") + (transferModel.flightTicket?.departureTerminal ?: "")
                )
                val txtTransferArrive = findView<ZTTextView>(this, R.id.txtTransferArrive)
                txtTransferArrive?.setText(
                    OrderGlossary.formatTimeDefault(
                        transferModel.flightTicket?.arrivalTime
                    ) + (transferModel.flightTicket?.to
                        ?: "") + (transferModel.flightTicket?.arrivalTerminal ?: "")
                )
                val imgClock = findView<ImageView>(this, R.id.imgClock)
                if (imgClock != null) {
                    ImageLoader.getInstance()
                        .display(
                            imgClock,
                            "https://images.cdn.example/card/card_jiantou@3x.webp"
                        )
                }
                val flightSeatView =
                    findView<OrderCFlightCheckInView>(this, R.id.flightSeatView)
                // Each leg's check-in view gets only that leg's `flightTicket`, not the whole
                // order.
                flightSeatView?.setTransferData(transferModel.flightTicket)
            }
            // Returning here keeps the direct-flight code below from hiding the transfer group
            // just filled.
            return
        }

        //直飞：展示值机信息
        holder.flightTranfer?.setVisibility(View.GONE)
        holder.seatView?.setData(item)
    }
}
