/*
 * Loads every implementation of service type T declared for java.util.ServiceLoader and returns
 * them as a list, unless PatchProxy supplies the result first.
 */
package com.app.debug.logging

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import java.util.ServiceLoader

internal object ServiceProvider {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    public inline fun <reified T : Any> loadServices(): List<T> {
        val result = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            25513,
            arrayOf(),
            List::class.java
        )
        // When PatchProxy reports the call as supported, its result is returned and the
        // ServiceLoader lookup never runs.
        if (result.isSupported) {
            return result.result as List<T>
        }
        AppMethodBeat.i(132050)
        // toList walks the loader and creates each provider, giving an empty list when none are
        // declared.
        return ServiceLoader.load(T::class.java).toList().also {
            AppMethodBeat.o(132050)
        }
    }
}
