/*
 * Runnable that refreshes the stations on HomeTrainQueryView, then asks its view model to preload
 * the traffic tabs.
 */
package com.app.train.home.widget

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class StationUpdateTask(private val view: HomeTrainQueryView) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35870,
                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(30365)
        view.updateStation()
        // When viewModel is null, only the station update happens.
        view.viewModel?.preloadTrafficTabs()
        AppMethodBeat.o(30365)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
