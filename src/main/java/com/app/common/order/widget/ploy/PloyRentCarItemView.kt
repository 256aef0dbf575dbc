/*
 * Shows one rental car offer and sends a tap to the offer's link. setData fills the image, title,
 * description and price, and shows the book button only when it has text. It also logs the view
 * trace on every call. Last, it installs the click listener that onItemClick serves, so the view
 * has no listener until setData runs with a non-null car.
 */
package com.app.common.order.widget.ploy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.ImageLoader
import com.app.base.utils.StringUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTRoundImageView
import com.app.base.widget.ZTTextView
import com.app.common.order.model.CarInfo
import com.app.main.R

/**
 * One car offer of the rent-car recommendation; a tap opens the booking.
 */
class PloyRentCarItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.ploy_rent_car_item_view, this)
    }

    fun setData(spot: CarInfo?) {
        if (spot == null) {
            return
        }

        ImageLoader.getInstance().display(findViewById<ZTRoundImageView>(R.id.imgCover), spot.imageUrl)
        findViewById<ZTTextView>(R.id.tvName).setText(spot.title)
        findViewById<ZTTextView>(R.id.tvDesc).setText(spot.desc)
        // With empty button text the button is set to GONE, so it takes no space, rather than
        // being left blank. A later call with text makes it visible again.
        if (StringUtil.strIsNotEmpty(spot.buttonText)) {
            findViewById<ZTTextView>(R.id.btnBook).setText(spot.buttonText)
            findViewById<ZTTextView>(R.id.btnBook).visibility = View.VISIBLE
        } else {
            findViewById<ZTTextView>(R.id.btnBook).visibility = View.GONE
        }
        findViewById<ZTTextView>(R.id.tvPrice).setText(spot.price)
        ZTUBTLogUtil.logTrace(spot.ubtView)

        // Each call replaces the previous listener, so a tap always uses the car from the latest
        // non-null setData.
        setOnClickListener {
            onItemClick(this, spot, it)
        }
    }

    /**
     * Opens the car's targetUrl, then logs the car's own click trace followed by a fixed trace.
     */
    private fun onItemClick(view: PloyRentCarItemView, info: CarInfo, view1: View?) {
        URIUtil.openURI(view.context, info.targetUrl)
        ZTUBTLogUtil.logTrace(info.ubtClick)
        ZTUBTLogUtil.logTrace("order_playclick_3")
    }

}
