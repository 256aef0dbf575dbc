/*
 * Init task whose body does nothing beyond the patch check and one paired trace entry and exit
 * marker.
 */
package com.app.main.init

import android.app.Application
import com.app.base.init.InitTask
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

object ZTLeakCanaryTask : InitTask() {

    override fun init(app: Application) {
        // A patch redirect can take over this call; otherwise the body only records trace markers.
        if (PatchProxy.proxy(arrayOf<Any>(app), this, changeQuickRedirect, false, 33025, arrayOf<Class<*>>(Application::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(3)
        AppMethodBeat.o(3)
    }

    //class change start
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        AppMethodBeat.i(6)
        AppMethodBeat.o(6)
    }
    //class change end
}
