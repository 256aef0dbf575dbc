/*
 * Moves an indicator image by hand as a pager scrolls. Each scroll callback lays the image out
 * centred under the fractional tab position and sets its alpha from a curve picked by page index.
 * initIndicator places the image under a tab without changing alpha. The companion curves split
 * progress 0..1 into fixed shares that hold, fade out, stay hidden or fade in.
 */
package com.app.common.home.widget.light.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.app.base.utils.SYLog
import com.app.common.home.tab.TabIndicator
import com.app.main.R

open class LightHomeTabIndicator @JvmOverloads constructor
    (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr),
    TabIndicator {
    private val tag = "LightHomeTabIndicator"
    // Assigned in initView, which runs from init, before any other method reads it.
    private lateinit var mIvTabIndicator: ImageView

    init {
        initView(context, attrs, defStyleAttr)
    }

    // Inflates the indicator layout into this frame and sets the indicator drawable.
    open fun initView(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        inflate(context, R.layout.home_tab_indicator, this) as View
        mIvTabIndicator = findViewById(R.id.iv_tab_indicator)
        mIvTabIndicator.setImageResource(R.drawable.ic_home_tab_indicator_v2)
    }


    override fun getPointIndicator(): View {
        return mIvTabIndicator
    }

    override fun getIndicatorView(): View {
        return this
    }

    // Offset and page from the previous scroll callback, kept to tell the scroll direction.
    private var lastPositionOffset: Float = 0f
    private var lastPosition: Int = 0
    override fun onPageScrolled(
        tapWidth: Int,
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
        currentPosition: Int
    ) {
        // Left edge = tab width × fractional position + half the spare width, which keeps the
        // image centred: tab 100, image 40, position 1, offset 0.5 gives 150 + 30 = 180, so it
        // spans 180..220.
        val tempViewWidth = mIvTabIndicator.measuredWidth
        //temp中心位置
        val tempX1 = tapWidth * (position + positionOffset) + (tapWidth - tempViewWidth) / 2f
        val tempL = tempX1.toInt()
        // Top and bottom are read from the current layout, so only the horizontal position
        // changes.
        val tempT = mIvTabIndicator.top
        val tempR = tempL + tempViewWidth
        val tempB = mIvTabIndicator.bottom
        mIvTabIndicator.layout(tempL, tempT, tempR, tempB)
        //设置透明度
        var isScrollLeft = position < currentPosition
        // Direction starts as a comparison with the current page. It is overridden by the offset
        // trend when the offset changed, and by the page trend when the page index also changed.
        if (lastPositionOffset != positionOffset) {
            isScrollLeft = positionOffset < lastPositionOffset
            lastPositionOffset = positionOffset
            if (lastPosition != position) {
                isScrollLeft = position < lastPosition
                lastPosition = position
            }
        }
        // Page 0 and pages above 2 use the four-share fade out and back, page 1 the five-share
        // curve, page 2 the fade-in curve.
        val alpha: Float = when (position) {
            0 -> {
                alphaFourRatios(positionOffset)
            }
            1 -> {
                alphaFiveRatios(positionOffset)
            }
            2 -> {
                alphaFadeInRatios(positionOffset)
            }

            else -> {
                alphaFourRatios(positionOffset)
            }
        }

        SYLog.d(
            tag, "======$position-$currentPosition-" +
                    "$lastPosition " +
                    " isScrollLeft:$isScrollLeft" +
                    " alpha:$alpha " +
                    " offset:$positionOffset-$lastPositionOffset"
        )
        mIvTabIndicator.setAlpha(alpha)
    }


    override fun onPageScrollStateChanged(state: Int) {
    }

    // Centres the image under tab index: tab width 100, image 40 and index 2 give left 230 and
    // right 270.
    override fun initIndicator(tabWidth: Int, index: Int) {
        // 重新layout的top、bottom一定不能动
        val tempViewWidth = mIvTabIndicator.measuredWidth
        //temp中心位置
        val tempX1 = (tabWidth * index + (tabWidth - tempViewWidth) / 2f).toInt()
        val tempL = tempX1
        val tempT = mIvTabIndicator.top
        val tempR = tempX1 + tempViewWidth
        val tempB = mIvTabIndicator.bottom
        mIvTabIndicator.layout(tempL, tempT, tempR, tempB)
    }

    companion object {
        /**
         * 四占比的曲线判定
         * @param ratios 四个比值，下标0代表一段的比值，以此类推
         */
        fun alphaFourRatios(
            progress: Float,
            ratios: FloatArray = floatArrayOf(
                0.375f,
                0.25f,
                0.125f,
                0.25f
            )
        ): Float {
            // With the default shares, alpha stays 1 below 0.375, falls linearly to 0 by 0.625
            // (0.5 gives 0.5), stays 0 until 0.75, then rises back (0.875 gives 0.5). A wrong
            // array size or progress past the total returns 1.
            var a = 1f
            if (ratios.size != 4) {
                return a
            }
            if (progress < ratios[0]) {//第一段占比
                return a
            }
            if (progress < ratios[0] + ratios[1]) {//第二段占比
                a = 1 - (progress - ratios[0]) / ratios[1]
                return a
            }
            if (progress < ratios[0] + ratios[1] + ratios[2]) {//第三段占比
                a = 0f
                return a
            }
            if (progress < ratios[0] + ratios[1] + ratios[2] + ratios[3]) {//第四段占比
                a = (progress - (ratios[0] + ratios[1] + ratios[2])) / ratios[3]
                return a
            }
            return a
        }

        /**
         * 五占比的曲线判定
         * @param ratios 五个比值，下标0代表一段的比值，以此类推
         */
        fun alphaFiveRatios(
            progress: Float,
            ratios: FloatArray = floatArrayOf(
                0.2f,
                0.2f,
                0.2f,
                0.2f,
                0.2f
            )
        ): Float {
            // With the defaults, alpha holds to 0.2, falls to 0 by 0.4, stays hidden to 0.6 and
            // rises to 1 by 0.8 (0.7 gives 0.5). Progress past the fourth share returns 1.
            var a = 1f
            if (ratios.size != 5) {
                return a
            }
            if (progress < ratios[0]) {//第一段占比
                return a
            }
            if (progress < ratios[0] + ratios[1]) {//第二段占比
                a = 1 - (progress - ratios[0]) / ratios[1]
                return a
            }
            if (progress < ratios[0] + ratios[1] + ratios[2]) {//第三段占比
                a = 0f
                return a
            }
            if (progress < ratios[0] + ratios[1] + ratios[2] + ratios[3]) {//第四段占比
                a = (progress - (ratios[0] + ratios[1] + ratios[2])) / ratios[3]
                return a
            }
            return a
        }

        /**
         * 四占比的曲线判定
         * @param ratios 四个比值，下标0代表一段的比值，以此类推
         */
        fun alphaFadeInRatios(
            progress: Float,
            ratios: FloatArray = floatArrayOf(
                0.25f,
                0.125f,
                0.25f,
                0.375f
            )
        ): Float {
            // With the defaults, alpha falls from 1 to 0 over the first 0.25 (0.125 gives 0.5),
            // stays 0 until 0.375, rises to 1 by 0.625 (0.5 gives 0.5) and then stays 1; ratios[3]
            // is not read.
            var a = 1f
            if (ratios.size != 4) {
                return a
            }
            if (progress < ratios[0]) {//第一段占比
                a = 1 - (progress / ratios[0])
                return a
            }
            if (progress < ratios[0] + ratios[1]) {//第二段占比
                a = 0f
                return a
            }
            if (progress < ratios[0] + ratios[1] + ratios[2]) {//第三段占比
                a = (progress - (ratios[0] + ratios[1])) / ratios[2]
                return a
            }
            return a
        }
    }
}
