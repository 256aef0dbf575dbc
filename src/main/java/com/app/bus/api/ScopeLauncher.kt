/*
 * Top-level helpers that run a suspend block in a BusScope, bound to a LifecycleOwner or to none.
 */
package com.app.bus.api

import androidx.lifecycle.LifecycleOwner
import com.app.lib.network.scope.NetScope
import kotlin.Unit

fun LifecycleOwner.launchWithOwner(block: suspend NetScope.() -> Unit): NetScope =
    BusScope(this).launch(block)

fun launchGlobal(block: suspend NetScope.() -> Unit): NetScope =
    BusScope(null).launch(block)
