/*
 * A FrameLayout that inflates a home entrance layout and fills its horizontal container with one
 * clickable item per product line. Each item shows an icon loaded through Glide and a title. Items
 * split the screen width minus 24dp evenly, and a tap opens the line's jumpUrl. Each method is
 * bracketed by AppMethodBeat.i and AppMethodBeat.o with the same id.
 */
package com.app.bus.view.travel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.app.base.utils.AppUtil
import com.app.base.utils.image.GlideLoader
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTTextView
import com.app.bus.model.BusOtherBuEntranceModel
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

class BusEntranceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        AppMethodBeat.i(159207)
        // With a non-null root, inflate attaches the layout and returns that root, so view is this
        // FrameLayout and the params below size the entrance itself.
        val view = inflate(context, R.layout.view_bus_home_entrance, this)
        // For example, a 1080px screen at density 3 gives 1080 - 72 = 1008px, and the height of
        // 74dp gives 222px.
        val screenWidth: Int = context.resources.displayMetrics.widthPixels - AppUtil.dip2px(context, 24.0)
        val height = AppUtil.dip2px(context, 74.0)
        val params = LinearLayout.LayoutParams(screenWidth, height)
        view.layoutParams = params
        AppMethodBeat.o(159207)
    }

    fun setData(dataList: List<BusOtherBuEntranceModel.IndexProductLine>) {
        AppMethodBeat.i(159220)
        // The width comes from the screen again, not from this view's measured width, so it
        // matches the size set in init.
        val screenWidth: Int = context.resources.displayMetrics.widthPixels - AppUtil.dip2px(context, 24.0)
        val height = AppUtil.dip2px(context, 74.0)

        // This is integer division, and an empty list gives 0 and adds no items. With 1008px and
        // 3 items, each item is 336px wide. Remainder pixels are dropped.
        val singleItemWidth: Int = if (dataList.isEmpty()) 0 else screenWidth / dataList.size
        // The container is never cleared, so a second setData call appends more items after the
        // existing ones.
        dataList.forEach { data ->
            val entranceContainer = findViewById<LinearLayout>(R.id.ll_bus_home_entrance_container)
            // Inflating with a null parent drops the root's XML layout params, which is why width
            // and height are set explicitly right after.
            val itemView = LayoutInflater.from(context).inflate(R.layout.bus_home_entrance_view_item, null)
            val layoutParams = LinearLayout.LayoutParams(singleItemWidth, height)
            itemView.layoutParams = layoutParams
            entranceContainer.addView(itemView)

            itemView.isClickable = true
            // The listener keeps the product line and this view, whose context is used to open the
            // URI.
            itemView.setOnClickListener(ItemClickListener(data, this))
            val icon = itemView.findViewById<ImageView>(R.id.bus_home_entrance_item_icon)
            val text = itemView.findViewById<ZTTextView>(R.id.bus_home_entrance_item_text)
            GlideLoader.display(context, icon, data.icon)
            text.text = data.title
        }
        AppMethodBeat.o(159220)
    }

    class ItemClickListener constructor(
        private val line: BusOtherBuEntranceModel.IndexProductLine, val entranceView: BusEntranceView
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            AppMethodBeat.i(156522)
            // A null or empty jumpUrl makes the tap do nothing.
            if (!line.jumpUrl.isNullOrEmpty()) {
                URIUtil.openURI(entranceView.context, line.jumpUrl, line.title)
            }
            AppMethodBeat.o(156522)
        }

    }
}
