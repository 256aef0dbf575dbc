/*
 * Shows a network-error panel, inflated from its layout, with a notice, a retry button and a
 * Lottie loading animation. show(listener) marks the view as shown, makes it visible in its idle
 * state and wires the button. A tap switches to loading and posts a DelayedNetworkCheck to the UI
 * thread one second later. That check either returns the panel to idle or calls the listener and
 * dismiss(); the mShow flag, read through isShow(), lets a pending check do nothing after
 * dismiss().
 */
package ctrip.player.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.foundation.util.threadUtils.ThreadUtils
import ctrip.player.hide
import ctrip.player.show

/**
 * VR播放器网络连接错误
 */
class CTVRNetworkErrorView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Looked up on first use, after init has inflated the layout into this view, so the ids
     * resolve.
     */
    private val tvNetworkErrorNotice by lazy { findViewById<TextView>(R.id.tv_network_error_notice) }
    private val btnRefreshNetwork by lazy { findViewById<Button>(R.id.btn_refresh_network) }
    private val vrNetworkLoadingView by lazy { findViewById<LottieAnimationView>(R.id.vr_network_loading_view) }
    private var mShow = false

    init {
        AppMethodBeat.i(162270)
        inflate(context, R.layout.ct_vr_player_network_error_layout, this)
        AppMethodBeat.o(162270)
    }

    private fun startLoading() {
        AppMethodBeat.i(162304)
        tvNetworkErrorNotice.hide()
        btnRefreshNetwork.hide()
        vrNetworkLoadingView.show()
        vrNetworkLoadingView.playAnimation()
        AppMethodBeat.o(162304)
    }

    /**
     * Internal so DelayedNetworkCheck can bring back the notice and button when the network is
     * still down.
     */
    internal fun endLoading() {
        AppMethodBeat.i(162308)
        tvNetworkErrorNotice.show()
        btnRefreshNetwork.show()
        vrNetworkLoadingView.hide()
        AppMethodBeat.o(162308)
    }

    fun show(retryListener: OnRetryListener?) {
        AppMethodBeat.i(162302)
        mShow = true
        // The no-argument show() is the ctrip.player extension, not this overload.
        show()
        endLoading()
        // Each call replaces the click listener, so only the latest retryListener is used; every
        // tap posts its own check.
        btnRefreshNetwork.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                AppMethodBeat.i(162197)
                startLoading()
                // 1s后判断是否可用
                ThreadUtils.runOnUiThread(DelayedNetworkCheck(this@CTVRNetworkErrorView, retryListener), 1000)
                AppMethodBeat.o(162197)
            }
        })
        AppMethodBeat.o(162302)
    }

    fun dismiss() {
        AppMethodBeat.i(162312)
        // Clearing the flag makes any check still pending return without touching the view.
        mShow = false
        hide()
        AppMethodBeat.o(162312)
    }

    fun isShow() = mShow

    /**
     * 网络重试回调
     */
    interface OnRetryListener {
        fun onRetry()
    }
}
