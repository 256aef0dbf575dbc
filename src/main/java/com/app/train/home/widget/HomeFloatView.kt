/*
 * Shows a home-screen floating icon driven by the remote "zt_buoy_config" entry and moves it aside
 * while the user scrolls. setData decides visibility from the configured time window, the icon URL
 * and a stored dismissal date. When shown, it sizes the icon and bottom margin, records an
 * exposure event and wires the click. Otherwise it hides and detaches itself. A host forwards
 * touch events to change, which calls hide on the float animator once movement passes touch slop
 * and show on release.
 */
package com.app.train.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.LinearLayout
import com.app.base.config.ZTConfigManager
import com.app.base.helper.ZTSharePrefs
import com.app.base.utils.AppViewUtil
import com.app.base.utils.DateUtil
import com.app.base.utils.StringUtil
import com.app.base.utils.uri.URIUtil
import com.app.common.util.AnalyticsTracker
import com.app.common.util.ZTFloatAnimator
import com.app.main.R
import com.app.train.home.model.BuoyConfigModel
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import kotlinx.android.synthetic.main.view_my_float.view.*

class HomeFloatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * 尺寸：
     * - 默认24dp
     * 默认位置：
     * - 底部距离为88dp
     * 自定义：
     * - 宽高、底部margin可通过配置自定义
     */
    companion object {
        // 点击关闭后记录关闭日期，当天不再展示
        private const val lastTimeKey = "zt_buoy_config_lastTime"
        private const val defaultWidthDp = 24
        /**
         * Pixel sizes are computed once, when the companion is first used, and reused by every
         * instance.
         */
        private val minSize = AppViewUtil.dp2px(defaultWidthDp)
        private val padding = AppViewUtil.dp2px(12)
        private val defaultBottomMargin = AppViewUtil.dp2px(88)

        fun getMinSize() = minSize
        fun getPadding() = padding
        fun getDefaultBottomMargin() = defaultBottomMargin
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_my_float, this)
        orientation = VERTICAL
        gravity = Gravity.RIGHT
        // Today's date is stored as yyyy-MM-dd, the same format setData compares against, so the
        // buoy stays away for the rest of that day.
        img_close.setOnClickListener {
            removeBuoy()
            ZTSharePrefs.getInstance()
                    .putString(lastTimeKey, DateUtil.DateToStr(Date(), "yyyy-MM-dd"))
        }
    }

    private var touchStartY = 0F
    // The default move distance is 64dp plus the 12dp padding. setData replaces it with the
    // configured width plus padding when a custom size applies.
    private val floatAnimator = ZTFloatAnimator.newInstance(this) {
        setMoveDistance(AppViewUtil.dp2px(64) + Companion.getPadding())
        setMinSize(Companion.getMinSize())
        setDirection(1)
    }

    // Guards anim and change so a closed or detached buoy is never animated.
    private fun isHiddenOrDetached(): Boolean {
        if (this.parent == null || this.visibility == View.GONE) {
            return true
        }
        return false
    }

    private fun removeBuoy() {
        // Visibility is set first, so the view stays hidden even when it has no parent to be
        // removed from.
        this.visibility = View.GONE
        if (this.parent != null && parent is ViewGroup) {
            (this.parent as ViewGroup).removeView(this)
        }
    }

    fun anim(isOpen: Boolean) {
        if (isHiddenOrDetached()) return
        if (isOpen) {
            floatAnimator.show()
        } else {
            floatAnimator.hide()
        }
    }

    fun change(event: MotionEvent) {
        if (isHiddenOrDetached()) return
        when (event.action) {
            // ACTION_MOVE measures against this Y, so each gesture restarts from its own
            // touch-down point.
            MotionEvent.ACTION_DOWN -> touchStartY = event.y
            MotionEvent.ACTION_MOVE -> {
                // For example, with a slop of 8px, a 10px drag calls hide, and it is called again
                // on every further move event.
                if (abs(event.y - touchStartY) > ViewConfiguration.get(context).scaledTouchSlop) {
                    anim(isOpen = false)
                }
            }
            MotionEvent.ACTION_UP -> {
                anim(isOpen = true)
            }
        }
    }

    fun setData() {
        val config = ZTConfigManager.getConfig<BuoyConfigModel>("zt_buoy_config", BuoyConfigModel::class.java)
        // A missing config always removes the buoy.
        if (config == null) {
            removeBuoy()
        } else {
            var isShow = StringUtil.strIsNotEmpty(config.startTime) && StringUtil.strIsNotEmpty(config.endTime)
            if (isShow) {
                var startTime = DateUtil.strToCalendar(config.startTime, "yyyy-MM-dd HH:mm:ss")
                var endTime = DateUtil.strToCalendar(config.endTime, "yyyy-MM-dd HH:mm:ss")
                // Both times must parse, start must precede end, and the current time must fall
                // within the inclusive range. Otherwise the buoy is hidden.
                isShow = startTime != null && endTime != null && startTime.time < endTime.time && (Calendar.getInstance() in startTime..endTime)
            }
            if (StringUtil.strIsEmpty(config.iconUrl)) {
                isShow = false
            }
            val lastTime = ZTSharePrefs.getInstance().getString(lastTimeKey)
            // A dismissal only blocks showing on the same calendar day; a stored date from an
            // earlier day is ignored.
            if (StringUtil.strIsNotEmpty(lastTime) && lastTime == DateUtil.DateToStr(Date(), "yyyy-MM-dd")) {
                isShow = false
            }
            if (isShow) {
                this.visibility = View.VISIBLE
                img_content.let {
                    val element = it.getLayoutParams() as MarginLayoutParams
                    // The custom size is used only when the width exceeds the 24dp default and the
                    // height is positive. For example, 40×40 gives a 40dp icon and a move distance
                    // of dp2px(40) plus 12dp.
                    if (config.width > 24 && config.height > 0) {
                        element.height = AppViewUtil.dp2px(config.height)
                        element.width = AppViewUtil.dp2px(config.width)
                        floatAnimator.setMoveDistance(AppViewUtil.dp2px(config.width) + getPadding())
                    }
                    it.layoutParams = element
                }
                var ele2 = getLayoutParams() as MarginLayoutParams
                // A bottom margin of zero or less falls back to the 88dp default.
                ele2.bottomMargin = if (config.marginBottom > 0) AppViewUtil.dp2px(config.marginBottom) else getDefaultBottomMargin()
                layoutParams = ele2

                // 曝光埋点
                AnalyticsTracker.EventTracker.trackKV("TZACenter_ChunYunIcon_exposure",
                        "PageId" to "10320660232", "Comment" to "示例个人中心页_无_春运icon_曝光")
                // 点击
                img_content.setOnClickListener {
                    URIUtil.openURI(context, config.jumpUrl)
                    // A null jumpUrl is still passed to openURI, but it is tracked as an empty
                    // string.
                    AnalyticsTracker.EventTracker.trackKV("TZACenter_ChunYunIcon_click",
                            "PageId" to "10320660232", "Comment" to "示例个人中心页_无_春运icon_点击",
                            "Url" to (config.jumpUrl ?: ""))
                }

                // The icon is loaded last, after its size and click handling are set.
                img_content.playNetUrl(config.iconUrl)
            } else {
                removeBuoy()
            }
        }
    }
}
