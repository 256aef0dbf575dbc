/*
 * Shows one order-category entry (icon plus title) and sends a tap to the entry's jump URL, or to
 * the login route when the user is not logged in. Both setData overloads load the icon, set the
 * title, resize the inner modelParams view and replace the click listener. The one-argument
 * overload always uses the five-column itemWidth and traces the model's own click event. The
 * three-argument overload derives the width from a column count and traces an event built from the
 * item's position.
 */
package com.zt.common.order.widget.entrance

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.login.ZTLoginManager
import com.zt.base.utils.ImageLoader
import com.zt.base.utils.uri.URIUtil
import com.zt.common.order.OrderDimens
import com.zt.common.order.widget.entrance.model.OrderCategoryItemModel
import com.zt.main.R

import ctrip.foundation.util.DeviceUtil

import kotlinx.android.synthetic.main.view_order_b_entrance_item.view.*

class OrderBItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {


    init {
        LayoutInflater.from(context).inflate(R.layout.view_order_b_entrance_item, this)

    }

    // A logged-in user is sent to item.jumpUrl and the model's umengClickEvent is traced; anyone
    // else goes to the login route and nothing is traced.
    private fun handleClick(item: OrderCategoryItemModel, view: View) {
        if (ZTLoginManager.isLogined()) {
            URIUtil.openURI(view.context, item.jumpUrl)
            ZTUBTLogUtil.logTrace(item.umengClickEvent)

        } else {
            URIUtil.openURI(view.context, "base/login")
        }
    }

    private fun handleIconClick(item: OrderCategoryItemModel, index: Int,view: View) {
        if (ZTLoginManager.isLogined()) {
            URIUtil.openURI(view.context, item.jumpUrl)
            // The trace name is 1-based: position 0 logs "order_iconclick_1".
            ZTUBTLogUtil.logTrace("order_iconclick_" + (index+1))
        } else {
            URIUtil.openURI(view.context, "base/login")
        }
    }

    fun setData(data: OrderCategoryItemModel) {
        ImageLoader.getInstance().display(ivIcon, data.icon, R.drawable.icon_defalt)
        tvTitle.setText(data.name)

        (modelParams.layoutParams as ViewGroup.MarginLayoutParams).width = itemWidth
        // Assigning the same params object back makes the view request a new layout, so the
        // changed width takes effect.
        modelParams.layoutParams = modelParams.layoutParams

        setOnClickListener {
            handleClick(data, it)
        }
    }

    fun setData(data: OrderCategoryItemModel, defaultNumber: Int,position: Int) {
        ImageLoader.getInstance().display(ivIcon, data.icon, R.drawable.icon_defalt)
        tvTitle.setText(data.name)

        (modelParams.layoutParams as ViewGroup.MarginLayoutParams).width = if (defaultNumber <= 0) itemWidth else (DeviceUtil.getScreenWidth() - OrderDimens.padding.margin() * 2) / defaultNumber
        modelParams.layoutParams = modelParams.layoutParams

        // Each call replaces the earlier listener, so only the most recently bound item reacts to
        // taps.
        setOnClickListener {
            handleIconClick(data,position,it)
        }
    }

    companion object {
        // Default width: the usable screen width split into five columns
        val itemWidth = (DeviceUtil.getScreenWidth() - OrderDimens.padding.margin() * 2) / 5
    }



}
