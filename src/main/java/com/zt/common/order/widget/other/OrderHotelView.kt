package com.zt.common.order.widget.other

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.BackgroundDrawableUtils
import com.zt.base.utils.ImageLoader
import com.zt.base.utils.StringUtil
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.ZTRoundImageView
import com.zt.base.widget.ZTTextView
import com.zt.common.order.model.TicketHotel

class OrderHotelView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.common_order_view_hotel, this)
    }

    fun setData(model: TicketHotel?) {
        if(model == null) {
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
        findViewById<ZTTextView>(R.id.tv_checkIn_text).text = if (StringUtil.strIsNotEmpty(model.checkInText)) model.checkInText else ""
        findViewById<ZTTextView>(R.id.tv_checkOut_text).text = if (StringUtil.strIsNotEmpty(model.checkOutText)) model.checkOutText else ""
        //背景设置
        findViewById<FrameLayout>(R.id.fyl).background = BackgroundDrawableUtils.getBgFourOvalDrawable("", AppViewUtil.dp2pxFloat(8))
        findViewById<ZTTextView>(R.id.tv_travel).text = model.address
        if (StringUtil.strIsNotEmpty(model.detailText)) {
            findViewById<ZTTextView>(R.id.tv_tag).text = model.detailText
            findViewById<ZTTextView>(R.id.tv_tag).visibility = View.VISIBLE
        } else {
            findViewById<ZTTextView>(R.id.tv_tag).visibility = View.GONE
        }
        ZTUBTLogUtil.logTrace(model.ubtView)
        setOnClickListener {//打开详情
            URIUtil.openURI(context, model.jumpUrl)
            ZTUBTLogUtil.logTrace(model.ubtClick)
        }
    }

}
