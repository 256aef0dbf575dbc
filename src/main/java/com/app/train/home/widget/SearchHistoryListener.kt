/*
 * Handles the answer to a confirm dialog about one saved search. On confirm it removes that
 * KeywordQuery from TrainSearchHistory and reloads the view's history list; a cancel does nothing.
 */
package com.app.train.home.widget

import com.app.base.model.KeywordQuery
import com.app.base.uc.OnSelectDialogListener
import com.app.train.main.helper.TrainSearchHistory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class SearchHistoryListener(val query: KeywordQuery, private val view: HomeTrainQueryView) : OnSelectDialogListener {
    override fun onSelect(confirm: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(confirm), this, changeQuickRedirect, false, 35863,
                arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(4339)
        if (confirm) {
            // Deletion comes first so that loadSearchHis reads a history that no longer holds the
            // removed entry.
            TrainSearchHistory.deleteSearchHistory(query)
            view.loadSearchHis()
        }
        AppMethodBeat.o(4339)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
