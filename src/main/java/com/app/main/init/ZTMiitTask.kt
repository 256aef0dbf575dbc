/*
 * Init task that sets up the OAID helper with the application, logging at debug level instead of
 * failing when that setup throws.
 */
package com.app.main.init

import android.app.Application
import com.app.base.init.InitTask
import com.app.base.miit.ZTOaidHelper
import com.app.base.utils.SYLog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

object ZTMiitTask : InitTask() {

    override fun init(app: Application) {
        if (PatchProxy.proxy(arrayOf<Any>(app), this, changeQuickRedirect, false, 33026, arrayOf<Class<*>>(Application::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(146088)
        // Catching Throwable rather than only Exception keeps any error from the helper from
        // breaking start-up. The logged message may be null, and the trace exit below still runs.
        try {
            ZTOaidHelper.init(app)
        } catch (t: Throwable) {
            // 初始化失败
            SYLog.d(TAG, t.message)
        }
        AppMethodBeat.o(146088)
    }

    private const val TAG = "ZTMiitTask"
    //class change start
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        AppMethodBeat.i(146093)
        AppMethodBeat.o(146093)
    }
    //class change end
}
