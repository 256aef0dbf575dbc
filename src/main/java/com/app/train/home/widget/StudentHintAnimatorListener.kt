/*
 * Animator listener that calls updateStudentHintView on HomeTrainQueryView when the student hint
 * animation ends. ShowStudentHintTask attaches it to the hint's slide-in.
 */
package com.app.train.home.widget

import android.animation.Animator

import com.app.base.widget.SimpleAnimatorListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class StudentHintAnimatorListener(private val view: HomeTrainQueryView) : SimpleAnimatorListener() {
    /**
     * Only this callback is overridden; the others keep SimpleAnimatorListener's behaviour.
     * Android also calls onAnimationEnd after a cancel, so the update runs then too.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 35891,
                arrayOf<Class<*>>(Animator::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(43453)
        view.updateStudentHintView()
        AppMethodBeat.o(43453)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
