/*
 * Binds a ScenicSpotTicket to the common ticket card. bind wraps bindTicket, which logs an
 * exposure event, installs a click listener, fills the holder's views and renders quick links from
 * the ticket's business order. MyHolder looks up its views by id and gives the root view a white
 * background. TicketClickListener opens the order's target URI and logs a click event. When the
 * business order is null, the trace values and the URI are passed on as null.
 */
package com.app.common.order.experimentc.itembinder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.app.base.utils.ImageLoader
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTTextView
import com.app.common.order.experimentc.OrderGlossary
import com.app.common.order.experimentc.model.ScenicSpotTicket
import com.app.common.order.experimentc.widget.OrderCTicketInfoView
import com.app.common.util.EventTracker
import com.app.common.util.findView
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

class OrderCTicketCommonItemBinder : BaseItemBinder<ScenicSpotTicket, OrderCTicketCommonItemBinder.MyHolder>() {

    /**
     * A positive layout id makes BaseItemBinder inflate this layout rather than call createView.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_orderc_ticket_common
    }

    /**
     * MyHolder must keep its public single-View constructor, because BaseItemBinder creates it by
     * reflection.
     */
    override fun getHolderClass(): Class<MyHolder> {
        return MyHolder::class.java
    }

    override fun bind(item: ScenicSpotTicket, holder: MyHolder, position: Int) {
            // Each AppMethodBeat.i call is paired with an AppMethodBeat.o call that uses the same
            // id around the traced work.
            AppMethodBeat.i(109179)
            bindTicket(item, holder, position)
            AppMethodBeat.o(109179)
    }

    fun bindTicket(item: ScenicSpotTicket, holder: MyHolder, position: Int) {
        AppMethodBeat.i(109174)
        // This runs on every bind, so a card that is bound again after scrolling is logged again.
        EventTracker.logTrace(
            "TZAToTravelOrd_FirstToTravelOrd_exposure",
            "CardType" to item._bizOrder?.orderCategory,
            "Comment" to "示例待出行订单页_无_待出行订单模块_曝光" ,
            "OrderNumber" to item._bizOrder?.orderId ,
            "PageId" to "10650033879" ,
        )
        // A new listener replaces the previous one on each bind, so a recycled holder opens the
        // ticket it currently shows.
        holder.itemView.setOnClickListener(TicketClickListener(holder, item))

        ImageLoader.getInstance()
            .display(holder.imgIcon, "https://images.travel-cdn.example/assets/card_mp@3x.webp")
        holder.tvTitle?.text = "门票"
        // Null fields fall back to empty text, so a recycled holder does not keep the previous
        // ticket's text.
        holder.txtTicketName?.text = item.spName ?: ""
        holder.txtTicketDesc?.text = item.instruction ?: ""
        ImageLoader.getInstance().display(holder.iconTicket, item.spImg)
        holder.ticketInfoView?.setData(item)

        //渲染快外链
        OrderGlossary.renderQuickLinks(holder.llFeedContainer, item._bizOrder) { quickLink ->
            AppMethodBeat.i(50658)
            OrderGlossary.bindQuickLink(this.context, this, quickLink, item._bizOrder)
            AppMethodBeat.o(50658)
        }
        AppMethodBeat.o(109174)
    }

    class MyHolder(itemView: View) : Holder(itemView) {

        var bgView: View? = null
        var imgIcon: ImageView? = null
        var txtShare: ZTTextView? = null
        var tvTitle: ZTTextView? = null
        var tvCalendar: ZTTextView? = null
        var txtTicketName: ZTTextView? = null
        var txtTicketDesc: ZTTextView? = null
        var iconTicket: ImageView? = null
        var ticketInfoView: OrderCTicketInfoView? = null
        var llFeedContainer: ViewGroup? = null

        init {
            AppMethodBeat.i(66967)
            AppMethodBeat.o(66967)
        }

        override fun initHolder(target: View) {
            AppMethodBeat.i(67043)
            // These fields stay nullable, and the binding code reads most of them through safe
            // calls.
            bgView = target.findView(R.id.rootBgLayout)
            bgView?.background = OrderGlossary.getWhiteBackground()
            imgIcon = target.findView(R.id.imgIcon)
            tvTitle = target.findView(R.id.txtTitle)
            tvCalendar = target.findView(R.id.tvCalendar)
            txtShare = target.findView(R.id.txtShare)
            txtTicketName = target.findView(R.id.txtTicketName)
            txtTicketDesc = target.findView(R.id.txtTicketDesc)
            iconTicket = target.findView(R.id.iconTicket)
            ticketInfoView = target.findView(R.id.ticketInfoView)
            llFeedContainer = target.findView(R.id.llFeedContainer)
            AppMethodBeat.o(67043)
        }
    }

    class TicketClickListener(private val holder: MyHolder, private val mTicket: ScenicSpotTicket) : View.OnClickListener {
        override fun onClick(v: View?) {
            AppMethodBeat.i(73811)
            // The context is taken from the holder's item view, so the listener needs no reference
            // to the binder.
            val context = holder.itemView.context
            // A null business order passes a null URI to openURI.
            URIUtil.openURI(context, mTicket._bizOrder?.orderTargetUrl)
            EventTracker.logTrace(
                "TZAToTravelOrd_FirstToTravelOrd_click",
                "CardType" to mTicket._bizOrder?.orderCategory,
                "OrderNumber" to mTicket._bizOrder?.orderId ,
                "PageId" to "10650033879" ,
            )
            AppMethodBeat.o(73811)
        }
    }
}
