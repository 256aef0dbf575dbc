/*
 * Wraps a callback so it runs when an Animator ends; AZureRefreshView.startCountAnim uses it to
 * tell its caller the counted animation is over.
 */
package com.app.common.home.widget.azure

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class AnimEndListener(private val endCall: () -> Unit) : AnimatorListenerAdapter() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Skipped entirely when a patch handles the call. Otherwise endCall runs after super, once for
     * each end event.
     */
    public override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 20736, arrayOf<Class<*>>(Animator::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(53685)
        super.onAnimationEnd(animation)
        endCall()
        AppMethodBeat.o(53685)
    }
}
