/*
 * Binds a coroutine scope to a lifecycle: when the observed owner reaches ON_DESTROY, the whole
 * scope is cancelled, which stops every coroutine still running in it.
 */
package com.app.common.order.experimentc

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class RequestWxNotifyLifecycleObserver constructor(val scope: CoroutineScope): LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (Lifecycle.Event.ON_DESTROY == event) {
            scope.cancel()
        }
    }

}
