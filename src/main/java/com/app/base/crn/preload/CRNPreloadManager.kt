/*
 * Defers preloading of a CRN business instance until the main thread is idle. preLoad posts a task
 * to the UI thread with a 1500 ms delay, and that task registers an idle handler on the current
 * looper's queue. When the queue next goes idle, the handler builds a CRNURL from the module's
 * preloadPage and asks CRNInstanceManager to preload it. It logs the start and the elapsed time in
 * milliseconds.
 */
package com.app.base.crn.preload

import android.os.Looper
import android.os.MessageQueue
import com.app.base.utils.SYLog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.reactnative.CRNURL
import ctrip.android.reactnative.manager.CRNInstanceManager
import ctrip.foundation.util.threadUtils.ThreadUtils

/**
 * CRN 预加载管理器
 */
object CRNPreloadManager {

    private const val TAG = "CRNPreload"

    init {
        AppMethodBeat.i(206587)
        AppMethodBeat.o(206587)
    }

    /**
     * Each call schedules its own preload; nothing here stops the same module being preloaded
     * twice.
     */
    @JvmStatic
    fun preLoad(preLoadModule: PreloadModule) {
      
        if (PatchProxy.proxy(arrayOf<Any?>(preLoadModule), null, changeQuickRedirect, true, 2501, arrayOf<Class<*>>(PreloadModule::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(206586)
        ThreadUtils.runOnUiThread(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 2502, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(136228)
                // Looper.myQueue() is taken inside the posted task, so the handler is added to the
                // queue of the thread running that task.
                Looper.myQueue().addIdleHandler(object : MessageQueue.IdleHandler {
                    override fun queueIdle(): Boolean {
                        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 2503, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
                        if (result.isSupported) {
                            return result.result as Boolean
                        }
                        AppMethodBeat.i(141488)
                        // The timing covers only the preload call, not the 1500 ms delay or the
                        // wait for idle.
                        val beginTime = System.currentTimeMillis()
                        SYLog.d(TAG, "${preLoadModule.moduleName} 模块开始预加载 >>>")
                        CRNInstanceManager.preloadReactInstanceBusiness(CRNURL(preLoadModule.preloadPage))
                        SYLog.d(TAG, "${preLoadModule.moduleName} 预加载结束，耗时 ${System.currentTimeMillis() - beginTime} ms>>>")
                        AppMethodBeat.o(141488)
                        // Returning false removes the idle handler after one run; true would
                        // repeat the preload on every idle.
                        return false;
                     };
                });
                AppMethodBeat.o(136228)
            }
        }, 1500L);

        AppMethodBeat.o(206586)
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
