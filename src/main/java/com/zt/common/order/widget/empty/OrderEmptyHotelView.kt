/*
 * Shows a hotel promotion for the empty order page. The layout is inflated once, and a horizontal
 * container is filled with two item views of equal width. setData then binds the title, two images
 * and the hotel entries into those items. Each method first asks ChangeQuickRedirect.findChange
 * for a replacement under its own index; if one is found, it dispatches its arguments there and
 * returns without running the local body. initContainer must run before bindHotelItems, because
 * binding only proceeds when the container holds exactly two children.
 */
package com.zt.common.order.widget.empty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.ImageLoader
import com.app.base.utils.PubFun
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTTextView
import com.app.common.order.model.HotelDto
import com.app.common.order.model.OrderEmptyHotelModel
import com.zt.main.R
import ctrip.foundation.util.DeviceUtil
import hotfix.patch.redirect.ChangeQuickRedirect
import kotlin.jvm.JvmOverloads

class OrderEmptyHotelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_order_empty_hotel, this)
        // This runs during construction, so both item views exist before any setData call can bind
        // into them.
        initContainer()
    }

    fun initContainer() {
        val change = ChangeQuickRedirect
                .findChange("", 1)
        if (null != change) {
            ChangeQuickRedirect
                .findChange("", 1)
                .dispatch(1, arrayOf(), this)
            return
        }
        findViewById<LinearLayout>(R.id.llOrderEmptyHotelContainer).orientation = LinearLayout.HORIZONTAL
        findViewById<LinearLayout>(R.id.llOrderEmptyHotelContainer).removeAllViews()
        val dividerMargin = AppViewUtil.dp2px(15)
         // The screen width loses one divider gap and two side insets, and the rest is split in
         // half. For example, on a 1080px screen where dp2px(15) is 45 and dp2px(27) is 81, each
         // item is (1080 - 45 - 162) / 2 = 436px wide.
         val itemWidth = (DeviceUtil.getScreenWidth() - dividerMargin - AppViewUtil.dp2px(27) * 2) / 2
        for (index in 0..1) {
            findViewById<LinearLayout>(R.id.llOrderEmptyHotelContainer).addView(
                OrderEmptyHotelItemView(
                    context
                ), ViewGroup.MarginLayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    // Only the second item gets the left margin, so the gap sits between the two
                    // items and not before the first.
                    if (index != 0) {
                        leftMargin = dividerMargin
                    }
                })
        }
    }

    fun setData(model: OrderEmptyHotelModel) {
        var that = this
        var change = ChangeQuickRedirect.findChange("", 2)
        if (null != change) {
            ChangeQuickRedirect.findChange("", 2).dispatch(2, arrayOf(model), that)
            return
        }
        findViewById<ZTTextView>(R.id.tvHotelEmptyTitle).text = model.title
        // Each setData call replaces the title's click listener, so a click always uses the model
        // from the latest bind.
        findViewById<ZTTextView>(R.id.tvHotelEmptyTitle).setOnClickListener {
            openJumpUrl(this, model, it)
        }
        ImageLoader.getInstance().display(findViewById<ImageView>(R.id.ivOrgHotelEmptyTopIcon),model.topIcon)
        ImageLoader.getInstance().display(findViewById<ImageView>(R.id.ivOrgHotelEmptyRight),model.topRightImg)
        bindHotelItems(model.hotelDtoList)
    }


    private fun bindHotelItems(list: List<HotelDto>?) {
        if (null != ChangeQuickRedirect.findChange("", 3)) {
            ChangeQuickRedirect.findChange("", 3).dispatch(3, arrayOf(list), this)
            return
        }
        // If the container no longer holds exactly two children, or PubFun.isEmpty reports the
        // list empty, binding stops. Whatever the items showed before stays on screen.
        if (findViewById<LinearLayout>(R.id.llOrderEmptyHotelContainer).childCount != 2 || PubFun.isEmpty(list)) {
            return
        }
        for (index in 0 until findViewById<LinearLayout>(R.id.llOrderEmptyHotelContainer).childCount) {
            // The safe cast means a child that is not an item view is passed over without error.
            val hotelItemView = findViewById<LinearLayout>(R.id.llOrderEmptyHotelContainer).getChildAt(index) as? OrderEmptyHotelItemView
            // With a one-entry list, the first item shows it and the second is hidden. Entries
            // past the second are never shown.
            if (index < list!!.size) {
                hotelItemView?.visibility = View.VISIBLE
                hotelItemView?.setData(list[index])
            } else {
                hotelItemView?.visibility = View.GONE
            }
        }
    }


    private fun openJumpUrl(view: OrderEmptyHotelView, model: OrderEmptyHotelModel, clickedView: View) {
        if (null != ChangeQuickRedirect.findChange("", 5)) {
            ChangeQuickRedirect.findChange("", 5).dispatch(5, arrayOf(view, model, clickedView), null)
            return
        }
        URIUtil.openURI(view.context, model.jumpUrl)
        ZTUBTLogUtil.logTrace("order_JDdjgz_click")
    }

}
