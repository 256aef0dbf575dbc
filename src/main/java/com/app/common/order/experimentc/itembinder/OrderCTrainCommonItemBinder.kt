/*
 * Binds a train ticket to a reusable list card and wires up what the card does when tapped.
 * MyHolder looks up its child views once in initHolder, and bindTicket writes the ticket's data
 * into them on every bind. The card logs an exposure event and opens the order URL when tapped.
 * Its title and share controls depend on the ticket's source tag. It also sets up the calendar
 * entry and quick links, and chooses the time and seat panels depending on whether a tip is shown.
 */
package com.app.common.order.experimentc.itembinder

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.widget.TextViewCompat
import com.app.base.utils.ImageLoader
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTTextView
import com.app.base.widget.syncOrderDialog.SyncFrom12306Dialog
import com.app.common.order.calendar.OrderCalendarUtil
import com.app.common.order.experimentc.OrderGlossary
import com.app.common.order.experimentc.model.TrainTicket
import com.app.common.order.experimentc.widget.OrderCSeatView
import com.app.common.order.experimentc.widget.OrderCTimeView
import com.app.common.order.experimentc.widget.OrderCTipView
import com.app.common.util.AnalyticsTracker
import com.app.common.util.findView
import com.app.main.R
import org.simple.eventbus.EventBus

class OrderCTrainCommonItemBinder : BaseItemBinder<TrainTicket, OrderCTrainCommonItemBinder.MyHolder>() {

    override fun getLayoutId(): Int {
        return R.layout.item_orderc_train_common
    }

    override fun getHolderClass(): Class<MyHolder> {
        return MyHolder::class.java
    }

    override fun bind(t: TrainTicket, holder: MyHolder, position: Int) {
        bindTicket(t, holder, position)
    }

    fun bindTicket(ticket: TrainTicket, holder: MyHolder, position: Int) {
        // Fires on every call to bindTicket, so a card that is bound again records another
        // exposure.
        AnalyticsTracker.track(
            "TZAToTravelOrd_FirstToTravelOrd_exposure",
            Pair("CardType", ticket._bizOrder?.orderCategory),
            Pair("Comment", "示例待出行订单页_无_待出行订单模块_曝光"),
            Pair("OrderNumber", ticket._bizOrder?.orderId),
            Pair("PageId", "10650033879")
        )
        // Replaces any earlier listener on the reused item view; a null orderTargetUrl is passed
        // straight to URIUtil.
        holder.itemView.setOnClickListener {
            URIUtil.openURI(holder.itemView.context, ticket._bizOrder?.orderTargetUrl)
            AnalyticsTracker.track(
                "TZAToTravelOrd_FirstToTravelOrd_click",
                Pair("CardType", ticket._bizOrder?.orderCategory),
                Pair("OrderNumber", ticket._bizOrder?.orderId),
                Pair("PageId", "10650033879")
            )
        }
        //设置icon图标
        ImageLoader.getInstance().display(
            holder.imgIcon,
            "https://images.cdn.example/app/card/card_hc@3x.webp"
        )
        // Tickets synced from a 12306 account get their own title and no share entry
        if (ticket._bizOrder?.ticketBasicInfo?.ticketSourceTag == 1) {
            holder.tvTitle?.text = "火车·12306账号同步"
            holder.tvTitle?.setRelativeSrc(R.drawable.ic_one_task_introduce, 2)
            holder.tvTitle?.let {
                TextViewCompat.setCompoundDrawableTintList(
                    it,
                    ColorStateList.valueOf(Color.parseColor("#EDEDED"))
                )
            }
            holder.tvTitle?.setOnClickListener {
                SyncFrom12306Dialog.Builder().setContext(holder.itemView.context).build().show()
            }
            holder.txtShare?.visibility = View.GONE
            holder.ivShareIcon?.visibility = View.GONE
        } else {
            // This branch undoes everything the synced branch sets, because holders are reused
            // across tickets. It clears the drawable and listener and turns off clickable
            // explicitly. Setting a listener makes a view clickable, and passing null later does
            // not turn that back off.
            holder.tvTitle?.text = "火车"
            holder.tvTitle?.clearDrawable()
            holder.tvTitle?.setOnClickListener(null)
            holder.tvTitle?.isClickable = false
            holder.txtShare?.visibility = View.VISIBLE
            holder.ivShareIcon?.visibility = View.VISIBLE
            // A single listener serves both the share text and the share icon, so tapping either
            // one posts orderTargetUrl under the event_share_travel tag and logs the same click.
            val shareListener = View.OnClickListener {
                EventBus.getDefault().post(ticket._bizOrder?.orderTargetUrl, "event_share_travel")
                AnalyticsTracker.track(
                    "TZAToTravelOrd_share_click",
                    "PageId" to "10650033879"
                )
            }
            holder.txtShare?.setOnClickListener(shareListener)
            holder.ivShareIcon?.setOnClickListener(shareListener)
        }
        // Passes the current _addCalendar flag, the order id, a builder for the calendar event and
        // a callback. The callback sets _addCalendar to 1 if the calendar has events at
        // departureTime and to 0 otherwise. It then posts the position with NOTIFY_ITEM_CHANGE so
        // the card is rebound. It needs departureTime to be non-null when it runs.
        OrderGlossary.setUpCalendar(
            holder.tvCalendar, ticket._addCalendar, ticket._bizOrder?.orderId,
            { OrderGlossary.buildTrainCalendar(ticket) },
            {
                ticket._addCalendar =
                    if (OrderCalendarUtil.hasCalendarEventsForTimes(arrayListOf(ticket.departureTime!!))) 1 else 0
                // Uses the position captured when this bind ran, not the item's position when the
                // callback fires.
                EventBus.getDefault().post(position, "NOTIFY_ITEM_CHANGE")
            }
        )
        // Fills llFeedContainer from the order's links, and each link is bound through
        // bindQuickLink.
        OrderGlossary.renderQuickLinks(holder.llFeedContainer, ticket._bizOrder) { link ->
            OrderGlossary.bindQuickLink(context, this, link, ticket._bizOrder)
        }

        // The == true check treats a missing tipView, or a null result, as no tip. With a tip, the
        // time panel gets the extra true flag and the seat view is cleared with null. Without one,
        // both panels receive the full ticket.
        var hasTip = holder.tipView?.setData(ticket._bizOrder?.ticketBasicInfo) == true
        if (hasTip) {
            holder.timePanel?.setData(ticket, true)
            holder.seatView?.setData(null)
        } else {
            holder.timePanel?.setData(ticket)
            holder.seatView?.setData(ticket)
        }
    }

    /**
     * Every view field is nullable because each lookup may return null, which is why the binder
     * accesses them with ?. throughout.
     */
    class MyHolder(itemView: View) : Holder(itemView) {
        var imgIcon: ImageView? = null
        var bgView: View? = null
        var tvTitle: ZTTextView? = null
        var tvCalendar: ZTTextView? = null
        var txtShare: ZTTextView? = null
        var ivShareIcon: ImageView? = null
        var tipView: OrderCTipView? = null
        var timePanel: OrderCTimeView? = null
        var seatView: OrderCSeatView? = null
        var llFeedContainer: ViewGroup? = null

        /**
         * Runs once per holder, so the white background on rootBgLayout is applied here rather
         * than on each bind.
         */
        override fun initHolder(target: View) {
            bgView = target.findView<View>(R.id.rootBgLayout)?.apply {
                background = OrderGlossary.getWhiteBackground()
            }
            imgIcon = target.findView(R.id.imgIcon)
            tvTitle = target.findView(R.id.txtTitle)
            tvCalendar = target.findView(R.id.tvCalendar)
            txtShare = target.findView(R.id.txtShare)
            ivShareIcon = target.findView(R.id.ivShareIcon)
            tipView = target.findView(R.id.tipView)
            timePanel = target.findView(R.id.timePanel)
            seatView = target.findView(R.id.seatView)
            llFeedContainer = target.findView(R.id.llFeedContainer)
        }
    }
}
