/*
 * Zero-argument callback bound to an AzureHomeQueryFragment. It stops the fragment's
 * pull-to-refresh. When a current tab tag is set, it also posts that tag under
 * "common_nativePullToRefresh" through CtripEventCenter so the tab's listeners can react.
 */
package com.app.common.home

import com.app.base.utils.JSONObjectBuilder
import com.app.base.utils.StringUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class AzureHomeQueryFragmentInitViewLambda(private val fragment: AzureHomeQueryFragment) :
    Lambda<Unit>(0), Function0<Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke() {
        // When changeQuickRedirect is set and handles this method, PatchProxy reports isSupported
        // and the whole body is skipped.
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 19117, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        AppMethodBeat.i(58975)
        fragment.mRefreshLayout.finishRefresh()
        // With an empty tag no event is sent, though the refresh indicator has already been
        // stopped above.
        if (StringUtil.strIsNotEmpty(fragment.curTabTag)) {
            CtripEventCenter.getInstance().sendMessage(
                "common_nativePullToRefresh",
                JSONObjectBuilder.get().add("tag", fragment.curTabTag).build()
            )
        }
        AppMethodBeat.o(58975)
    }
}
