/*
 * Top-level helpers that start a suspend block in a new HotelScope and return that scope as a
 * NetScope. launchInScope ties the scope to the receiver LifecycleOwner, while launchDetached
 * passes null so the scope has no owner. Both consult PatchProxy first and return its result when
 * supported.
 */
package com.app.hotel.net

import androidx.lifecycle.LifecycleOwner
import com.app.lib.network.scope.NetScope
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * 在绑定该 [LifecycleOwner] 的 [HotelScope] 中启动 [block]，并返回该 [NetScope]。
 */
fun LifecycleOwner.launchInScope(block: suspend NetScope.() -> Unit): NetScope {
    val result = PatchProxy.proxy(arrayOf(this, block), null, changeQuickRedirect, true, 31185, arrayOf(LifecycleOwner::class.java, Function2::class.java), NetScope::class.java)
    if (result.isSupported) {
        return result.result as NetScope
    }
    AppMethodBeat.i(178617);
    return HotelScope(this).launch(block).also {
        AppMethodBeat.o(178617);
    }
}

/**
 * 在不绑定 [LifecycleOwner] 的 [HotelScope] 中启动 [block]，并返回该 [NetScope]。
 */
fun launchDetached(block: suspend NetScope.() -> Unit): NetScope {
    val result = PatchProxy.proxy(arrayOf(block), null, changeQuickRedirect, true, 31186, arrayOf(Function2::class.java), NetScope::class.java)
    if (result.isSupported) {
        return result.result as NetScope
    }
    AppMethodBeat.i(178619);
    // A fresh HotelScope is created on each call, so every detached launch gets its own scope.
    return HotelScope(null).launch(block).also {
        AppMethodBeat.o(178619);
    }
}
