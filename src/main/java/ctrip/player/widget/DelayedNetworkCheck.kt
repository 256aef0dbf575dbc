/*
 * Runs once, a delay after a retry tap, to settle the outcome. If the error view was dismissed
 * meanwhile it does nothing; if the network still reads NOT_CONNECTED it restores the retry
 * button; otherwise it calls the retry listener and then hides the view.
 */
package ctrip.player.widget

import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.foundation.FoundationContextHolder
import ctrip.player.helper.PlayerUtils
import ctrip.player.network.VRNetworkStatus

/**
 * 网络错误重试后的网络检测
 */
internal class DelayedNetworkCheck(
        private val errorView: CTVRNetworkErrorView,
        private val retryListener: CTVRNetworkErrorView.OnRetryListener?
) : Runnable {

    override fun run() {
        AppMethodBeat.i(162178)
        if (!errorView.isShow()) {
            AppMethodBeat.o(162178)
            return
        }
        val networkStatus = PlayerUtils.getNetworkStatus(FoundationContextHolder.getApplication().applicationContext)
        if (networkStatus == VRNetworkStatus.NOT_CONNECTED) {
            errorView.endLoading()
        } else {
            // Called before dismiss(), so while the listener runs isShow() still returns true.
            retryListener?.onRetry()
            errorView.dismiss()
        }
        AppMethodBeat.o(162178)
    }
}
