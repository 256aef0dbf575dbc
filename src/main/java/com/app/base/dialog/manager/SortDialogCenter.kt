package com.app.base.dialog.manager

import android.os.Handler
import android.os.Looper
import com.app.base.dialog.manager.config.SimpleDialogHost

/**
 * Hosts of the home dialogs, by tag. A registered host that gets no dialog within the wait is
 * told so, and may then show its own.
 */
object SortDialogCenter {

    private const val NO_DIALOG_WAIT_MS = 3000L

    private val handler = Handler(Looper.getMainLooper())
    private val hosts = HashMap<String, SimpleDialogHost>()
    private val waits = HashMap<String, Runnable>()

    fun register(tag: String, host: SimpleDialogHost) {
        unRegister(tag)
        hosts[tag] = host
        show(tag)
    }

    fun unRegister(tag: String) {
        hosts.remove(tag)
        waits.remove(tag)?.let { handler.removeCallbacks(it) }
    }

    /** Starts the wait of the host; when it ends with the host able to show, the host is told. */
    fun show(tag: String) {
        val host = hosts[tag] ?: return
        waits.remove(tag)?.let { handler.removeCallbacks(it) }
        val wait = Runnable {
            waits.remove(tag)
            if (hosts[tag] === host && host.isCanShow()) {
                host.noDialogShowAfterTime()
            }
        }
        waits[tag] = wait
        handler.postDelayed(wait, NO_DIALOG_WAIT_MS)
    }

    fun destroy() {
        for (wait in waits.values) {
            handler.removeCallbacks(wait)
        }
        waits.clear()
        hosts.clear()
    }
}
