/*
 * Renders one TicketHotel model as a ticket order card, reading the same model type as the hotel
 * card but only its title, name, images, detailText, timeDesc, address and trace fields. setData
 * fills the views and shows the tag only when detailText passes the emptiness check. It logs the
 * view trace and sets a tap that opens jumpUrl and then logs the click trace. A null model returns
 * early with nothing logged.
 */
package com.app.common.order.widget.other

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.ImageLoader
import com.app.base.utils.StringUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTRoundImageView
import com.app.base.widget.ZTTextView
import com.app.common.order.model.TicketHotel
import com.app.main.R

/**
 * 订单列表门票卡片：ticket name, usable date and address; a tap opens the order.
 */
class OrderTicketView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.common_order_view_ticket, this)
    }

    fun setData(model: TicketHotel?) {
        if(model == null) {
            return
        }
        ImageLoader.getInstance().display(findViewById<ImageView>(R.id.icon), model.icon)
        ImageLoader.getInstance().display(findViewById<ZTRoundImageView>(R.id.iv_scenery), model.image)
        findViewById<ZTTextView>(R.id.tv_title).text = model.title
        findViewById<ZTTextView>(R.id.tv_subTitle).text = model.name
        // Setting visibility in both branches keeps a rebound card from showing a previous order's
        // tag.
        if (StringUtil.strIsNotEmpty(model.detailText)) {
            findViewById<ZTTextView>(R.id.tv_tag).text = model.detailText
            findViewById<ZTTextView>(R.id.tv_tag).visibility = View.VISIBLE
        } else {
            findViewById<ZTTextView>(R.id.tv_tag).visibility = View.GONE
        }
        findViewById<ZTTextView>(R.id.tv_ticket_usable_date).text = model.timeDesc
        findViewById<ZTTextView>(R.id.tv_ticket_location).text = model.address
        ZTUBTLogUtil.logTrace(model.ubtView)

        // Each call replaces the earlier listener, so taps follow the most recently bound model.
        setOnClickListener {//打开详情
            URIUtil.openURI(context, model.jumpUrl)
            ZTUBTLogUtil.logTrace(model.ubtClick)
        }
    }
}
