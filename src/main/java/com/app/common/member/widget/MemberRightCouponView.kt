/*
 * A benefit item that inflates its own layout into itself at construction and is filled with an
 * icon, title and description through setDate. MemberRenewDialog creates one per right and adds it
 * to its benefit row with a weighted width.
 */
package com.app.common.member.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.app.base.utils.ImageLoader
import com.app.base.widget.ZTTextView
import com.app.common.member.model.MemberRenewRight
import com.app.main.R

class MemberRightCouponView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_renew_member_right_coupon, this)
    }

    /**
     * Overwrites all three views on each call, so the same item can be rebound.
     */
    fun setDate(itemRight: MemberRenewRight) {
        ImageLoader.getInstance().display(findViewById<ImageView>(R.id.ivRightIcon), itemRight.iconUrl)
        findViewById<ZTTextView>(R.id.tvRightContent).text = itemRight.title
        findViewById<ZTTextView>(R.id.tvRightDesc).text = itemRight.desc
    }
}
