/*
 * Starts coroutine work in a CarScope, either tied to a LifecycleOwner through the infix
 * launchInScope or with a null owner through launchGlobal. Both return the NetScope that launch
 * yields, so callers can keep a handle to the running scope. Both first let a patch on
 * changeQuickRedirect take over the call.
 */
package com.app.car.api

import androidx.lifecycle.LifecycleOwner
import com.app.lib.network.scope.NetScope
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * Patch hook for the top-level functions in this file, separate from the companion field in
 * BusAppHelper.
 */
@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

/*
 * Launches the block in a CarScope bound to this lifecycle owner.
 */
infix fun LifecycleOwner.launchInScope(function: suspend NetScope.() -> Unit): NetScope {

    // PatchProxy
    val result = PatchProxy.proxy(arrayOf<Any>(this, function), null, changeQuickRedirect,
            true, 18167, arrayOf(LifecycleOwner::class.java, kotlin.jvm.functions.Function2::class.java),
            NetScope::class.java)
    if (result.isSupported) {
        return result.result as NetScope
    }
    AppMethodBeat.i(153026)
    // Called infix, e.g. owner launchInScope { ... }, with the receiver owner passed to CarScope.
    val carScope = CarScope(this).launch(function)
    AppMethodBeat.o(153026)
    return carScope
}

/**
 * Launches the block in a CarScope without a lifecycle owner.
 */
 fun launchGlobal(function: suspend NetScope.() -> Unit): NetScope {

    // PatchProxy
    val result = PatchProxy.proxy(arrayOf<Any>(function), null, changeQuickRedirect, true, 18168,
            arrayOf(Function2::class.java), NetScope::class.java)
    if (result.isSupported) {

        return result.result as NetScope
    }

    AppMethodBeat.i(153032);
    // A null owner gives the scope no lifecycle to follow.
    val zTScope = CarScope(null).launch(function);
    AppMethodBeat.o(153032);
    return zTScope;
}
