/*
 * Renders one ShuttleService model as a booking card. setData fills the icon, title and
 * description, and shows the booking button only when buttonText passes the emptiness check. It
 * then logs the view trace and makes the whole card open targetUrl. A null model returns early,
 * leaving earlier content and listener in place.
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
import com.app.base.widget.ZTTextView
import com.app.common.order.model.ShuttleService
import com.app.main.R

/**
 * 订单列表接送服务卡片：service title and description with an optional booking button; a tap opens the booking.
 */
class OrderReserveView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val FORMAT_TITLE: String = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.common_order_view_reserve, this)
    }

    fun setData(model: ShuttleService?) {
        if(model == null) {
            return
        }
        ImageLoader.getInstance().display(findViewById<ImageView>(R.id.icon), model.icon)
        findViewById<ZTTextView>(R.id.tv_title).text = model.title
        findViewById<ZTTextView>(R.id.tv_desc).text = model.subTitle
        if (StringUtil.strIsNotEmpty(model.buttonText)) {//有值就展示 没有就隐藏
            findViewById<ZTTextView>(R.id.tv_reserve).visibility = View.VISIBLE
            findViewById<ZTTextView>(R.id.tv_reserve).text = model.buttonText
        } else {
            findViewById<ZTTextView>(R.id.tv_reserve).visibility = View.GONE
        }

        ZTUBTLogUtil.logTrace(model.ubtView)

        // The click trace is logged before the URI is opened here, while the hotel and ticket
        // cards log after opening.
        setOnClickListener {//去预约
            ZTUBTLogUtil.logTrace(model.ubtClick)
            URIUtil.openURI(context, model.targetUrl)
        }
    }

}
