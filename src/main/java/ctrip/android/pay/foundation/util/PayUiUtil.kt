/*
 * Shows and hides a pay progress dialog on a FragmentManager under one fixed fragment tag, with
 * business cancelling turned off. showProgress adds the dialog fragment in a transaction that
 * tolerates state loss, and marks the manager as pending until that transaction runs, so calls
 * made in between add nothing. dismissProgress asks CtripFragmentExchangeController to remove the
 * fragment under the same tag. Both return at once on a null or destroyed manager.
 * getTripPayLoadingListener wraps both calls for code that drives loading through
 * LoadingProgressListener.
 */
package ctrip.android.pay.foundation.util

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import ctrip.android.pay.foundation.fragment.CtripProcessDialogFragmentV3
import ctrip.android.pay.foundation.listener.LoadingProgressListener
import ctrip.base.component.dialog.CtripDialogExchangeModel
import ctrip.base.component.dialog.CtripDialogType
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController
import java.util.Collections
import java.util.WeakHashMap

/**
 * 支付页面的通用 loading：在给定的 FragmentManager 上加上/移除支付加载框
 */
object PayUiUtil {
    private const val PROGRESS_TAG = "pay_ui_progress"
    /**
     * Holds managers whose add transaction is queued but has not run yet, since findFragmentByTag
     * cannot see the fragment until then. Weak keys let a manager be collected even if its commit
     * never runs.
     */
    private val pendingManagers: MutableSet<FragmentManager> =
        Collections.newSetFromMap(WeakHashMap<FragmentManager, Boolean>())

    /** Adds the pay loading dialog; nothing when the manager is null or destroyed. */
    @JvmStatic
    @JvmOverloads
    fun showProgress(manager: FragmentManager?, loadingText: String? = "") {
        if (manager == null || manager.isDestroyed) return
        if (manager.findFragmentByTag(PROGRESS_TAG) != null || pendingManagers.contains(manager)) return
        pendingManagers.add(manager)
        val builder = CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, "")
            .setBussinessCancleable(false)
            .setDialogContext(loadingText ?: "")
        val bundle = Bundle()
        bundle.putSerializable("CtripHDBaseDialogFragment", builder)
        // runOnCommit clears the pending mark once the add has run, so a later show after a
        // dismiss can add the dialog again.
        manager.beginTransaction()
            .add(CtripProcessDialogFragmentV3.getInstance(bundle), PROGRESS_TAG)
            .runOnCommit { pendingManagers.remove(manager) }
            .commitAllowingStateLoss()
    }

    /** Removes the pay loading dialog added by [showProgress]. */
    @JvmStatic
    fun dismissProgress(manager: FragmentManager?) {
        if (manager == null || manager.isDestroyed) return
        CtripFragmentExchangeController.removeFragment(manager, PROGRESS_TAG)
    }

    /** A loading listener showing the pay loading dialog on the manager. */
    @JvmStatic
    fun getTripPayLoadingListener(manager: FragmentManager?): LoadingProgressListener {
        return object : LoadingProgressListener {
            override fun showProgress() {
                showProgress(manager)
            }

            override fun dismissProgress() {
                dismissProgress(manager)
            }
        }
    }
}
