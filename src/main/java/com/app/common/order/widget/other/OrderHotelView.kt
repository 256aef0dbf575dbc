/*
 * Renders one TicketHotel model as a hotel order card. After the layout is inflated at
 * construction, setData fills the images, names, check-in and check-out times with their labels,
 * stay duration, address and optional tag, and rounds the container's corners. It then logs the
 * view trace and installs a tap handler that opens jumpUrl and logs the click trace. A null model
 * returns before any of this, so nothing is logged and the old content stays.
 */
package com.app.common.order.widget.other

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.utils.ImageLoader
import com.app.base.utils.StringUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTRoundImageView
import com.app.base.widget.ZTTextView
import com.app.common.order.model.TicketHotel
import com.app.main.R

/**
 * 订单列表酒店卡片：hotel name, stay dates and length, address and tag; a tap opens the order.
 */
class OrderHotelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.common_order_view_hotel, this)
    }

    fun setData(model: TicketHotel?) {
        if (model == null) {
            return
        }
        ImageLoader.getInstance().display(findViewById<ImageView>(R.id.icon), model.icon)
        ImageLoader.getInstance().display(findViewById<ZTRoundImageView>(R.id.iv_scenery), model.image)
        ImageLoader.getInstance().display(findViewById<ImageView>(R.id.iv_logo), "")
        findViewById<ZTTextView>(R.id.tv_title).text = model.title
        findViewById<ZTTextView>(R.id.tv_subTitle).text = model.name
        findViewById<ZTTextView>(R.id.tv_checkIn_time).text = model.checkInTime
        findViewById<ZTTextView>(R.id.tv_duration).text = model.duration
        findViewById<ZTTextView>(R.id.tv_checkOut_time).text = model.checkOutTime
        // Labels fall back to empty text whenever the check fails, so a rebound card clears the
        // previous order's labels.
        findViewById<ZTTextView>(R.id.tv_checkIn_text).text = if (StringUtil.strIsNotEmpty(model.checkInText)) model.checkInText else ""
        findViewById<ZTTextView>(R.id.tv_checkOut_text).text = if (StringUtil.strIsNotEmpty(model.checkOutText)) model.checkOutText else ""
        // The corner radius is 8 dp converted to pixels by dp2pxFloat, so it scales with screen
        // density.
        findViewById<FrameLayout>(R.id.fyl).background = BackgroundDrawableUtils.getBgFourOvalDrawable("", AppViewUtil.dp2pxFloat(8))
        findViewById<ZTTextView>(R.id.tv_travel).text = model.address
        val tag = findViewById<ZTTextView>(R.id.tv_tag)
        if (StringUtil.strIsNotEmpty(model.detailText)) {
            tag.text = model.detailText
            tag.visibility = View.VISIBLE
        } else {
            tag.visibility = View.GONE
        }
        // The view trace fires on every setData call, so binding the same card twice logs it
        // twice.
        ZTUBTLogUtil.logTrace(model.ubtView)
        setOnClickListener {
            URIUtil.openURI(context, model.jumpUrl)
            ZTUBTLogUtil.logTrace(model.ubtClick)
        }
    }
}
