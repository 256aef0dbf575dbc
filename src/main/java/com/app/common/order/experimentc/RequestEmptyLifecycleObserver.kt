/*
 * Ties a coroutine scope to a LifecycleOwner: once this observer is registered, it cancels the
 * scope when the owner is destroyed, which stops any coroutines still running in it.
 */
package com.app.common.order.experimentc

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Cancels [scope] once the observed owner is destroyed.
 */
class RequestEmptyLifecycleObserver(private val scope: CoroutineScope): LifecycleEventObserver {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (PatchProxy.proxy(arrayOf<Any?>(source, event), this, changeQuickRedirect, false, 21689,
                        arrayOf<Class<*>>(LifecycleOwner::class.java, Lifecycle.Event::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(119912)
        // All other events are ignored, so the scope stays active through pause and stop.
        if (Lifecycle.Event.ON_DESTROY == event) {
            scope.cancel()
        }
        AppMethodBeat.o(119912)
    }
}
