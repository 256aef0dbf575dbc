/*
 * Renders one tile of an order-category row. It inflates a layout, fills the icon and title from
 * an OrderCategoryItemModel, sizes the inner root to a fixed column width, and sends a tap to a
 * URI chosen by login state. The companion computes the geometry once from the screen width.
 * setData applies it, so every tile is equally wide and only the row's end tiles get the outer
 * margin.
 */
package com.zt.common.order.widget.entrance

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.app.base.log.ZTUBTLogUtil
import com.app.base.login.ZTLoginManager
import com.app.base.utils.AppViewUtil
import com.app.base.utils.ImageLoader
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTTextView
import com.app.common.order.widget.entrance.model.OrderCategoryItemModel
import com.zt.main.R
import ctrip.foundation.util.DeviceUtil

class OrderItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.inc_gjbase_order_new_item_view, this)
    }

    companion object {

        private const val columnCount = 5

        /**
         * Icon size in pixels, computed once when the class loads.
         */
        private val iconSize = AppViewUtil.dp2px(44)

        // Outer margin: half of one gap when the icons are spread evenly across the screen
        private val horizontalMargin = (DeviceUtil.getScreenWidth() - iconSize * columnCount) / (columnCount + 1) / 2

        /**
         * Continuing the example, (1080 - 70) / 5 = 202 px per column.
         */
        private val itemWidth = (DeviceUtil.getScreenWidth() - horizontalMargin * 2) / columnCount

        fun getMargin(): Int {
            return horizontalMargin
        }

        fun getItemWidth(): Int {
            return itemWidth
        }
    }

    /**
     * isFirst and isLast pick which outer margin the tile gets; call it again after reuse, since
     * it also replaces the click listener.
     */
    fun setData(data: OrderCategoryItemModel, isFirst: Boolean, isLast: Boolean) {

        // R.drawable.icon_defalt is passed to the loader alongside the icon URL.
        ImageLoader.getInstance().display(findViewById<ImageView>(R.id.inc_order_item_view_icon), data.icon, R.drawable.icon_defalt)
        findViewById<ZTTextView>(R.id.inc_order_item_view_title).text = data.name

        val layoutParams = findViewById<LinearLayout>(R.id.inc_order_item_view_root).layoutParams as ViewGroup.MarginLayoutParams

        // Because of else-if, a tile that is both first and last gets only the left margin.
        if (isFirst) {
            layoutParams.leftMargin = getMargin()
        } else if (isLast) {
            layoutParams.rightMargin = getMargin()
        }

        layoutParams.width = getItemWidth()

        // Assigning the params back makes the root view take the new margins and width.
        findViewById<LinearLayout>(R.id.inc_order_item_view_root).layoutParams = layoutParams;

        setOnClickListener {
            if (ZTLoginManager.isLogined()) {
                URIUtil.openURI(context, data.jumpUrl)
                ZTUBTLogUtil.logTrace(data.umengClickEvent)
            } else {
                URIUtil.openURI(context, "")
            }
        }
    }
}
