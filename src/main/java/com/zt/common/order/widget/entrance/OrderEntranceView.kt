/*
 * Builds the order-center icon row from the "order_center" config, with one OrderBItemView per
 * item. setData reads only the first config entry's orderModuleB object and passes it to
 * renderItems. renderItems turns its items into a list, falling back to getDefaultItems when items
 * is missing. It then rebuilds the container, passes each cell the column count and its index, and
 * binds the scroll indicator to the row.
 */
package com.zt.common.order.widget.entrance

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.zt.base.config.ZTConfig
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.utils.AppUtil
import com.zt.base.utils.JsonUtil
import com.zt.base.utils.PubFun
import com.zt.common.order.widget.entrance.model.OrderCategoryItemModel
import com.zt.main.R

import kotlinx.android.synthetic.main.view_order_entrance.view.*

import org.json.JSONObject

class OrderEntranceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val serviceKey = "orderService"
    private val moduleBKey = "orderModuleB"
    private val defaultZxJson = ""
    private val defaultTyJson = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.view_order_entrance, this)
    }

    fun setData() {
        // When the array is null or empty, nothing is rendered and the view keeps its current
        // children and visibility.
        val arr = ZTConfig.getJSONArray("order_center", serviceKey)
        if (arr != null && arr.length() > 0) {
            renderItems(arr.optJSONObject(0).optJSONObject(moduleBKey))
        }
    }

    private fun renderItems(data: JSONObject?) {
        val items = data?.optJSONArray("items")
        // A missing "defaultNumber" makes optInt return 0, which OrderBItemView treats as the
        // five-column width; the 5 applies only when data itself is null.
        val col = data?.optInt("defaultNumber") ?: 5
        val list = if (items == null) {
            getDefaultItems()
        } else {
            JsonUtil.toList<OrderCategoryItemModel>(items, OrderCategoryItemModel::class.java)
        }
        // An empty list returns before the visibility change, so the previous cells stay in place.
        if (PubFun.isEmpty(list)) return

        visibility = View.VISIBLE
        ZTUBTLogUtil.logTrace("order_icon_browse")
        // Clears earlier cells so that calling setData again does not stack duplicate rows.
        orderContainer.removeAllViews()
        (0..(list.size - 1)).forEachIndexed { index, _ ->
            val itemView = OrderBItemView(context)
            itemView.setData(list[index],col,index)
            orderContainer.addView(itemView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }

        // The indicator is bound only after all cells have been added.
        scrollIndicatorView.bind(orderScrollView, orderContainer)
    }

    private fun getDefaultItems(): List<OrderCategoryItemModel> {
        // The default list is chosen by app variant.
        return if (AppUtil.isZXApp()) {
            JsonUtil.toList(defaultZxJson, OrderCategoryItemModel::class.java)
        } else {
            JsonUtil.toList(defaultTyJson, OrderCategoryItemModel::class.java)
        }
    }
}
