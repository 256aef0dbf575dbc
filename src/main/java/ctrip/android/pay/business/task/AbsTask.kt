package ctrip.android.pay.business.task

import androidx.fragment.app.FragmentActivity
import ctrip.android.pay.business.cachebean.PayBaseCacheBean

/**
 * One step run after a payment (guides and the like). execute returns whether the step started;
 * a started step reports its end through callSuccess.
 */
abstract class AbsTask(
    protected val context: FragmentActivity?,
    private val callback: TaskCallback?,
    protected val cacheBean: PayBaseCacheBean?
) {
    fun interface TaskCallback {
        fun onTaskSuccess(task: AbsTask)
    }

    abstract fun execute(): Boolean

    /**
     * Whether the next step may run only after this one has succeeded.
     */
    open fun isMustSuccessNext(): Boolean = false

    protected fun callSuccess() {
        callback?.onTaskSuccess(this)
    }
}
