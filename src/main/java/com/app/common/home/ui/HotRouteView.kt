package com.app.common.home.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.app.base.config.ZTConfigManager
import com.app.base.router.ZTRouter
import com.app.base.utils.AppViewUtil
import com.app.common.home.data.HotRoute

/**
 * The trip planning page's row of hot routes, read from the app config ("smart_home" hotRoutes);
 * a tap opens the route's link. The row is hidden while there are none.
 */
class HotRouteView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        visibility = View.GONE
    }

    fun loadData() {
        removeAllViews()
        val routes = ZTConfigManager.getConfigList("smart_home", "hotRoutes", HotRoute::class.java)
        routes?.forEach { route ->
            val item = TextView(context)
            item.textSize = 13f
            item.setTextColor(Color.parseColor("#666666"))
            item.text = route.title
            item.setOnClickListener {
                route.url?.let { url -> ZTRouter.with(context).target(url).start() }
            }
            addView(item, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                rightMargin = AppViewUtil.dp2px(12)
            })
        }
        visibility = if (childCount > 0) View.VISIBLE else View.GONE
    }
}
