package com.app.base.router.ctrip

import ctrip.foundation.crouter.CTRouter

/**
 * Sets up the framework's URL router at start, so its handlers (the payment scheme and the app's router)
 * are ready before the first URL is opened.
 */
object CtripRouterManager {

    @JvmStatic
    fun init() {
        CTRouter.init()
    }
}
