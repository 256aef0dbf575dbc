/*
 * Shows a single coupon. The layout is inflated once, when the view is built, and each setData
 * call fills the background image, the name and the value from a CouponInfo.
 */
package com.app.common.order.widget.ploy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.app.base.utils.ImageLoader
import com.app.base.widget.ZTTextView
import com.app.common.order.model.CouponInfo
import com.app.main.R

/**
 * One coupon of a hotel recommendation.
 */
class PloyCouponItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.ploy_coupon_item_view, this)
    }
    
    /**
     * A null model returns at once and leaves whatever an earlier call displayed. The views are
     * looked up by id on each call; they are not cached.
     */
    fun setData(model: CouponInfo?) {
        if (model == null) {
            return
        }

        ImageLoader.getInstance().display(findViewById<ImageView>(R.id.imgCoupon), model.bgImageUrl)
        findViewById<ZTTextView>(R.id.tvCouponInfo).setText(model.couponName)
        findViewById<ZTTextView>(R.id.tvCouponPrice).setText(model.couponValue)
    }
}
