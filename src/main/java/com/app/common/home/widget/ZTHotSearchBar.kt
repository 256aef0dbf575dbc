/*
 * Shows a horizontal strip of hot-search word chips. The constructor inflates the layout, colours
 * the two edge-fade lines by app variant, hides the bar and builds a height animator. setData
 * rebuilds the chips from the model, gives each one an ItemClickListener and logs one exposure
 * event. It then shows the bar, growing it from 0 to 36dp on the first non-empty call after
 * construction or the last detach, and simply making it visible otherwise. Empty data hides the
 * bar. onDetachedFromWindow resets that first-show state so the next data after reattach animates
 * again.
 */
package com.app.common.home.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.app.base.search.HotSearchWordModel
import com.app.base.utils.AppUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.utils.ImageLoader
import com.app.base.utils.PubFun
import com.app.base.utils.StringUtil
import com.app.common.util.AnalyticsTracker
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

import kotlinx.android.synthetic.main.view_home_zt_hotsearch.*

class ZTHotSearchBar : FrameLayout {

    // Assigned only in the constructor, so setData's null check passes once construction has
    // finished.
    private var animator: ValueAnimator? = null

    // The expand animation only runs the first time data is shown after attach
    private var firstShow = true

    companion object {
        const val TAG_HOT_SEARCH = "TAG_HOT_SEARCH_"
    }

    constructor(context: Context) : this(context, null)
    // Once inflated, the bar stays GONE until setData receives words. The left fade line stays
    // hidden until the chips are scrolled.
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        firstShow = true
        LayoutInflater.from(context).inflate(R.layout.view_home_zt_hotsearch, this)
        if(AppUtil.isZXApp()) {
            if(AppUtil.isZXLight()) {
                viewLeftLine.setGrdientBg("#00FFFFFF,#FFFFFFFF")
                viewRightLine.setGrdientBg("#00FFFFFF,#FFFFFFFF")
            } else {
                viewLeftLine.setGrdientBg("#00CBDFFB,#FFCFE1FA")
                viewRightLine.setGrdientBg("#00CBDFFB,#FFCFE1FA")
            }
        } else {
            viewLeftLine.setGrdientBg("#003F4873,#3F4772")
            viewRightLine.setGrdientBg("#003F4873,#3F4772")
        }
        visibility = View.GONE
        viewLeftLine.visibility = View.GONE
        scrollView.setOnScrollChangeListener(object: View.OnScrollChangeListener{
            override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                AppMethodBeat.i(134678)
                // The left fade appears only while the strip is scrolled away from its start. This
                // listener never changes the right line.
                if (scrollX > 0) {
                    viewLeftLine.visibility = View.VISIBLE
                } else {
                    viewLeftLine.visibility = View.GONE
                }
                AppMethodBeat.o(134678)
            }
        })

        // Grows the bar's height from 0 to 36dp
        val duration = 300
        // The animated values are pixel heights, and each frame writes them into this view's own
        // layout params.
        animator = ValueAnimator.ofFloat(0f, AppViewUtil.dp2pxFloat(36))
        animator?.duration = duration.toLong()
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
                AppMethodBeat.i(117975)
                AppMethodBeat.o(117975)
            }

            override fun onAnimationEnd(animation: Animator) {
                AppMethodBeat.i(117982)
                AppMethodBeat.o(117982)
            }

            override fun onAnimationCancel(animation: Animator) {
                AppMethodBeat.i(117986)
                AppMethodBeat.o(117986)
            }

            override fun onAnimationStart(animation: Animator) {
                AppMethodBeat.i(117994)
                // Visibility is set at start rather than before, so the bar appears at the first
                // frame of the grow instead of at full height.
                visibility = View.VISIBLE
                AppMethodBeat.o(117994)
            }

        })
        animator?.addUpdateListener { animation ->
            AppMethodBeat.i(130667)
            val layoutParams = layoutParams
            // Frames are skipped while the view has no layout params, for example before it is
            // added to a parent. The float is truncated, so 35.7px becomes 35.
            if (layoutParams != null) {
                if (animation.animatedValue is Float) {
                    layoutParams.height = (animation.animatedValue as Float).toInt()
                    setLayoutParams(layoutParams)
                }
            }
            AppMethodBeat.o(130667)
        }
    }

    // Builds a chip without attaching it, which lets setData add it with its own params.
    // Background and text colour follow the same variant split as the fade lines. The icon shows
    // only when hotIcon is non-empty. Despite the nullable return type, a view is always returned.
    private fun createItemView(parent: ViewGroup, data: HotSearchWordModel.HotSearchResultsBean): View? {

        AppMethodBeat.i(84975)
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_home_zt_hotsearch_item, parent, false)
        val imgIcon = inflate.findViewById<ImageView>(R.id.imgIcon)
        val txtDispaly = inflate.findViewById<TextView>(R.id.txtDispaly)

        if(AppUtil.isZXApp()) {
            if(AppUtil.isZXLight()) {
                inflate.setBackground(BackgroundDrawableUtils.getBgFourOvalDrawable("#CCEDF6FF", AppViewUtil.dp2pxFloat(12)))
            } else {
                inflate.setBackground(BackgroundDrawableUtils.getBgFourOvalDrawable("#60FFFFFF", AppViewUtil.dp2pxFloat(12)))
            }
            txtDispaly.setTextColor(Color.parseColor("#CC3C5A86"))
        } else {
            inflate.setBackground(BackgroundDrawableUtils.getBgFourOvalDrawable("#0DFFFFFF", AppViewUtil.dp2pxFloat(12)))
            txtDispaly.setTextColor(Color.parseColor("#80FFFFFF"))
        }

        if (StringUtil.strIsNotEmpty(data.hotIcon)) {
            imgIcon.visibility = View.VISIBLE
            ImageLoader.getInstance().display(imgIcon, data.hotIcon)
        } else {
            imgIcon.visibility = View.GONE
        }
        txtDispaly.text = data.topSearchText


        // The listener keeps this chip for its context and keeps the bean for the URL and tracking
        // values.
        inflate.setOnClickListener(ItemClickListener(inflate, data))

        AppMethodBeat.o(84975)
        return inflate
    }

    override fun onDetachedFromWindow() {
        AppMethodBeat.i(84953)
        super.onDetachedFromWindow()
        // Reset so that data arriving after a reattach animates in again. Cancelling stops update
        // callbacks from resizing a detached view.
        firstShow = true
        animator?.cancel()
        AppMethodBeat.o(84953)
    }

    fun setData(data: HotSearchWordModel?) {
        AppMethodBeat.i(84946)
        // A null model, a null list or an empty list all take the else branch. The bar is then
        // hidden, but the old chips are not removed.
        if (!PubFun.isEmpty(data?.hotSearchResults)) {
            hotKeyContainer.removeAllViews()
            val mTrace: MutableList<String> = mutableListOf()
            data?.hotSearchResults?.forEachIndexed { index, tag ->
                val processView = createItemView(hotKeyContainer, tag)
                processView?.let {
                    val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    // With three words, gaps go before chips 2 and 3 only.
                    if (index != 0) layoutParams.leftMargin = AppViewUtil.dp2px(8)
                    hotKeyContainer.addView(processView, layoutParams)
                }
                // Every word is collected for the single exposure event sent after the loop.
                mTrace.add(tag.topSearchText)
            }
            AnalyticsTracker.trace("TZAHomePage_HotSearchWord_exposure", "ItemList" to mTrace, "PageId" to "${if(AppUtil.isZXLight()) "10650097150" else "10320660181"}")
            // Later calls only set the bar visible and leave the height where the animator last
            // put it.
            if (firstShow && animator != null) {
                firstShow = false
                // Cancelling first means a run already in progress restarts from height 0 instead
                // of being ignored.
                animator?.cancel()
                animator?.start()
            } else {
                visibility = View.VISIBLE
            }
        } else {
            visibility = View.GONE
        }
        AppMethodBeat.o(84946)
    }


}
