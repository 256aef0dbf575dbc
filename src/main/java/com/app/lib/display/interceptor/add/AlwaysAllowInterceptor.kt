/*
 * Accepts every displayable at add time by returning true without calling chain.proceed, so no
 * later interceptor runs.
 */
package com.app.lib.display.interceptor.add

import com.app.lib.display.core.Interceptor2
import com.tencent.matrix.trace.core.AppMethodBeat

class AlwaysAllowInterceptor : Interceptor2 {

    override suspend fun intercept(chain: Interceptor2.Chain): Boolean {
        AppMethodBeat.i(45547)
        AppMethodBeat.o(45547)
        return true
    }
}
