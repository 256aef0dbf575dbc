/*
 * Sets up routing at start-up. CtripRouterManager is initialised first, then six extra URL
 * handlers are registered on ZTRouter: one for customer service and five for hotel pages.
 */
package com.app.main.init

import android.app.Application
import com.app.base.init.InitTask
import com.app.base.router.ZTRouter
import com.app.base.router.ctrip.CtripRouterManager
import com.app.base.router.extend.HotelChainListHandler
import com.app.base.router.extend.HotelDetailHandler
import com.app.base.router.extend.HotelListHandler
import com.app.base.router.extend.HotelMapHandler
import com.app.base.router.extend.HotelReductionSaleListHandler
import com.app.main.business.CustomerServiceUrlHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

object ZTRouterTask : InitTask() {
    override fun init(app: Application) {
        // If a patch redirect supports this call, neither the router manager nor any handler is
        // set up.
        if (PatchProxy.proxy(arrayOf<Any>(app), this, changeQuickRedirect, false, 33040, arrayOf<Class<*>>(Application::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(145194)
        CtripRouterManager.init()
        // Inside apply, each addExtendUrlHandler call goes to ZTRouter, and each call creates a
        // new handler instance.
        ZTRouter.apply {
            addExtendUrlHandler(CustomerServiceUrlHandler())
            addExtendUrlHandler(HotelDetailHandler())
            addExtendUrlHandler(HotelListHandler())
            addExtendUrlHandler(HotelChainListHandler())
            addExtendUrlHandler(HotelReductionSaleListHandler())
            addExtendUrlHandler(HotelMapHandler())
        }
        AppMethodBeat.o(145194)
    }
    //class change start
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * The object's initializer only records a trace entry and exit pair.
     */
    init {
        AppMethodBeat.i(145201)
        AppMethodBeat.o(145201)
    }
    //class change end
}
