/*
 * Runnable that reveals the student hint on HomeTrainQueryView with an 800 ms slide. It makes the
 * layout visible, moves it 16 dp down, and animates it back to 0, after which
 * StudentHintAnimatorListener takes over.
 */
package com.app.train.home.widget

import android.view.View

import com.app.base.utils.AppViewUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class ShowStudentHintTask(private val view: HomeTrainQueryView) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35890,
                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(46252)
        view.studentHintLayout.apply {
            visibility = View.VISIBLE
            // The offset is set before the animation starts, so the hint rises from 16 dp below
            // into place instead of jumping.
            translationY = AppViewUtil.dp2px(16).toFloat()
            view.studentHintLayout.animate().translationY(0f).setListener(StudentHintAnimatorListener(view)).setDuration(800).start()
        }
        AppMethodBeat.o(46252)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
