/*
 * Renders one ranked hotel card from a HotelItem. The constructor inflates the hotel layout into
 * this frame, and setData fills the image, rank badge, price, name, grade and comment, then sets a
 * click listener. Tapping the card logs a hotel trace event and opens the item's jumpUrl. Calling
 * setData again fully rebinds the view.
 */
package com.zt.common.search.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.ImageLoader
import com.app.base.utils.StringUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTRoundImageView
import com.app.base.widget.ZTTextView
import com.app.search.data.HotelItem

class HotSearchHotelItem @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = -1): FrameLayout(context, attributeSet, defStyleAttr) {
    companion object {
        const val RANK_BG = "https://images.example/hot_search/img_paiming@3x.png"

        private fun onSkuClick(v: HotSearchHotelItem, data: HotelItem, origin: View) {
            ZTUBTLogUtil.logTrace("search_list_hotel_sku_click")
            URIUtil.openURI(v.context, data.jumpUrl)
        }
    }

    init {
        // This must run before setData, whose findViewById calls all look up children of this
        // inflated layout.
        View.inflate(context, R.layout.item_home_hot_hotel, this)
    }

    fun setData(data: HotelItem, rank: Int) {

        ImageLoader.getInstance().display(findViewById<ZTRoundImageView>(R.id.imageView_item_home_hot_hotel_image), data.imageUrl)

        ImageLoader.getInstance().display(findViewById<ZTRoundImageView>(R.id.imageView_item_home_hot_flight_rankImage), RANK_BG)
        findViewById<ZTTextView>(R.id.imageView_item_home_hot_flight_rankText).text = rank.toString()

        findViewById<ZTTextView>(R.id.textView_item_home_hot_flight_price).text = data.price

        findViewById<ZTTextView>(R.id.textView_item_home_hot_hotel_name).text = data.name

        findViewById<ZTTextView>(R.id.textView_item_home_hot_hotel_grade).text = data.grade
        findViewById<ZTTextView>(R.id.textView_item_home_hot_hotel_comment).text = data.comment

        // The row holding grade and comment shows only when both are non-empty. A grade with an
        // empty comment hides the row, including the grade text set just above.
        if(StringUtil.strIsNotEmpty(data.comment) && StringUtil.strIsNotEmpty(data.grade)) {
            findViewById<View>(R.id.linearLayout_item_home_hot_flight_departure).visibility = View.VISIBLE
        } else findViewById<View>(R.id.linearLayout_item_home_hot_flight_departure).visibility = View.GONE

        // Each call replaces the previous listener, and the lambda captures this call's data.
        setOnClickListener {
            onSkuClick(this, data, it)
        }
    }
}
