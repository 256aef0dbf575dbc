/*
 * Builds the light home page's row of entrances from a list. Each call clears the row and adds one
 * column per entrance: a 36dp icon over a 12sp title. A tap opens the entrance's url through
 * ZTRouter. Visibility follows the child count.
 */
package com.app.common.home.entrance

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.base.router.ZTRouter
import com.app.base.utils.AppViewUtil
import com.app.base.utils.ImageLoader
import com.app.common.home.data.HomeEntrance

/**
 * The light home page's row of entrances, each an icon over its title; a tap opens its link.
 * The row is hidden while it has none.
 */
class HomeEntranceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        // Hidden until setHomeEntranceList adds at least one item.
        visibility = View.GONE
    }

    fun setHomeEntranceList(entrances: List<HomeEntrance>?) {
        // Old items are removed first, so each call replaces the row rather than appending to it.
        removeAllViews()
        entrances?.forEach { entrance ->
            val item = LinearLayout(context)
            item.orientation = VERTICAL
            item.gravity = Gravity.CENTER_HORIZONTAL
            val icon = ImageView(context)
            ImageLoader.displayWithGlide(context, icon, entrance.icon)
            item.addView(icon, LayoutParams(AppViewUtil.dp2px(36), AppViewUtil.dp2px(36)))
            val title = TextView(context)
            title.textSize = 12f
            title.setTextColor(Color.parseColor("#333333"))
            title.text = entrance.title
            item.addView(title)
            item.setOnClickListener {
                // An entrance with a null url does nothing when tapped.
                entrance.url?.let { url -> ZTRouter.with(context).target(url).start() }
            }
            // Width 0 with weight 1 splits the row evenly; four entrances each take a quarter.
            addView(item, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        // A null or empty list leaves no children, so the row is hidden.
        visibility = if (childCount > 0) View.VISIBLE else View.GONE
    }
}
