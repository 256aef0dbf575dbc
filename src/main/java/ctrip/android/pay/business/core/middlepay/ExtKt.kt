/*
 * Helpers used by the middle-pay flow: a package build-id gate, an activity liveness check, a
 * one-shot lifecycle hook and a main-thread dispatcher. Each works on its own, and none keeps
 * state between calls.
 */
package ctrip.android.pay.business.core.middlepay

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pkg.util.PackageUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

/**
 * Returns true only when buildID is positive and the in-use package id for rn_payment_middle_plat
 * parses as an integer at least as large. For example, installed "1205" with buildID 1200 gives
 * true, while an empty id, a non-numeric id such as "12a", or buildID 0 gives false.
 */
internal fun getPaymentCrnBuildID(buildID: Int): Boolean {
    AppMethodBeat.i(157157)
    val buildID2 = PackageUtil.inUsePkgIdForProduct("rn_payment_middle_plat")
    PayLogUtil.payLogDevTrace("o_pay_payment_buildId", "buildID=$buildID2")
    if (TextUtils.isEmpty(buildID2)) {
        AppMethodBeat.o(157157)
        return false
    }
    if (buildID <= 0) {
        AppMethodBeat.o(157157)
        return false
    }
    val buildId = buildID2.toIntOrNull()
    if (buildId != null) {
        val res = buildId >= buildID
        AppMethodBeat.o(157157)
        return res
    }
    AppMethodBeat.o(157157)
    return false
}

/**
 * A null activity counts as finished, so callers can skip UI work for an absent activity with one
 * check.
 */
internal fun isActivityFinish(activity: FragmentActivity?): Boolean {
    AppMethodBeat.i(157128)
    if (activity == null) {
        AppMethodBeat.o(157128)
        return true
    }
    val res = activity.isFinishing || activity.isDestroyed
    AppMethodBeat.o(157128)
    return res
}

/**
 * Adds an observer that runs block once, on the first event equal to targetEvent, and then removes
 * itself. A null receiver registers nothing, and a null targetEvent never matches, so block never
 * runs.
 */
internal fun FragmentActivity?.registerLifecycle(
    targetEvent: Lifecycle.Event? = Lifecycle.Event.ON_DESTROY,
    block: () -> Unit
) {
    AppMethodBeat.i(157138)
    val ownerLifecycle = this?.lifecycle ?: kotlin.run {
        AppMethodBeat.o(157138)
        return
    }
    ownerLifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            AppMethodBeat.i(157101)
            if (event == targetEvent) {
                ownerLifecycle.removeObserver(this)
                block()
            }
            AppMethodBeat.o(157101)
        }
    })
    AppMethodBeat.o(157138)
}

/**
 * Runs block synchronously when already on the main thread. Otherwise it posts block, so the
 * caller may return before block has run.
 */
internal fun runOnUiThread(block: () -> Unit) {
    AppMethodBeat.i(157119)
    if (ThreadUtils.isMainThread()) {
        block()
    } else {
        ThreadUtils.runOnUiThread {
            AppMethodBeat.i(157164)
            block()
            AppMethodBeat.o(157164)
        }
    }
    AppMethodBeat.o(157119)
}
