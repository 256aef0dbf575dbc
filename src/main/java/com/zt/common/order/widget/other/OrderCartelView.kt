package com.zt.common.order.widget.other

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.zt.base.utils.ImageLoader
import com.zt.base.utils.StringUtil
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.ZTRoundImageView
import com.zt.base.widget.ZTTextView
import com.zt.common.order.model.Cartel

class OrderCartelView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.common_order_view_cartel, this)
    }

    fun setData(model: Cartel?) {
        if(model == null) {
            return
        }

        ImageLoader.getInstance().display(findViewById<ImageView>(R.id.icon), model.icon)
        findViewById<ZTTextView>(R.id.tv_title).text = model.type

        if(StringUtil.strIsNotEmpty(model.targetText)) {
            findViewById<ZTTextView>(R.id.tv_tag).text = model.targetText
            findViewById<ZTTextView>(R.id.tv_tag).visibility = View.VISIBLE
        }else {
            findViewById<ZTTextView>(R.id.tv_tag).visibility = View.GONE
        }

        findViewById<ZTTextView>(R.id.tv_subTitle).text = model.departureTime
        findViewById<ZTTextView>(R.id.tv_departure_text).text = model.departureText
        ImageLoader.getInstance().display(findViewById<ZTRoundImageView>(R.id.iv_scenery), model.image)
        findViewById<ZTTextView>(R.id.tv_travel).setRelativeSrc(model.locationIcon,0)
        findViewById<ZTTextView>(R.id.tv_travel).text = model.travel
        setOnClickListener {//打开详情
            URIUtil.openURI(context, model.orderDetlUrl)
        }
    }

}
