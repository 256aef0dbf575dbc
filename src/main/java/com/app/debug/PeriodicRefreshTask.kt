/*
 * A TimerTask that calls ZTDebugOtherActivity.EventCenterDumper.dumpEventCenter on each run. How
 * often it runs depends on the Timer that schedules it.
 */
package com.app.debug

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import java.util.TimerTask

class PeriodicRefreshTask : TimerTask() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * java.util.Timer runs this on its own background thread, not on the main thread.
     */
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23824, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(108644)
        ZTDebugOtherActivity.EventCenterDumper.dumpEventCenter()
        AppMethodBeat.o(108644)
    }
}
