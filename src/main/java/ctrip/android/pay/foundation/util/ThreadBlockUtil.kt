/*
 * Parks the calling thread until another thread unparks it or a timeout runs out, sharing the
 * parked thread through one volatile field.
 */
package ctrip.android.pay.foundation.util

import com.tencent.matrix.trace.core.AppMethodBeat
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.LockSupport

/**
 * UI线程锁定及解除锁定，只能如此使用：UI线程进入锁定后，同步的非UI线程进入逻辑时主动解锁UI线程。其他情况禁用
 */
object ThreadBlockUtil {

    /**
     * Volatile so the unlocking thread sees the thread stored by threadLock; only one thread is
     * held, so a second lock call overwrites the first.
     */
    @Volatile
    private var mCurrentThread: Thread? = null

    /**
     * 锁定当前线程，最多 blockMaxSeconds 秒
     */
    fun threadLock(blockMaxSeconds: Long = 16) {
        AppMethodBeat.i(191871)
        try {
            // Stored before parking, so an unlock that lands between this line and parkNanos
            // leaves a permit, and the park then returns at once.
            mCurrentThread = Thread.currentThread()
            PayLogUtil.payLogDevTrace("o_pay_threadLock", "${mCurrentThread?.name}")
            // Returns on unpark, after blockMaxSeconds (16 by default), on interrupt or
            // spuriously; the caller cannot tell which.
            LockSupport.parkNanos(mCurrentThread, TimeUnit.SECONDS.toNanos(blockMaxSeconds))
        } catch (e: Throwable) {
            PayLogUtil.logExceptionWithDevTrace(e, "o_pay_threadLock_error")
        }
        AppMethodBeat.o(191871)
    }

    /**
     * 解除锁定UI线程，只能如此使用：UI线程进入锁定后，同步的非UI线程进入逻辑时主动解锁UI线程。其他情况禁用
     */
    fun threadUnlock() {
        AppMethodBeat.i(191880)
        try {
            PayLogUtil.payLogDevTrace("o_pay_threadUnlock", "${mCurrentThread?.name}")
            mCurrentThread?.let {
                LockSupport.unpark(it)
                mCurrentThread = null
            }
        } catch (e: Throwable) {
            PayLogUtil.logExceptionWithDevTrace(e, "o_pay_threadUnlock_error")
        }
        AppMethodBeat.o(191880)
    }
}
