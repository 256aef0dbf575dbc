/*
 * Shows one VIP right as a tile. The layout is inflated at construction. setData copies the
 * right's content, desc and icon into it over a fixed background image, then returns the tile so
 * the caller can add it directly.
 */
package com.app.common.order.widget.empty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.app.base.utils.ImageLoader
import com.app.common.order.model.RightsDetail
import com.app.main.R
import kotlinx.android.synthetic.main.item_order_center_linear_empty_newguest_itemvip.view.*

class OrderEmptyNewGuestVipItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.item_order_center_linear_empty_newguest_itemvip, this)
    }

    // Always returns this, so the caller's null check never drops a VIP tile.
    fun setData(itemModel: RightsDetail): View? {
        txtTitle.text = itemModel.content
        txtDesc.text = itemModel.desc
        ImageLoader.getInstance().display(imgIcon, itemModel.icon)
        ImageLoader.getInstance().display(
            imgBg,
            "https://images.example/app/img_vip_ka2@3x.png"
        )
        return this
    }
}
