/*
 * Adapts an AZureRefreshView into a pull-to-refresh header and drives its animation from the
 * layout's state callbacks. When the state goes from None to PullDownToRefresh, the view's looping
 * animation starts. When it goes from RefreshFinish back to None, the animation is rewound.
 * startCountAnim and updateData let outside code reach the same view. Each method first offers the
 * call to PatchProxy and runs its own body only when no patch handles it, wrapping that body in
 * paired AppMethodBeat entry and exit marks.
 */
package com.app.common.home.widget.azure

import android.content.Context
import android.view.View
import com.app.base.utils.SYLog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.jvm.functions.Function0

/**
 * The wrapped view is created here and handed to the wrapper, so getView() returns it. The header
 * keeps no other state of its own.
 */
class AZureRefreshHeader(context: Context) : RefreshHeaderWrapper(AZureRefreshView(context)) {
    private val logTag = "AZureRefreshHeader"

    /**
     * This is always true, so every callback below logs through SYLog.
     */
    private val logEnabled = true

    companion object {
        /**
         * Every PatchProxy.proxy call in this class reads this field. When the returned result is
         * supported, its value replaces the method body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Uses an is check instead of a hard cast, so a view of another type yields null rather than
     * throwing. Every caller null-checks the result.
     */
    fun getRefreshView(): AZureRefreshView? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 20724, arrayOf<Class<*>>(), AZureRefreshView::class.java)
        return if (result.isSupported) {
            result.result as AZureRefreshView?
        } else {
            AppMethodBeat.i(113694)
            val view: View = this.getView()
            val refreshView: AZureRefreshView? = if (view is AZureRefreshView) view else null
            AppMethodBeat.o(113694)
            refreshView
        }
    }

    /**
     * FixedBehind keeps the header still behind the content, which is dragged down to uncover it.
     */
    override fun getSpinnerStyle(): SpinnerStyle {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 20719, arrayOf<Class<*>>(), SpinnerStyle::class.java)
        if (result.isSupported) {
            return result.result as SpinnerStyle
        } else {
            AppMethodBeat.i(113645)
            val spinnerStyle: SpinnerStyle = SpinnerStyle.FixedBehind
            AppMethodBeat.o(113645)
            return spinnerStyle
        }
    }

    /**
     * Logs, then passes through whatever super returns. The value is held in a local so the exit
     * mark is recorded before returning.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // The patch entry receives the flag as a byte
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(refreshLayout, (if (success) 1 else 0).toByte()), this, changeQuickRedirect, false, 20722, arrayOf<Class<*>>(RefreshLayout::class.java, java.lang.Boolean.TYPE), java.lang.Integer.TYPE)
        if (result.isSupported) {
            return result.result as Int
        } else {
            AppMethodBeat.i(113676)
            if (logEnabled) {
                SYLog.d(logTag, "onFinish")
            }

            val finishDelay: Int = super.onFinish(refreshLayout, success)
            AppMethodBeat.o(113676)
            return finishDelay
        }
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        if (!PatchProxy.proxy(arrayOf<Any?>(refreshLayout, height, maxDragHeight), this, changeQuickRedirect, false, 20723, arrayOf<Class<*>>(RefreshLayout::class.java, java.lang.Integer.TYPE, java.lang.Integer.TYPE), Void.TYPE).isSupported) {
            AppMethodBeat.i(113689)
            super.onReleased(refreshLayout, height, maxDragHeight)
            if (logEnabled) {
                SYLog.d(logTag, "onReleased")
            }

            AppMethodBeat.o(113689)
        }
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        if (!PatchProxy.proxy(arrayOf<Any?>(refreshLayout, height, maxDragHeight), this, changeQuickRedirect, false, 20721, arrayOf<Class<*>>(RefreshLayout::class.java, java.lang.Integer.TYPE, java.lang.Integer.TYPE), Void.TYPE).isSupported) {
            AppMethodBeat.i(113667)
            super.onStartAnimator(refreshLayout, height, maxDragHeight)
            if (logEnabled) {
                SYLog.d(logTag, "onStartAnimator")
            }

            AppMethodBeat.o(113667)
        }
    }

    /**
     * Only two exact transitions touch the animation. Any other pair, such as Refreshing to
     * RefreshFinish, is only logged and handed to super.
     */
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        if (!PatchProxy.proxy(arrayOf<Any?>(refreshLayout, oldState, newState), this, changeQuickRedirect, false, 20720, arrayOf<Class<*>>(RefreshLayout::class.java, RefreshState::class.java, RefreshState::class.java), Void.TYPE).isSupported) {
            AppMethodBeat.i(113659)
            super.onStateChanged(refreshLayout, oldState, newState)
            if (logEnabled) {
                SYLog.d(logTag, "onStateChanged " + oldState + ' ' + newState)
            }

            // Start the looping animation when a pull begins, rewind it once the refresh has finished
            if (newState == RefreshState.PullDownToRefresh && oldState == RefreshState.None) {
                // startAnim resets a view that is still animating, so a repeated pull restarts the
                // loop from the first frame.
                val refreshView: AZureRefreshView? = this.getRefreshView()
                if (refreshView != null) {
                    refreshView.startAnim()
                }
            } else if (newState == RefreshState.None && oldState == RefreshState.RefreshFinish) {
                val refreshView: AZureRefreshView? = this.getRefreshView()
                if (refreshView != null) {
                    refreshView.reset()
                }
            }

            AppMethodBeat.o(113659)
        }
    }

    /**
     * Starts nothing by itself. It swaps the infinite repeat set by startAnim for count (0 by
     * default) and arranges for endCall to run when the animation ends. If the view is missing,
     * endCall is never invoked.
     */
    fun startCountAnim(count: Int = 0, endCall: () -> Unit) {
        if (!PatchProxy.proxy(arrayOf<Any?>(count, endCall), this, changeQuickRedirect, false, 20726, arrayOf<Class<*>>(java.lang.Integer.TYPE, Function0::class.java), Void.TYPE).isSupported) {
            AppMethodBeat.i(113706)
            val refreshView: AZureRefreshView? = this.getRefreshView()
            if (refreshView != null) {
                refreshView.startCountAnim(count, endCall)
            }

            AppMethodBeat.o(113706)
        }
    }

    /**
     * Only changes which animation the view stores. The new one is seen on the next startAnim, not
     * immediately.
     */
    fun updateData(tag: String?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(tag), this, changeQuickRedirect, false, 20725, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            AppMethodBeat.i(113699)
            val refreshView: AZureRefreshView? = this.getRefreshView()
            if (refreshView != null) {
                refreshView.setData(tag)
            }

            AppMethodBeat.o(113699)
        }
    }
}
