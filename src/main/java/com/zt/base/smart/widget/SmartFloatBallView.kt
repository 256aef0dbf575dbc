/*
 * A floating panel that stays flush with the right edge of the window and switches between a
 * folded and an unfolded layout. The isFold flag is the shared state: refreshView reads it to swap
 * which layout is visible, then realigns the anchor container to the width of the layout now
 * showing. Dragging the anchor moves it only vertically, and a touch that moves less than 5dp
 * counts as a tap and toggles folding. setData fills the texts, makes the content area toggle the
 * panel and open a URL, and may narrow the unfolded layout to fit the date text.
 */
package com.zt.base.smart.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.zt.base.R
import com.zt.base.smart.data.SmartFloatModel
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.SYLog
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.ZTTextView
import ctrip.foundation.util.DeviceUtil

class SmartFloatBallView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Called only from the close icon's click; while null, tapping close does nothing.
     */
    var mOnCloseListener : OnCloseListener? = null
    /**
     * True means the folded layout is shown. It is flipped by the price-guard button, by a tap on
     * the anchor and by a click on the content area.
     */
    var isFold : Boolean = true

    init {
        View.inflate(context, R.layout.layout_smart_float_view, this)
        refreshView()
        // Posting defers this until after layout, so measured sizes exist. For example, a window
        // 1080px wide and a folded layout 300px wide give leftMargin 780, which puts the panel's
        // right edge on the window's edge.
        findViewById<FrameLayout>(R.id.viewAnchor).post {
            val layoutParams = findViewById<FrameLayout>(R.id.viewAnchor).layoutParams
            if(layoutParams is ViewGroup.MarginLayoutParams) {
                val leftMargin = DeviceUtil.getWindowWidth() - findViewById<LinearLayout>(if(isFold)R.id.layoutFold else R.id.layoutUnFold).width
                layoutParams.leftMargin = leftMargin
                // Places the anchor's bottom edge 144dp above the bottom of the window.
                layoutParams.topMargin = DeviceUtil.getWindowHeight() - findViewById<FrameLayout>(R.id.viewAnchor).height - AppViewUtil.dp2px(144)
                findViewById<FrameLayout>(R.id.viewAnchor).requestLayout()
            }
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            mOnCloseListener?.onClose()
        }
        findViewById<FrameLayout>(R.id.btnPriceGuard).setOnClickListener {
            isFold = !isFold
            refreshView()
        }

        // 设置触摸事件
        setTouchListener()
    }

    private fun refreshView () {
        // INVISIBLE rather than GONE keeps both layouts measured, so the posted block can read the
        // width of whichever one has just become visible.
        findViewById<LinearLayout>(R.id.layoutFold).visibility = if(isFold) View.VISIBLE else View.INVISIBLE
        findViewById<LinearLayout>(R.id.layoutUnFold).visibility = if(isFold) View.INVISIBLE else View.VISIBLE
        findViewById<FrameLayout>(R.id.btnPriceGuard).visibility = if(isFold) View.INVISIBLE else View.VISIBLE
        // Realigns to the right edge for the new width and leaves the vertical position where the
        // user dragged it.
        findViewById<FrameLayout>(R.id.viewAnchor).post {
            val layoutParams = findViewById<FrameLayout>(R.id.viewAnchor).layoutParams
            if(layoutParams is ViewGroup.MarginLayoutParams) {
                val leftMargin = DeviceUtil.getWindowWidth() - findViewById<LinearLayout>(if(isFold)R.id.layoutFold else R.id.layoutUnFold).width
                layoutParams.leftMargin = leftMargin
                layoutParams.topMargin = layoutParams.topMargin
                findViewById<FrameLayout>(R.id.viewAnchor).requestLayout()
            }
        }
    }

    private fun setTouchListener() {
        findViewById<FrameLayout>(R.id.viewAnchor).setOnTouchListener(object : OnTouchListener {
            // x and y are where the finger touched inside the anchor; org_x and org_y are the raw
            // screen point of ACTION_DOWN, used to tell a tap from a drag.
            private var x = 0f
            private var y = 0f
            private var org_x = 0f
            private var org_y = 0f

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                val layoutParams = findViewById<FrameLayout>(R.id.viewAnchor).layoutParams
                if(layoutParams is ViewGroup.MarginLayoutParams) {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            x = event.x
                            y = event.y
                            org_x = event.rawX
                            org_y = event.rawY
                        }
                        MotionEvent.ACTION_UP -> {
                            val scaleTouch = DeviceUtil.getPixelFromDip(5F)
                            // Both axes must stay under 5dp between DOWN and UP to count as a tap;
                            // a longer move is treated as a drag and does not toggle.
                            if(Math.abs(event.rawX - org_x) < scaleTouch && Math.abs(event.rawY - org_y) < scaleTouch) {
                                isFold = !isFold
                                refreshView()
                            }
                        }
                        MotionEvent.ACTION_MOVE -> {
                            // 计算左右边距
                            var leftMargin = (event.rawX - x).toInt()
                            layoutParams.leftMargin = if(leftMargin < 0) {
                                leftMargin = 0
                                leftMargin
                            } else leftMargin
                            // 确定收拢还是展开状态的宽度
                            layoutParams.leftMargin = DeviceUtil.getWindowWidth() - findViewById<LinearLayout>(if(isFold)R.id.layoutFold else R.id.layoutUnFold).width
                            // Subtracting the status bar and the grab offset keeps the same point
                            // of the anchor under the finger. For example, rawY 900, status bar 60
                            // and y 40 give 800, which is then clamped between 0 and the window
                            // height minus the anchor height.
                            var topMargin = (event.rawY - DeviceUtil.getStatusBarHeight(context) - y).toInt()
                            layoutParams.topMargin = if(topMargin >= 0) {
                                topMargin
                            } else 0
                            val maxTopMargin = DeviceUtil.getWindowHeight() - this@SmartFloatBallView.findViewById<FrameLayout>(R.id.viewAnchor).height
                            layoutParams.topMargin = if(layoutParams.topMargin <= maxTopMargin) {
                                layoutParams.topMargin
                            } else maxTopMargin

                            findViewById<FrameLayout>(R.id.viewAnchor).requestLayout()
                        }
                    }
                }
                // Consuming every event, including DOWN, makes the view receive the MOVE and UP
                // events that follow.
                return true
            }
        })
    }

    fun setData(smartFloatModel: SmartFloatModel) {
        findViewById<ZTTextView>(R.id.tvFromToUnFold).setText(smartFloatModel.fromToDesc)
        findViewById<ZTTextView>(R.id.tvFromToFold).setText(smartFloatModel.fromToDesc)
        findViewById<ZTTextView>(R.id.tvDate).setText(smartFloatModel.fromToDesc)
        findViewById<ZTTextView>(R.id.tvTime).setText(smartFloatModel.departTimeDesc)

        // Each click both toggles folding and opens jumpUrl.
        findViewById<FrameLayout>(R.id.layoutContent).setOnClickListener {
            isFold = !isFold
            refreshView()
            URIUtil.openURI(context, smartFloatModel.jumpUrl)
        }

        // The 50ms delay and the extra post give tvDate time to be measured before its width is
        // read.
        findViewById<ZTTextView>(R.id.tvDate).postDelayed({
            SYLog.d("", "" + findViewById<ZTTextView>(R.id.tvDate).measuredWidth)

            findViewById<ZTTextView>(R.id.tvFromToFold).post {
                // The unfolded width is reduced only when the date is narrower than 75dp. At 3x
                // density, a 180px date gives diff 45, so the width becomes 564 - 45 = 519px.
                val diff = AppViewUtil.dp2px(75) - findViewById<ZTTextView>(R.id.tvDate).measuredWidth
                if(diff > 0) {
                    val layoutParams = findViewById<LinearLayout>(R.id.layoutUnFold).layoutParams
                    layoutParams.width = AppViewUtil.dp2px(188) - diff
                    findViewById<LinearLayout>(R.id.layoutUnFold).layoutParams = layoutParams
                }
            }
        }, 50)
    }

    /**
     * Implemented by the owner to react to the close icon.
     */
    interface OnCloseListener {
        fun onClose()
    }
}
