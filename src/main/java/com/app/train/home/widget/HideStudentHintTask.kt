/*
 * Runnable that hides the student hint on HomeTrainQueryView; GONE, unlike INVISIBLE, also frees
 * the space the hint took in the layout.
 */
package com.app.train.home.widget

import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class HideStudentHintTask(private val view: HomeTrainQueryView) : Runnable {
    override fun run() {
        // When PatchProxy reports the call handled, the hint is left as it is.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35889,
                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(46886)
        view.studentHintLayout.visibility = View.GONE
        AppMethodBeat.o(46886)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
