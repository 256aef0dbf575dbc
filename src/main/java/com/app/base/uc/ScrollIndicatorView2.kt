/*
 * A horizontal position indicator: it inflates a track image and an icon image, loads both from
 * remote URLs, and moves the icon by changing its left margin. The icon image depends on
 * AppUtil.isZXApp(). Two sources can drive the icon. bind() follows the horizontal scroll of an
 * ObservableHorizontalScrollView, and setupWithViewPager() follows the selected page of a
 * ViewPager. Both read the track width minus the icon width when the callback runs, so the views
 * must already be laid out, or the icon does not move.
 */
package com.app.base.uc

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.app.base.interfaces.OnScrollListener
import com.app.base.utils.AppUtil
import com.app.base.utils.AppViewUtil
import com.app.main.R
import ctrip.foundation.util.DeviceUtil

class ScrollIndicatorView2 @JvmOverloads constructor(
    context: Context,
    var attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Created once and reused for every pager passed to setupWithViewPager.
     */
    private var pageListener: ViewPager.OnPageChangeListener? = null
    /**
     * The pager currently registered with pageListener; onPageSelected reads its adapter to get
     * the page count.
     */
    private var pagerView: ViewPager? = null
    companion object {
        const val BG_IMG = "https://images.cdn.example/train_bin/22-06/img_me_zsq_bg@3x.webp"
        const val ICON_IMG_FOR_TY =
            "https://images.cdn.example/train_bin/22-06/img_me_zsq_ty@3x.webp"
        const val ICON_IMG_FOR_ZX =
            "https://images.cdn.example/train_bin/22-06/img_me_zsq@3x.webp"
    }

    init {
        // Inflation must come first, because every findViewById below looks up views from this
        // layout.
        LayoutInflater.from(context).inflate(R.layout.view_scroll_indicator, this)
        AppViewUtil.displayImage(findViewById(R.id.iv_bg_indicator), BG_IMG)
        if (AppUtil.isZXApp()) {
            AppViewUtil.displayImage(findViewById(R.id.iv_icon_indicator), ICON_IMG_FOR_ZX)
        } else {
            AppViewUtil.displayImage(findViewById(R.id.iv_icon_indicator), ICON_IMG_FOR_TY)
        }
    }

    /**
     * containerView's width is taken as the full content width of the scroll view.
     */
    fun bind(view: ObservableHorizontalScrollView, containerView: View) {
        view.setOnScrollListener(object : OnScrollListener {
            override fun onScroll(
                v: View,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // Example: a container 1500 wide on a 1080-wide screen gives 420 of scroll range.
                // Zero or less means the content fits on screen, so the icon stays put.
                var scaleX = containerView.width - DeviceUtil.getScreenWidth()
                if (scaleX <= 0) {
                    return
                }
                // 滚动进度映射到指示器的可移动范围
                val ratioX = 1.0f * scrollX / scaleX
                // Values outside 0..1, such as during overscroll, are ignored and the icon keeps
                // its last margin. Example: scrollX 210 of 420 gives 0.5; with a track of 100 and
                // an icon of 40, leftMargin becomes 30.
                if (0 <= ratioX && ratioX <= 1) {
                    val iconView = findViewById<ImageView>(R.id.iv_icon_indicator)
                    var params = iconView.layoutParams
                    if (params is MarginLayoutParams) {
                        val bWidth = findViewById<ImageView>(R.id.iv_bg_indicator).width
                        val iWidth = findViewById<ImageView>(R.id.iv_icon_indicator).width
                        val margin = (bWidth - iWidth).toFloat()
                        params.leftMargin = (margin * ratioX).toInt()
                    }
                    // Assigning layoutParams again requests a layout, which applies the new
                    // margin.
                    iconView.layoutParams = params
                }
            }
        })
    }

    //将指示器的 marginLeft 重置为 0
    fun resetMargin(){
        var iconView = findViewById<ImageView>(R.id.iv_icon_indicator)
        iconView?.apply {
            val params = layoutParams as MarginLayoutParams
            params.leftMargin = 0
            iconView.layoutParams = params
        }
    }

    fun setupWithViewPager(view: ViewPager) {
        // The listener object is reused, so it is removed from the previously bound pager first
        // to avoid registering it twice.
        if (pageListener != null) {
            pagerView?.removeOnPageChangeListener(pageListener!!)
        }
        if (pageListener == null) {
            pageListener =
                object : ViewPager.OnPageChangeListener {
                    // Left empty, so the icon jumps when a page is selected rather than following
                    // the drag.
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    // Pages are spread evenly over the travel. Example: 5 pages and a margin of 80
                    // give 20 per page, so page 3 sits at 60. With one page the divisor is 0, and
                    // 0 times infinity is NaN, which toInt turns into 0.
                    override fun onPageSelected(position: Int) {
                        var adapter = pagerView?.adapter
                        val bWidth = findViewById<ImageView>(R.id.iv_bg_indicator).width
                        val iWidth = findViewById<ImageView>(R.id.iv_icon_indicator).width
                        val margin = (bWidth - iWidth)
                        if (adapter != null && adapter.count > 0 && margin > 0) {
                            val unitItemMargin = 1.0f * margin / (adapter.count - 1)
                            var iconView = findViewById<ImageView>(R.id.iv_icon_indicator)
                            iconView?.apply {
                                val params = layoutParams as MarginLayoutParams
                                params.leftMargin = (unitItemMargin * position).toInt()
                                layoutParams = params
                            }
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }

                }
        }
        // This is set only after the removal above, so that removal targets the previously bound
        // pager.
        pagerView = view
        view.addOnPageChangeListener(pageListener!!)
    }


}
