/*
 * Renders one Cartel model as a clickable card. The layout is inflated into this FrameLayout at
 * construction, and setData then copies the model's icon, type, optional tag, departure time and
 * text, scenery image and travel line into it, and points the card's tap at the order detail URI.
 * A null model returns early, so the card keeps whatever an earlier call put there.
 */
package com.app.common.order.widget.other

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.app.base.utils.ImageLoader
import com.app.base.utils.StringUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTRoundImageView
import com.app.base.widget.ZTTextView
import com.app.common.order.model.Cartel
import com.app.main.R

/**
 * 订单列表跟团游卡片：type, tag, departure, scenery and route; a tap opens the order detail.
 */
class OrderCartelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.common_order_view_cartel, this)
    }

    fun setData(model: Cartel?) {
        if (model == null) {
            return
        }
        ImageLoader.getInstance().display(findViewById<ImageView>(R.id.icon), model.icon)
        findViewById<ZTTextView>(R.id.tv_title).text = model.type
        val tag = findViewById<ZTTextView>(R.id.tv_tag)
        // Both branches set visibility, so a card rebound from a model with a tag to one without
        // hides the stale tag instead of showing old text.
        if (StringUtil.strIsNotEmpty(model.targetText)) {
            tag.text = model.targetText
            tag.visibility = View.VISIBLE
        } else {
            tag.visibility = View.GONE
        }
        findViewById<ZTTextView>(R.id.tv_subTitle).text = model.departureTime
        findViewById<ZTTextView>(R.id.tv_departure_text).text = model.departureText
        ImageLoader.getInstance().display(findViewById<ZTRoundImageView>(R.id.iv_scenery), model.image)
        val travel = findViewById<ZTTextView>(R.id.tv_travel)
        travel.setRelativeSrc(model.locationIcon, 0)
        travel.text = model.travel
        // Each call replaces the previous listener, so a tap always uses the latest model's URL.
        setOnClickListener {
            URIUtil.openURI(context, model.orderDetlUrl)
        }
    }
}
