/*
 * Shows one recommended hotel as a card. setData fills the title, subtitle image, optional
 * watermark, check-in and check-out texts, stay duration, a row of equal-width coupon items, a
 * flipper of tag texts and a button label, and makes the whole card open the entity's target URL.
 * After binding, a one-shot pre-draw listener runs hideOverflowViews, which uses measureViewsWidth
 * to drop header views from the end until the rest fit the card width. Each setData call re-shows
 * the title, the subtitle image and, when there are tags, the flipper, so views hidden by an
 * earlier pass are measured again on the next bind.
 */
package com.app.common.order.widget.ploy

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.utils.ImageLoader
import com.app.base.utils.PubFun
import com.app.base.utils.StringUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTRoundImageView
import com.app.base.widget.ZTTextView
import com.app.base.widget.flipper.FlexViewFlipper
import com.app.common.order.model.HotelRecommendEntity
import com.app.main.R

/**
 * 订单列表酒店推荐：stay dates, coupons and rolling tags of a recommended hotel; header views that do not fit are hidden.
 */
class OrderPloyNewGuestView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr:Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Pattern for tv_enter, filled by String.format with model.checkInTime and a second, empty
     * argument.
     */
    val FORMAT_ENTER = ""

    /**
     * Pattern for tv_exit, filled the same way with model.checkOutTime.
     */
    val FORMAT_EXIT = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_order_ploy_new_guest_view, this)
    }

    fun setData(model: HotelRecommendEntity?) {
        // A null model leaves every view as it was, including any click listener set by an earlier
        // call.
        if (model == null) return
        background = BackgroundDrawableUtils.getBgFourOvalDrawable("", AppViewUtil.dp2pxFloat(8))
        this.findViewById<ConstraintLayout>(R.id.ctl_head).background = BackgroundDrawableUtils.getBgFourOvalDrawable("", "", "", AppViewUtil.dp2pxFloat(8), AppViewUtil.dp2pxFloat(8), AppViewUtil.dp2pxFloat(8), AppViewUtil.dp2pxFloat(8))
        // The title and subtitle image are forced visible on every bind because hideOverflowViews
        // may have set them GONE for a previous model.
        findViewById<ZTTextView>(R.id.tv_title).visibility = View.VISIBLE
        findViewById<ZTTextView>(R.id.tv_title).text = model.title
        findViewById<ZTTextView>(R.id.tv_title).setTextColor(Color.parseColor(""))
        findViewById<ImageView>(R.id.iv_sub_title).visibility = View.VISIBLE
        ImageLoader.getInstance().display(findViewById<ImageView>(R.id.iv_sub_title), model.subTitleImg)
        if (StringUtil.strIsNotEmpty(model.watermarkImg)) {
            ImageLoader.getInstance().display(findViewById<ZTRoundImageView>(R.id.iv_watermark), model.watermarkImg)
            findViewById<ZTRoundImageView>(R.id.iv_watermark).visibility = View.VISIBLE
        } else {
            findViewById<ZTRoundImageView>(R.id.iv_watermark).visibility = View.GONE
        }
        findViewById<ZTTextView>(R.id.tv_enter).text = String.format(FORMAT_ENTER, model.checkInTime, "")
        findViewById<ZTTextView>(R.id.tv_duration).text = model.duration
        findViewById<ZTTextView>(R.id.tv_exit).text = String.format(FORMAT_EXIT, model.checkOutTime, "")
        // Cleared first so rebinding does not append to the previous model's coupons; with a null
        // or empty couponInfo the row stays empty.
        this.findViewById<LinearLayout>(R.id.ll_coupon).removeAllViews()
        if (!PubFun.isEmpty(model.couponInfo)) {
            model.couponInfo!!.forEach {
                findViewById<LinearLayout>(R.id.ll_coupon).addView(PloyCouponItemView(context).apply {
                    setData(it)
                }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT).apply {
                    weight = 1f
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                })
            }
        }
        if (!PubFun.isEmpty(model.tagList)) {
            this.findViewById<FlexViewFlipper>(R.id.flipper_view).visibility = View.VISIBLE
            // Old tag views are dropped before adding, so repeated binds never accumulate tags.
            this.findViewById<FlexViewFlipper>(R.id.flipper_view).removeAllViews()
            model.tagList!!.forEach {
                this.findViewById<FlexViewFlipper>(R.id.flipper_view).addView(ZTTextView.Builder(context)
                    .setTextColor("")
                    .setTextSize(10)
                    .build().apply {
                        text = it
                        gravity = Gravity.CENTER_VERTICAL
                    }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
            // A single tag is shown without flipping; two or more tags are handed to
            // refreshFlipping.
            if (model.tagList!!.size <= 1) {
                this.findViewById<FlexViewFlipper>(R.id.flipper_view).stopFlipping()
            } else {
                this.findViewById<FlexViewFlipper>(R.id.flipper_view).refreshFlipping()
            }
        } else {
            // Without tags the flipper is stopped, emptied and set GONE, so hideOverflowViews
            // leaves it out of the width sum.
            this.findViewById<FlexViewFlipper>(R.id.flipper_view).stopFlipping()
            this.findViewById<FlexViewFlipper>(R.id.flipper_view).removeAllViews()
            this.findViewById<FlexViewFlipper>(R.id.flipper_view).visibility = View.GONE
        }
        findViewById<ZTTextView>(R.id.tv_button).text = model.buttonText
        // Replaces any earlier listener, so only the latest model's target URL is opened.
        setOnClickListener {
            openTargetUrl(this, model, it)
        }
        // Runs before the next draw, when layout has given this view and its children real widths
        // to compare.
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener{
            override fun onPreDraw(): Boolean {
                // Removed first so the check runs once per bind instead of on every frame; each
                // setData call registers its own listener.
                viewTreeObserver.removeOnPreDrawListener(this)
                // Any exception from measuring is caught, and returning true lets the frame draw
                // either way.
                try {
                    hideOverflowViews()
                } catch (e: Exception) {
                }
                return true
            }
        })
    }

    // Hides the trailing header views one by one until the remaining ones fit into this view's width.
    private fun hideOverflowViews() {
        // Before layout the width is not known, so nothing is hidden.
        if (width <= 0) return
        val showViews = mutableListOf<View>()
        if (findViewById<ZTTextView>(R.id.tv_title).visibility == View.VISIBLE) {
            showViews.add(findViewById(R.id.tv_title))
        }
        if (findViewById<ImageView>(R.id.iv_sub_title).visibility == View.VISIBLE) {
            showViews.add(findViewById(R.id.iv_sub_title))
        }
        if (findViewById<FlexViewFlipper>(R.id.flipper_view).visibility == View.VISIBLE) {
            showViews.add(findViewById(R.id.flipper_view))
        }
        // The list order is title, subtitle image, flipper, so views are dropped from the flipper
        // end first.
        var views = showViews.size
        var needWidth = measureViewsWidth(showViews, views)
        // The first view is never hidden, even if it alone is too wide. Example at density 3:
        // width 300px, title 150, image 60, flipper 120 gives 45+150+15+60+15+120 = 405, so the
        // flipper goes and 45+150+15+60 = 270 fits.
        while (width < needWidth && views > 1) {
            showViews[views - 1].visibility = View.GONE
            views--
            needWidth = measureViewsWidth(showViews, views)
        }
    }

    // Width taken by the first [count] views of [list], including the spacing before each of them.
    private fun measureViewsWidth(list: List<View>, count: Int): Int {
        if (count > 0) {
            var width = 0
            for (i in 0 until count) {
                // Each counted view costs a gap, 15dp before the first and 5dp before every later
                // one; a GONE view still adds its gap but no width.
                width += if (i == 0) {
                    AppViewUtil.dp2px(15)
                } else {
                    AppViewUtil.dp2px(5)
                }
                list[i].run {
                    if (visibility != View.GONE) {
                        // For an image, the loaded drawable's natural width is used when there is
                        // one, otherwise the measured width.
                        width += if (this is ImageView) {
                            drawable?.intrinsicWidth ?: measuredWidth
                        } else {
                            measuredWidth
                        }
                    }
                }
            }
            return width
        }
        return 0
    }

    companion object {

        /**
         * Opens entity.targetUrl with the card's context and logs a trace event on each click.
         */
        private fun openTargetUrl(v: OrderPloyNewGuestView, entity: HotelRecommendEntity, temp: View?) {
            URIUtil.openURI(v.context, entity.targetUrl)
            ZTUBTLogUtil.logTrace("")
        }
    }
}
