/*
 * Shows one order category entry with its icon, name and an optional text tag. It sizes the
 * entry's container so that the requested number of entries span the screen width minus twice the
 * 12 spacing. On click, a logged-in user is sent to the entry's link and its click trace is
 * logged. Anyone else is sent to the login page instead. The companion holds a five-per-row width
 * that setData falls back to when the count is not positive.
 */
package com.app.common.order.widget.entrance

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.app.base.log.ZTUBTLogUtil
import com.app.base.login.ZTLoginManager
import com.app.base.utils.ImageLoader
import com.app.base.utils.StringUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTTextView
import com.app.common.order.OrderModuleManager
import com.app.common.order.widget.entrance.model.OrderEmptyItemModel
import com.app.main.R

import ctrip.foundation.util.DeviceUtil

/**
 * 订单类型
 */
class OrderBEmptyItemView : FrameLayout {
    @JvmOverloads
    constructor(context: Context, attr: AttributeSet? = null, defStyle: Int = 0) : super(context, attr, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.layout_order_item_b_empty, this)
        // Turning off clipping lets child views draw outside this view's bounds and padding.
        clipChildren = false
        clipToPadding = false
    }

    fun setData(data: OrderEmptyItemModel, defaultNumber: Int = 5, position: Int) {
        //默认5个
        ImageLoader.getInstance().display(findViewById(R.id.category_icon), data.icon, R.drawable.icon_defalt);
        findViewById<ZTTextView>(R.id.category_name).text = data.name
        var params = findViewById<ConstraintLayout>(R.id.container).getLayoutParams();
        val margin = params as MarginLayoutParams
        if (defaultNumber <= 0) {
            margin.width = defaultItemWidth
        } else {
            // Integer division drops the remainder: with a screen width of 1080 and a spacing of
            // 36, five per row gives (1080 - 72) / 5 = 201.
            margin.width = (DeviceUtil.getScreenWidth() - OrderModuleManager.instance.getSpacing12() * 2) / defaultNumber
        }
        findViewById<ConstraintLayout>(R.id.container).setLayoutParams(params)
        // A non-empty tagName shows the tag view, and an empty or missing one hides it with GONE.
        if (StringUtil.strIsNotEmpty(data.tagName)) {
            findViewById<ZTTextView>(R.id.category_tag).visibility = View.VISIBLE;
            findViewById<ZTTextView>(R.id.category_tag).text = data.tagName
        } else {
            findViewById<ZTTextView>(R.id.category_tag).visibility = View.GONE;

        }
        // Each setData call replaces the listener, which captures the latest data.
        setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                if (ZTLoginManager.isLogined()) {
                    URIUtil.openURI(context, data.jumpUrl)
                    ZTUBTLogUtil.logTrace(data.ubtClick)
                } else {
                    URIUtil.openURI(context, "/base/login")
                }
            }
        })
    }

    companion object ItemWidthHolder {
        // 默认Item的宽度
        private val defaultItemWidth = (DeviceUtil.getScreenWidth() - OrderModuleManager.instance.getSpacing12() * 2) / 5;

        fun getItemWidth(): Int {
            return defaultItemWidth
        }
    }
}
