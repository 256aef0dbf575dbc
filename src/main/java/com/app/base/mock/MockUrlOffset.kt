/*
 * Keeps a per-URL count of mocked requests in one process-wide map: increaseApiOffset raises the
 * count for a URL, and getApiOffset reads it back, returning 0 for a URL that was never counted.
 * Each method first offers the call to the patch proxy and runs its own body only when no patch
 * handles it.
 */
package com.app.base.mock

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat

object MockUrlOffset {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    // request count per mocked url
    val apiOffset: MutableMap<String, Int?> = mutableMapOf()

    fun increaseApiOffset(url: String) {
        if (PatchProxy.proxy(arrayOf(url), this, changeQuickRedirect, false, 7108,
                arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }

        AppMethodBeat.i(195880);
        // The first call for a URL seeds 0, so the increment below gives 1; a second call gives 2.
        if (apiOffset[url] == null) {
            apiOffset[url] = 0
        }
        apiOffset[url] = apiOffset[url]?.plus(1)
        AppMethodBeat.o(195880);
    }

    fun getApiOffset(url: String): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(url), this, changeQuickRedirect, false, 7107, arrayOf(String::class.java), Int::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        } else {
            AppMethodBeat.i(195874);
            var result = apiOffset[url] ?: 0
            AppMethodBeat.o(195874);
            return result
        }
    }

}
