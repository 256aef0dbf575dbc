/*
 * Bridges Ctrip URI routing to ZTRouter by forwarding each request's context, URL and title, and
 * always reports the request as handled.
 */
package com.app.base.router.ctrip

import com.app.base.router.ZTRouter

import ctrip.foundation.crouter.core.CTUriRequest
import ctrip.foundation.crouter.core.CtripUriHandler

class CTRouterHandler: CtripUriHandler() {

    override fun handleUri(request: CTUriRequest): Boolean {
        ZTRouter.with(request.context).target(request.url).title(request.params?.title).start()
        return true
    }
}
