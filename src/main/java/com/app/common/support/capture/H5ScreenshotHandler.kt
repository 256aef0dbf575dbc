/*
 * Sends a captured screenshot back to an H5 page. An activity qualifies only if it is an
 * H5Container whose loaded URL contains one of the mapped path fragments. open then passes the
 * image path to that page's JS callback, and fallback only logs a trace with the current page ID.
 */
package com.app.common.support.capture

import android.app.Activity
import com.app.base.bundle.ZTModule
import com.app.base.log.ZTUBTLogUtil
import com.ctrip.ubt.mobile.UBTMobileAgent
import ctrip.android.view.h5v2.view.H5Container
import app.route.RouteHandler

/**
 * H5动态化截图控制
 */
class H5ScreenshotHandler : RouteHandler(ZTModule.DEFAULT.name) {

    /**
     * Maps URL path fragments to the JS callback name. Both fragments currently lead to the same
     * callback.
     */
    private val urlActions = mapOf(
        "/activity/" to "screenShot",
        "/webapp/" to "screenShot"
    )

    override fun canHandle(activity: Activity): Boolean {
        if (activity !is H5Container) return false
        val url = activity.loadURL
        // Matching is a plain substring test, so the fragment may appear anywhere in the URL,
        // including its query.
        return urlActions.keys.any { url.contains(it) }
    }

    override fun open(activity: Activity, imagePath: String) {
        if (activity.isDestroyed) {
            return
        }
        (activity as? H5Container)?.let { container ->
            val url = container.loadURL
            // canHandle is not rechecked here, so a URL with no matching fragment yields null and
            // nothing is sent.
            val key = urlActions.keys.firstOrNull { url.contains(it) }
            key?.let {
                // If the fragment or its web view is absent, the screenshot is dropped silently
                // with no error.
                container.h5Fragment?.mWebView?.let { webView ->
                    webView.loadJsHolder.callBackToH5(
                        urlActions.getValue(it),
                        mapOf("path" to imagePath)
                    )
                }
            }
        }
    }

    override fun fallback(activity: Activity, url: String?) {
        ZTUBTLogUtil.logTrace("trn_flt_trace_screenshot", mapOf(
            "pageId" to UBTMobileAgent.getInstance().getPageID()))
    }
}
