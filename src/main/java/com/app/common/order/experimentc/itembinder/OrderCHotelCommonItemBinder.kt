/*
 * Binds a hotel ticket to a list card. bind casts the generic item and holder, then bindTicket
 * logs an exposure event, fills the title, hotel name, images and info view, builds the quick-link
 * container, and attaches the click listeners. MyHolder looks up its views in initHolder, and
 * bindTicket reaches them only through safe calls, so a view that isn't found is skipped. Tapping
 * the card opens the order's target URL, and tapping the share text or icon posts that URL on the
 * event bus; each tap also logs an event.
 */
package com.app.common.order.experimentc.itembinder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.app.base.utils.ImageLoader
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTTextView
import com.app.common.order.experimentc.OrderGlossary
import com.app.common.order.experimentc.model.HotelTicket
import com.app.common.order.experimentc.widget.OrderCHotelInfoView
import com.app.common.util.AnalyticsTracker
import com.app.common.util.findView
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat
import org.simple.eventbus.EventBus

class OrderCHotelCommonItemBinder : BaseItemBinder<Any?, Holder>() {

    override fun getLayoutId() = R.layout.item_orderc_hotel_common

    override fun getHolderClass() = MyHolder::class.java

    override fun bind(item: Any?, holder: Holder, position: Int) {
        AppMethodBeat.i(119824)
        // Both casts are unchecked: a null item, an item that isn't a HotelTicket, or a holder
        // that isn't a MyHolder throws here.
        bindTicket(item as HotelTicket, holder as MyHolder, position)
        AppMethodBeat.o(119824)
    }

    fun bindTicket(ticket: HotelTicket, holder: MyHolder, position: Int) {
        AppMethodBeat.i(119819)
        // Runs on every bind, so a card that is scrolled away and rebound logs its exposure again;
        // a missing _bizOrder sends null for the category and order number.
        AnalyticsTracker.EventTracker.logEvent("TZAToTravelOrd_FirstToTravelOrd_exposure",
            "CardType" to ticket._bizOrder?.orderCategory,
            "Comment" to "示例待出行订单页_无_待出行订单模块_曝光"
            , "OrderNumber" to ticket._bizOrder?.orderId
            , "PageId" to "10650033879"
        )
        // A new listener is created on each bind and replaces the old one, so a recycled holder
        // opens the order of the ticket it currently shows.
        holder.itemView.setOnClickListener(ItemClickListener(holder, ticket))
        ImageLoader.getInstance().display(holder.imgIcon,"https://images.example/app/ios/dahua/gong/xc/card_jd@3x.webp")
        holder.tvTitle?.text = "酒店"
        holder.txtHotelName?.text = ticket.hotelName
        ImageLoader.getInstance().display(holder.iconHotel, ticket.image)
        holder.hotelInfoView?.setData(ticket)
        // Each quick link view is bound with the order it belongs to
        OrderGlossary.setUpFeedContainer(holder.llFeedContainer, ticket._bizOrder) { link ->
            AppMethodBeat.i(103393)
            OrderGlossary.bindQuickLink(context, this, link, ticket._bizOrder)
            AppMethodBeat.o(103393)
        }
        // Visibility is set on every bind, so what the share views show doesn't depend on the
        // holder's earlier use.
        holder.txtShare?.visibility = View.VISIBLE
        holder.ivShareIcon?.visibility = View.VISIBLE
        // One listener instance serves both the text and the icon, so the two targets behave the
        // same way.
        val shareListener = ShareClickListener(ticket)
        holder.txtShare?.setOnClickListener(shareListener)

        holder.ivShareIcon?.setOnClickListener(shareListener)
        AppMethodBeat.o(119819)
    }


    class ItemClickListener(private val holder: MyHolder, private val ticket: HotelTicket) :
        View.OnClickListener {
        override fun onClick(v: View) {
            AppMethodBeat.i(71734)
            // The context comes from the captured holder's item view, not from the clicked view v;
            // the page opens before the click is logged.
            URIUtil.openURI(holder.itemView.context, ticket._bizOrder?.orderTargetUrl)
            AnalyticsTracker.EventTracker.logEvent("TZAToTravelOrd_FirstToTravelOrd_click",
                "CardType" to ticket._bizOrder?.orderCategory,
                "OrderNumber" to ticket._bizOrder?.orderId
                ,"PageId" to "10650033879"
                )
            AppMethodBeat.o(71734)

        }
    }

     class ShareClickListener(private val ticket: HotelTicket) :
        View.OnClickListener {
        override fun onClick(v: View) {
            AppMethodBeat.i(120686)
            // Posts the order's target URL under the share tag, so only subscribers registered for
            // that tag receive it; a missing _bizOrder posts null.
            EventBus.getDefault().post(ticket._bizOrder?.orderTargetUrl,"event_share_travel")
            AnalyticsTracker.EventTracker.logEvent("TZAToTravelOrd_share_click",
                "PageId" to "10650033879"
            )
            AppMethodBeat.o(120686)
        }
    }

    class MyHolder(itemView: View) : Holder(itemView) {
        override fun initHolder(itemView: View) {
            AppMethodBeat.i(107420)
            // The background is applied once when the holder is created, and bindTicket doesn't
            // set it again.
            bgView = itemView.findView(R.id.rootBgLayout)
            bgView?.background = OrderGlossary.getWhiteBackground()
            imgIcon = itemView.findView<ImageView>(R.id.imgIcon)
            tvTitle = itemView.findView(R.id.txtTitle)
            tvCalendar = itemView.findView(R.id.tvCalendar)
            txtShare = itemView.findView(R.id.txtShare)
            ivShareIcon = itemView.findView<ImageView>(R.id.ivShareIcon)
            txtHotelName = itemView.findView(R.id.txtHotelName)
            iconHotel = itemView.findView(R.id.iconHotel)
            hotelInfoView = itemView.findView(R.id.hotelInfoView)
            llFeedContainer = itemView.findView(R.id.llFeedContainer)
            AppMethodBeat.o(107420)
        }

        /**
         * All are null until initHolder assigns them and stay null if a lookup finds nothing.
         */
        var imgIcon: ImageView? = null
        var bgView: View? = null
        var tvTitle: ZTTextView? = null
        var tvCalendar: ZTTextView? = null
        var txtHotelName:ZTTextView? = null

        var txtShare:ZTTextView? = null
        var ivShareIcon:ImageView? = null
        var iconHotel: ImageView? = null
        var hotelInfoView: OrderCHotelInfoView? = null
        var llFeedContainer:ViewGroup? = null
    }
}
