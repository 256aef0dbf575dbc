/*
 * Shows one entrance item on the empty order page: an icon, a name and an optional tag. The item's
 * container width is the screen width minus page padding on both sides, divided by the number of
 * items per row. The companion computes the five-per-row width once and exposes it through
 * getItemWidth. On click, a logged-in user is sent to the item's jumpUrl and its ubtClick trace is
 * logged, while a logged-out user is sent to the login URI instead.
 */
package com.zt.common.order.widget.entrance

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.login.ZTLoginManager
import com.zt.base.utils.ImageLoader
import com.zt.base.utils.StringUtil
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.ZTTextView
import com.zt.common.order.OrderDimens
import com.zt.common.order.widget.entrance.model.OrderEmptyItemModel
import com.zt.main.R
import ctrip.foundation.util.DeviceUtil
import hotfix.patch.redirect.ChangeQuickRedirect
import kotlin.jvm.JvmOverloads

class OrderBEmptyItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * This is computed once, when the companion is first loaded, from the screen width at that
         * moment. Later screen changes do not update it.
         */
        private val itemWidth: Int = (DeviceUtil.getScreenWidth() - OrderDimens.getPagePadding() * 2) / 5

        fun getItemWidth(): Int {
            if (null != ChangeQuickRedirect.findChange("", 1)) {
                return ChangeQuickRedirect.findChange("", 1).dispatch(1, arrayOf(), this) as Int
            }
            return itemWidth
        }
    }


    init {
        LayoutInflater.from(context).inflate(R.layout.view_order_empty_item_b, this)
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Each call sets the icon (with a default drawable as placeholder), the name, the width, the
     * tag and the click handler, so a reused view shows only the latest data.
     */
    fun setData(data: OrderEmptyItemModel, defaultNumber: Int = 5, position: Int) {
        var that = this
        var change = ChangeQuickRedirect.findChange("", 1)
        if (null != change) {
            ChangeQuickRedirect.findChange("", 1).dispatch(1, arrayOf(data, defaultNumber, position), that)
            return
        }

        ImageLoader.getInstance().display(findViewById<ImageView>(R.id.ivItemBOrderEmptyIcon),data.icon,R.drawable.icon_defalt)
        findViewById<ZTTextView>(R.id.tvItemBOrderEmptyName).text = data.name
        val containerParams = (findViewById<ConstraintLayout>(R.id.clItemBOrderEmptyContainer).layoutParams as ViewGroup.MarginLayoutParams).apply {
            // A count of zero or less falls back to the cached five-per-row width, which avoids
            // dividing by zero. For example, with a 1080px screen, 30px padding and a count of 4,
            // the width is (1080 - 60) / 4 = 255px.
            width =
                if (defaultNumber <= 0) itemWidth else (DeviceUtil.getScreenWidth() - OrderDimens.getPagePadding() * 2) / defaultNumber
        }
        // Assigning the params back through setLayoutParams makes the new width take effect in the
        // next layout pass.
        findViewById<ConstraintLayout>(R.id.clItemBOrderEmptyContainer).layoutParams = containerParams
        // The tag is shown only when StringUtil reports tagName as non-empty. Otherwise it is
        // removed from layout with GONE.
        if (StringUtil.strIsNotEmpty(data.tagName)) {
            findViewById<ZTTextView>(R.id.tvItemBOrderEmptyTag).apply {
                visibility = View.VISIBLE
                text = data.tagName
            }
        } else {
            findViewById<ZTTextView>(R.id.tvItemBOrderEmptyTag).visibility = View.GONE
        }
        setOnClickListener { handleItemClick(this, data, it) }
    }

    private fun handleItemClick(view: OrderBEmptyItemView, model: OrderEmptyItemModel, clickedView: View) {
        var change = ChangeQuickRedirect.findChange("", 3)
        if (null != change) {
            ChangeQuickRedirect.findChange("", 3).dispatch(3, arrayOf(view, model, clickedView), null)
            return
        }
        // Login state is checked at click time, not at bind time, so logging in after binding
        // takes effect on the next tap.
        if (ZTLoginManager.isLogined()) {
            URIUtil.openURI(view.context, model.jumpUrl)
            ZTUBTLogUtil.logTrace(model.ubtClick)
        } else {
            // The logged-out path only opens login; it logs no trace and does not continue to
            // jumpUrl afterwards.
            URIUtil.openURI(view.context, "base/login")
        }
    }

}
