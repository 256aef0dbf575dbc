/*
 * Shows a route's type, duration and price once a price lookup is done. It is hidden when
 * inflated, and setData only fills the texts. So callers call setData and then show, and call hide
 * to remove it again.
 */
package com.zt.common.home.ui.smarttrip

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.app.base.utils.DateUtil
import com.app.base.utils.PubFun
import com.app.base.widget.ZTTextView
import com.zt.common.R

/**
 * describe： 查询价格后的路线描述
 */
class SmartRouteDescView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    init {
        init()
    }

    private fun init(){
        View.inflate(context, R.layout.layout_smart_route_desc, this)
        visibility = View.GONE
    }

    fun hide(){
        visibility = View.GONE
    }

    @SuppressLint("StringFormatMatches")
    fun setData(type: String?, duration: Int, price: Double){
        // A null type shows as empty text instead of failing.
        findViewById<ZTTextView>(R.id.tv_description).text = if (type == null) "" else type
        // duration is passed as minutes to DateUtil, which formats it for display.
        findViewById<ZTTextView>(R.id.tv_time).text = "" + DateUtil.getTimeDesCHByMins(duration)
        findViewById<ZTTextView>(R.id.tv_price).text = "" + PubFun.subZeroAndDot(price)
    }

    /**
     * Needed after setData, because filling the texts never changes visibility.
     */
    fun show(){
        visibility = View.VISIBLE
    }


}
