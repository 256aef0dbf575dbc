/*
 * Shows one hotel card on the share page. The constructor inflates item_order_share_hotel into
 * this FrameLayout, and setData fills its views from a TicketHotelWrapper. The check box mirrors
 * the wrapper's select flag. Tapping its area flips the box and the flag together and posts the
 * new state on the default EventBus under the tag_select_card_message tag. setData returns without
 * touching any view if the wrapper or its ticketHotel is null, so the card keeps whatever it
 * showed before.
 */
package com.app.common.order.share.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.utils.ImageLoader
import com.app.base.utils.StringUtil
import com.app.common.order.model.TicketHotel
import com.app.common.order.share.wrapper.TicketHotelWrapper
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.android.synthetic.main.item_order_share_hotel.view.*
import org.simple.eventbus.EventBus

/**
 * @desc 卡片酒店
 */
class OrderShareHotelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        AppMethodBeat.i(70325)
        // Adds the layout's views as children of this view, which is why the synthetic view
        // properties used below resolve against it.
        LayoutInflater.from(context).inflate(R.layout.item_order_share_hotel, this)
        AppMethodBeat.o(70325)
    }

    /**
     * 设置卡片酒店的数据
     */
    fun setData(wrapper: TicketHotelWrapper?) {
        AppMethodBeat.i(70382)
        if(wrapper == null){
            AppMethodBeat.o(70382)
            return
        }
        val hotel: TicketHotel? = wrapper.ticketHotel
        if(hotel == null){
            AppMethodBeat.o(70382)
            return
        }
        // The icon and the map background come from fixed image addresses, while the main picture
        // comes from hotel.image.
        ImageLoader.getInstance().display(imgIcon, "https://images.cdn.example/icons/hotel_type@3x.png")
        ImageLoader.getInstance().display(imgDisplay, hotel.image);
        ImageLoader.getInstance().display(imgBgLoc, "https://images.cdn.example/icons/bg_map@3x.png")
        tvTopTitle.text = hotel.title
        tvTitle.text = hotel.name
        tvEnter.text = hotel.checkInTime
        tvToNight.text = hotel.duration
        tvExit.text = hotel.checkOutTime

        // The box is set from the wrapper on every bind, so a reused view shows this item's state
        // and not the last one's.
        checkShare.isChecked = wrapper.select

        // Each call replaces the old listener with one that captures this wrapper. Example: select
        // is false, a tap checks the box, sets select to true and posts true.
        checkShareArea.setOnClickListener {
            AppMethodBeat.i(111583)
            checkShare.isChecked = !checkShare.isChecked
            wrapper.select = checkShare.isChecked

            // Only the Boolean is posted, so subscribers are not told which card changed.
            EventBus.getDefault().post(checkShare.isChecked, "tag_select_card_message")
            AppMethodBeat.o(111583)
        }

        // An empty or missing text falls back to a fixed check-in label, and likewise for
        // check-out below.
        tvEnterDesc.text = if(StringUtil.strIsNotEmpty(hotel.checkInText)) hotel.checkInText else "入住"
        tvExitDesc.text = if(StringUtil.strIsNotEmpty(hotel.checkOutText)) hotel.checkOutText else "离店"

        // The background is rebuilt on each bind from a fill colour and 8dp converted to pixels.
        flLayout.background = BackgroundDrawableUtils.getBgFourOvalDrawable("#F9FAFC", AppViewUtil.dp2pxFloat(8))
        tvLocation.text = hotel.address

        AppMethodBeat.o(70382)
    }
}
