/*
 * Detects horizontal swipes anywhere over this FrameLayout, including over its children, by
 * reading each touch in dispatchTouchEvent before it is passed down. The down position is saved.
 * On finger-up, the horizontal and vertical distances decide whether the gesture is a swipe and in
 * which direction, and the single RobListFlipListener is told. If the listener returns true, the
 * up event is not dispatched to the children.
 */
package com.app.train.main.uc

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

import com.app.base.utils.SYLog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.common.MainApplication

@SuppressLint("ClickableViewAccessibility")
class RobListFlipConainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : FrameLayout(context, attrs, defStyleAttr) {

    private var downX: Float = 0.toFloat()
    private var downY: Float = 0.toFloat()
    private var upX: Float = 0.toFloat()
    private var upY: Float = 0.toFloat()
    private var fallbackSlop = 20
    private var touchSlop = fallbackSlop
    private var listener: RobListFlipListener? = null

    init {
        AppMethodBeat.i(29065)
        // The 20-pixel fallback applies only when no current activity exists. Otherwise the
        // activity's scaled touch slop is used, read once here and never refreshed.
        touchSlop = fallbackSlop
        if (MainApplication.getCurrentActivity() != null) {
            touchSlop = ViewConfiguration.get(MainApplication.getCurrentActivity()).scaledTouchSlop
        }
        SYLog.info("RobListFlipConainer", "touchSlop:$touchSlop")
        AppMethodBeat.o(29065)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(ev), this, changeQuickRedirect, false, 37852, arrayOf<Class<*>>(MotionEvent::class.java), java.lang.Boolean.TYPE)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        AppMethodBeat.i(29112)

        var ret = false
        SYLog.info("RobListFlipConainer", "" + ev?.action + "  " + ev?.rawX)
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates are used, so the distance does not depend on where this
                // view sits or scrolls.
                downX = ev.rawX
                downY = ev.rawY
            }
            MotionEvent.ACTION_UP -> {
                upX = ev.rawX
                upY = ev.rawY
                SYLog.info("RobListFlipConainer", "downX:$downX upX:$upX")
                // Example with slop 20: down at (100, 50) and up at (180, 60). The horizontal 80
                // beats the vertical 10 and exceeds 20, so onFlip(true) is called. Lifting at x 20
                // instead gives -80 and onFlip(false).
                if (listener != null && Math.abs(upX - downX) > Math.abs(upY - downY)) {
                    if (upX - downX > touchSlop) {
                        ret = listener!!.onFlip(true)
                    }
                    if (upX - downX < -touchSlop) {
                        ret = listener!!.onFlip(false)
                    }
                }
            }
        }
        // Short-circuiting skips super when the listener consumed the swipe, so the children never
        // see that up event.
        return if (ret || super.dispatchTouchEvent(ev)) {
            AppMethodBeat.o(29112)
            true
        } else {
            AppMethodBeat.o(29112)
            false
        }
    }

    fun setRobListFlipListener(robListFlipListener: RobListFlipListener) {
        if (PatchProxy.proxy(arrayOf<Any>(robListFlipListener), this, changeQuickRedirect, false, 37853, arrayOf<Class<*>>(RobListFlipListener::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(29115)
        listener = robListFlipListener
        AppMethodBeat.o(29115)
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
