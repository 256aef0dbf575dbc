/*
 * A LinearLayout that shows one welfare coupon right, inflating its layout at construction and
 * then filling the icon, title and description from a MemberRenewRight through setDate.
 */
package com.zt.common.member.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.zt.base.utils.ImageLoader
import com.zt.base.widget.ZTTextView
import com.zt.common.R
import com.zt.common.member.model.MemberRenewRight
import hotfix.patch.runtime.ChangeRegistry

/**
 * 福利券权益
 */
class MemberRightCouponView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Inflating with this as root attaches the layout's views as children, so setDate can find
        // them by id.
        LayoutInflater.from(context).inflate(R.layout.user_layout_member_coupon_right, this)
    }

    /**
     * Each call overwrites all three views, and the icon is loaded by URL through ImageLoader.
     */
    fun setDate(itemRight: MemberRenewRight) {
        // A registered hotfix change takes over this call when present
        if (ChangeRegistry.getChange("", 1) != null) { ChangeRegistry.getChange("", 1).accessDispatch(1, arrayOf(itemRight), this); return; }

        ImageLoader.getInstance().display(findViewById<ImageView>(R.id.iv_coupon_icon), itemRight.iconUrl)
        findViewById<ZTTextView>(R.id.tv_coupon_title).text = itemRight.title
        findViewById<ZTTextView>(R.id.tv_coupon_desc).text = itemRight.desc
    }
}
