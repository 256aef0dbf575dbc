/*
 * Shows a scenic-spot recommendation card using the same steps as the rental-car card:
 * backgrounds, title, subtitle image, optional watermark, then one PloySpotItemView per spot in
 * ll_content with 1px dividers between them. It inflates layout_order_ploy_rent_car_view, so it
 * depends on the ids in that layout. A null model changes nothing.
 */
package com.app.common.order.widget.ploy

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.utils.ImageLoader
import com.app.base.utils.PubFun
import com.app.base.utils.StringUtil
import com.app.base.widget.ZTRoundImageView
import com.app.base.widget.ZTTextView
import com.app.common.order.model.ScenicSpotRecommendX
import com.app.main.R

/**
 * 订单列表景点推荐：the attractions recommended for the trip, one numbered row each.
 */
class OrderPloySpotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr:Int = 0
): FrameLayout(context, attrs, defStyleAttr) {


    init {
        // Uses the rental-car layout, so ids such as ll_content, tv_title, iv_sub_title and
        // iv_watermark must stay in it for this view to bind.
        LayoutInflater.from(context).inflate(R.layout.layout_order_ploy_rent_car_view, this)
    }

    fun setData(model: ScenicSpotRecommendX?) {
        if (model == null) return
        background = BackgroundDrawableUtils.getBgFourOvalDrawable("", AppViewUtil.dp2pxFloat(8))
        this.findViewById<LinearLayout>(R.id.ll_content).background = BackgroundDrawableUtils.getBgFourOvalDrawable("", "", "", AppViewUtil.dp2pxFloat(8), AppViewUtil.dp2pxFloat(8), AppViewUtil.dp2pxFloat(8), AppViewUtil.dp2pxFloat(8))
        findViewById<ZTTextView>(R.id.tv_title).text = model.title
        findViewById<ZTTextView>(R.id.tv_title).setTextColor(Color.parseColor(""))
        ImageLoader.getInstance().display(findViewById<ImageView>(R.id.iv_sub_title), model.subTitleImg)
        // The watermark is shown only for a non-empty URL; otherwise it is set GONE.
        if (StringUtil.strIsNotEmpty(model.watermarkImg)) {
            ImageLoader.getInstance().display(findViewById<ZTRoundImageView>(R.id.iv_watermark), model.watermarkImg)
            findViewById<ZTRoundImageView>(R.id.iv_watermark).visibility = View.VISIBLE
        } else {
            findViewById<ZTRoundImageView>(R.id.iv_watermark).visibility = View.GONE
        }
        // When attractiveSpots is null or empty, ll_content is not cleared and keeps its earlier
        // rows.
        if (!PubFun.isEmpty(model.attractiveSpots)) {
            this.findViewById<LinearLayout>(R.id.ll_content).removeAllViews()
            var index = 0
            val size = model.attractiveSpots?.size ?: 0
            model.attractiveSpots!!.forEach {
                findViewById<LinearLayout>(R.id.ll_content).addView(PloySpotItemView(context).apply {
                    // The index is passed before it is incremented, so the first spot gets 0, the
                    // second 1, and so on.
                    setData(it, index)
                })
                // Divider between items, none after the last one
                if (size - 1 > index) {
                    // For two spots the children are spot, divider, spot; only index 0 passes size
                    // - 1 > index.
                    findViewById<LinearLayout>(R.id.ll_content).addView(View(context).apply {
                        setBackgroundColor(Color.parseColor("#EDEDED"))
                    }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1).apply {
                        leftMargin = AppViewUtil.dp2px(61)
                        rightMargin = AppViewUtil.dp2px(12)
                    })
                }
                index++
            }
        }
    }
}
