/*
 * Declares the contract for a debug fragment that acts as a FragmentView of CommonModel.
 * Implementers supply refresh, while getController and onViewCreated default to FragmentView's own
 * behaviour. Each default first asks PatchProxy.proxy whether to substitute a result. If it does
 * not, the default runs the inherited call between AppMethodBeat.i and AppMethodBeat.o.
 */
package com.app.debug.business.fragment

import android.os.Bundle
import com.app.debug.business.interact.CommonModel
import com.app.debug.business.interact.FragmentView
import com.app.debug.business.interact.InteractDataSource
import com.app.debug.pretty.ui.DebugBaseFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

interface DebugFragmentContract : FragmentView<CommonModel> {

    fun refresh()

    override fun getController(): InteractDataSource? {
        // The instance goes in the argument array with a null receiver and the flag true. The
        // binders instead pass themselves as receiver with false.
        val result = PatchProxy.proxy(arrayOf<Any?>(this), null,
                changeQuickRedirect, true, 24195,
                arrayOf<Class<*>>(DebugFragmentContract::class.java), InteractDataSource::class.java)
        if (result.isSupported) {
            return result.result as InteractDataSource?
        }
        AppMethodBeat.i(127681)
        val controller = super.getController()
        AppMethodBeat.o(127681)
        return controller
    }

    override fun onViewCreated(fragment: DebugBaseFragment<*, *>, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(this, fragment, savedInstanceState), null,
                        changeQuickRedirect, true, 24196,
                        arrayOf<Class<*>>(DebugFragmentContract::class.java, DebugBaseFragment::class.java, Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(127686)
        super.onViewCreated(fragment, savedInstanceState)
        AppMethodBeat.o(127686)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
