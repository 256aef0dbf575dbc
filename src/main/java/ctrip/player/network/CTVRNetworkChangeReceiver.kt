/*
 * Listens for the system connectivity broadcast and turns each one into a VRNetworkStatus for the
 * attached listener. register() and unregister() add and remove this receiver on the application
 * context; the registered flag makes repeat calls do nothing, and it changes only when the
 * platform call did not throw. unregister() also drops the listener, so after a later register()
 * nothing is reported until a listener is assigned again.
 */
package ctrip.player.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.foundation.FoundationContextHolder
import java.util.concurrent.atomic.AtomicBoolean

/**
 * VR网络变化广播接收器
 */
class CTVRNetworkChangeReceiver(
        var listener: NetworkStatusListener?
) : BroadcastReceiver() {

    /**
     * True only between a successful registerReceiver and a successful unregisterReceiver.
     */
    private val registered = AtomicBoolean()

    fun register() {
        AppMethodBeat.i(161588)
        if (registered.get()) {
            AppMethodBeat.o(161588)
            return
        }
        try {
            val filter = IntentFilter()
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            // Registered on the application context, so the receiver stays live until unregister()
            // whichever activity is on screen.
            FoundationContextHolder.context.applicationContext.registerReceiver(this, filter)
            registered.set(true)
        } catch (e: Exception) {
            // On failure the flag stays false, so a later register() tries again.
            e.printStackTrace()
        }
        AppMethodBeat.o(161588)
    }

    fun unregister() {
        AppMethodBeat.i(161591)
        if (!registered.get()) {
            AppMethodBeat.o(161591)
            return
        }
        try {
            FoundationContextHolder.context.applicationContext.unregisterReceiver(this)
            registered.set(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs even when unregisterReceiver threw, so no further status reaches the old listener.
        listener = null
        AppMethodBeat.o(161591)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        AppMethodBeat.i(161581)
        // A null intent also fails this check, because its action compares as null.
        if (ConnectivityManager.CONNECTIVITY_ACTION != intent?.action || context == null) {
            AppMethodBeat.o(161581)
            return
        }

        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        val status: VRNetworkStatus

        // No active network, or one that is not available, gives NOT_CONNECTED; a typeName of
        // "WIFI" gives CONNECTED_WIFI and any other, such as "MOBILE", gives CONNECTED_NOT_WIFI.
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable) {
            status = if ("WIFI" == activeNetworkInfo.typeName) VRNetworkStatus.CONNECTED_WIFI else VRNetworkStatus.CONNECTED_NOT_WIFI
        } else status = VRNetworkStatus.NOT_CONNECTED
        // The listener is read at delivery time, so once unregister() has cleared it the status is
        // dropped.
        listener?.onNetworkStatusChanged(status)
        AppMethodBeat.o(161581)
    }
}
