/*
 * Renders one ranked flight card from a FlightItem. The constructor inflates the item layout into
 * this frame, and setData fills the image, rank badge, cities, departure and price views, then
 * sets a click listener. Tapping the card logs a trace event and opens the item's jumpUrl. Each
 * setData call rewrites every field and replaces the listener, so the view can be rebound to
 * another item.
 */
package com.zt.common.search.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.app.base.log.ZTUBTLogUtil
import com.app.base.uc.RemoteImageView
import com.app.base.utils.ImageLoader
import com.app.base.utils.StringUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTRoundImageView
import com.app.base.widget.ZTTextView
import com.app.search.data.FlightItem

class HotSearchFlightItem @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = -1): FrameLayout(context, attributeSet, defStyleAttr) {
    companion object {
        const val RANK_BG = "https://images.example/hot_search/img_paiming@3x.png"
        const val FLIGHT_ICON = "https://images.example/hot_search/img_feiji@3x.png"

        private fun onSkuClick(v: HotSearchFlightItem, data: FlightItem, origin: View) {
            ZTUBTLogUtil.logTrace("search_list_flight_sku_click")
            URIUtil.openURI(v.context, data.jumpUrl)
        }
    }

    init {
        // Inflating into this must happen before setData, because every findViewById there looks
        // up children added by this layout.
        View.inflate(context, R.layout.item_home_hot_flight, this)
    }

    /**
     * rank is shown as plain text with no bounds, so a rank of 3 shows "3".
     */
    fun setData(data: FlightItem, rank: Int) {

        ImageLoader.getInstance().display(findViewById<ZTRoundImageView>(R.id.imageView_item_home_hot_flight_image), data.imageUrl)

        ImageLoader.getInstance().display(findViewById<ZTRoundImageView>(R.id.imageView_item_home_hot_flight_rankImage), RANK_BG)
        findViewById<ZTTextView>(R.id.imageView_item_home_hot_flight_rankText).text = rank.toString()

        findViewById<ZTTextView>(R.id.textView_item_home_hot_flight_fromCity).text = data.from
        findViewById<ZTTextView>(R.id.textView_item_home_hot_flight_toCity).text = data.to

        findViewById<RemoteImageView>(R.id.imageView_item_home_hot_flight_flightImage).setImage(FLIGHT_ICON)

        findViewById<ZTTextView>(R.id.textView_item_home_hot_flight_flightTime).text = data.departure
        findViewById<ZTTextView>(R.id.textView_item_home_hot_flight_flightWeek).text = data.weekday

        // The departure row is visible only when both weekday and departure are non-empty. With
        // departure "08:30" and an empty weekday, the whole row is hidden even though its texts
        // were set above.
        if(StringUtil.strIsNotEmpty(data.weekday) && StringUtil.strIsNotEmpty(data.departure)) {
            findViewById<View>(R.id.linearLayout_item_home_hot_flight_departure).visibility = View.VISIBLE
        } else findViewById<View>(R.id.linearLayout_item_home_hot_flight_departure).visibility = View.GONE


        findViewById<ZTTextView>(R.id.textView_item_home_hot_flight_price).text = data.price

        // The lambda captures this call's data, so a rebound view opens the latest item.
        setOnClickListener {
            onSkuClick(this, data, it)
        }
    }
}
