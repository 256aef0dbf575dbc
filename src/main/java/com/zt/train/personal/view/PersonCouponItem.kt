/*
 * Fills one card-and-coupon row from a JumpCard. setData writes the title, description and two
 * images, logs the card's ubtShow trace on every call, and hides the divider when isLast is true.
 * The click handler captures that card, so calling setData again replaces it with the new card's
 * target.
 */
package com.zt.train.personal.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.login.ZTLoginManager
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.ZTTextView
import com.zt.main.R
import com.zt.train.personal.model.JumpCard
import hotfix.patch.change.ChangeRegistry

/**
 * @description 我的卡券模块，用于填充单个卡券item的类
 */

class PersonCouponItem(context: Context) : FrameLayout(context) {

    init {
        View.inflate(context, R.layout.light_train_card_view, this)
    }

    fun setData(data: JumpCard, isLast: Boolean) {
        if (ChangeRegistry.getChange("", 1) != null) {
            ChangeRegistry.getChange("", 1).dispatch(1, arrayOf<Any>(data, (if (isLast) 1 else 0).toByte()), this)
            return
        }
        ZTUBTLogUtil.logTrace(data.ubtShow)
        this.findViewById<ZTTextView>(R.id.tv_card_title).text = data.title
        this.findViewById<ZTTextView>(R.id.tv_card_des).text = data.desc
        AppViewUtil.displayImage(this.findViewById(R.id.iv_arrow), data.arrowUrl)
        AppViewUtil.displayImage(this.findViewById<ImageView>(R.id.iv_card_icon), data.icon)
        setOnClickListener { onCardClick(this, data, it) }
        this.findViewById<View>(R.id.v_divider).visibility =  if (isLast) View.GONE else View.VISIBLE
    }

    companion object {
        private fun onCardClick(item: PersonCouponItem, data: JumpCard, view: View) {
            if (ChangeRegistry.getChange("", 3) != null) {
                ChangeRegistry.getChange("", 3).dispatch(3, arrayOf<Any>(item, data, view), null)
                return
            }
            // A tap by a logged-out user opens a fixed URI and returns early. In that case the
            // card's jumpUrl is not opened and its ubtClick trace is not logged; only logged-in
            // taps reach those steps.
            if (!ZTLoginManager.isLogined()) {
                URIUtil.openURI(item.context, "")
                return
            }
            URIUtil.openURI(item.context, data.jumpUrl)
            ZTUBTLogUtil.logTrace(data.ubtClick)
        }
    }

}
