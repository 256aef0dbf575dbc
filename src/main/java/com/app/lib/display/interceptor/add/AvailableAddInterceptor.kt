/*
 * Lets the displayable's own availableAdd callback veto an add before the rest of the chain runs.
 */
package com.app.lib.display.interceptor.add

import com.app.lib.display.core.Interceptor2
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * @description 添加之前的拦截
 */
class AvailableAddInterceptor : Interceptor2 {

    override suspend fun intercept(chain: Interceptor2.Chain): Boolean {
        AppMethodBeat.i(44793)

        val displayable = chain.currentDisplayable()
        // A missing callback counts as allowed, and a false result stops the chain with false.
        val add = displayable.ext().availableAdd?.invoke() ?: true
        if (!add) {
            AppMethodBeat.o(44793)
            return false
        }
        val process = chain.proceed(displayable)
        AppMethodBeat.o(44793)
        return process
    }
}
