package com.app.lib.network.scope

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Dispatchers

/**
 * A scope for computing work: its block runs on the default (computation) dispatcher.
 */
open class CalculateScope(owner: LifecycleOwner? = null) : AndroidScope(owner, Dispatchers.Default) {

    fun launch(block: suspend CalculateScope.() -> Unit): CalculateScope {
        launchBlock { block() }
        return this
    }
}
