package com.app.common.order.widget.empty

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.app.base.utils.ImageLoader
import com.app.common.order.model.RightsDetail
import com.app.main.R

/**
 * One right of a new guest or student gift; the title takes the colour of the identity.
 */
class OrderEmptyNewGuestItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.item_order_center_linear_empty_newguest_item, this)
    }

    fun setData(itemModel: RightsDetail, code: String?): View? {
        val title = findViewById<TextView>(R.id.txtTitle)
        title.text = itemModel.content
        title.setTextColor(Color.parseColor(if (code == "STUDENT") "#00C777" else "#FF5959"))
        findViewById<TextView>(R.id.txtDesc).text = itemModel.desc
        ImageLoader.getInstance().display(findViewById<ImageView>(R.id.imgIcon), itemModel.icon)
        return this
    }
}
