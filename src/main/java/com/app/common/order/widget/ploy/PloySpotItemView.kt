/*
 * Shows one attraction with its position in the list and sends a tap to its jump link. setData
 * fills the cover, number, title and description, and shows or hides the book button by its text.
 * It then logs the view trace and sets the click listener that onItemClick serves. A null model
 * changes nothing and installs no listener.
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
import com.app.common.order.model.AttractiveSpotX
import com.app.main.R

/**
 * One numbered attraction of the scenic spot recommendation; a tap opens it.
 */
class PloySpotItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.ploy_spot_item_view, this)
    }

    fun setData(model: AttractiveSpotX?, index: Int) {
        if (model == null) {
            return
        }

        ImageLoader.getInstance().display(findViewById<ZTRoundImageView>(R.id.imgCover), model.imageUrl)
        // The index is zero-based but shown one-based: index 0 shows "1" and index 2 shows "3".
        findViewById<ZTTextView>(R.id.tvItemSpotIndex).setText((index + 1).toString())
        findViewById<ZTTextView>(R.id.tvName).setText(model.title)
        findViewById<ZTTextView>(R.id.tvDesc).setText(model.desc)
        if (StringUtil.strIsNotEmpty(model.buttonText)) {
            findViewById<ZTTextView>(R.id.btnBook).setText(model.buttonText)
            findViewById<ZTTextView>(R.id.btnBook).visibility = View.VISIBLE
        } else {
            findViewById<ZTTextView>(R.id.btnBook).visibility = View.GONE
        }

        // The view trace is logged on every setData call, so binding the same spot twice logs it
        // twice.
        ZTUBTLogUtil.logTrace(model.ubtView)

        // Each call replaces the earlier listener, so a tap uses the latest model.
        setOnClickListener {
            onItemClick(this, model, it)
        }
    }

    /**
     * Opens the spot's jumpUrl, then logs the spot's click trace followed by a fixed trace.
     */
    private fun onItemClick(view: PloySpotItemView, x: AttractiveSpotX, view1: View?) {

        URIUtil.openURI(view.context, x.jumpUrl)

        ZTUBTLogUtil.logTrace(x.ubtClick)
        ZTUBTLogUtil.logTrace("order_playclick_2")
    }

}
