/*
 * Zero-argument action that shows a loading dialog with an empty message over the activity hosting
 * the view's fragment. When the result arrives, SearchResultAction calls
 * BaseBusinessUtil.dissmissDialog on that activity.
 */
package com.app.train.home.widget

import com.app.base.utils.BaseBusinessUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class SearchLoadingAction(private val view: HomeTrainQueryView) : Function0<Unit> {
    override fun invoke() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35856,
                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(15648)
        BaseBusinessUtil.showLoadingDialog(view.mFragment.activity, "")
        AppMethodBeat.o(15648)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
