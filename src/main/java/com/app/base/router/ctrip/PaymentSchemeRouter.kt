/*
 * Takes Ctrip URIs whose host is "wireless" and whose path, with the slashes removed, names a
 * payment event, and forwards them to the payment bus module.
 */
package com.app.base.router.ctrip

import android.net.Uri

import ctrip.android.bus.Bus
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.crouter.core.CTUriRequest
import ctrip.foundation.crouter.core.CtripUriHandler
import ctrip.foundation.util.CtripURLUtil

class PaymentSchemeRouter : CtripUriHandler() {
    override fun handleUri(request: CTUriRequest): Boolean {
        if (request.url == null) return false
        val uri = Uri.parse(request.url) ?: return false
        if ("wireless" == uri.host) {
            val map: Map<String?, String?> = CtripURLUtil.getValueMap(uri)
            // Every slash is stripped from the path to form the event name, so "/pay_fast" becomes
            // "pay_fast".
            var eventName: String? = uri.path
            eventName = eventName?.replace("/", "")
            if ("pay_ordinary" == eventName || "pay_fast" == eventName) {
                // Both pay_ordinary and pay_fast go to the same "payment/pay_ordinary" bus entry,
                // which receives the parsed uri, the event name and the query values as a map.
                Bus.callData(
                    FoundationContextHolder.getCurrentActivity(),
                    "payment/pay_ordinary", uri, eventName, map
                )
                return true
            }
        }
        // Any other host or event name leaves the request unhandled.
        return false
    }
}
