/*
 * Opens a page through CRNUtil.openCRNPage after stripping the configured host scheme from the URL
 * and attaching the params and request code through RouterPathMapper. open picks the listener path
 * or the request-code path, and the listener path reuses the request-code path with -1. Each
 * method pairs AppMethodBeat.i and AppMethodBeat.o with the same id.
 */
package com.app.base.router.executor

import android.content.Context
import android.text.TextUtils
import com.app.base.config.Config
import com.app.base.crn.util.CRNUtil
import com.app.base.router.RouterPathMapper
import com.app.base.router.base.RouterHandler
import com.app.lib.foundation.activityresult.ActivityResultListener
import com.tencent.matrix.trace.core.AppMethodBeat

object CRNRouterHandler : RouterHandler {

    private fun routerByCode(context: Context, url: String, params: Map<String, Any>, requestCode: Int): Boolean {
        AppMethodBeat.i(160815)
        var myUrl = url
        val hostScheme = Config.HOST_SCHEME
        // An empty HOST_SCHEME skips stripping, and a URL that does not start with the scheme is
        // also passed on unchanged.
        if (!TextUtils.isEmpty(hostScheme)) {
            if (myUrl.startsWith(hostScheme)) {
                // keep the last character of the scheme (the leading "/" of the path)
                myUrl = myUrl.substring(hostScheme.length - 1)
            }
        }
        myUrl = RouterPathMapper.attachParams2Url(myUrl, params, requestCode)
        return CRNUtil.openCRNPage(context, myUrl).also {
            AppMethodBeat.o(160815)
        }
    }

    private fun routerByListener(context: Context, url: String, params: Map<String, Any>, listener: ActivityResultListener): Boolean {
        AppMethodBeat.i(160826)
        // The listener is not passed on; only the fixed request code -1 reaches routerByCode.
        return routerByCode(context, url, params, -1).also {
            AppMethodBeat.o(160826)
        }
    }

    override fun open(context: Context, url: String, params: Map<String, Any>, requestCode: Int, listener: ActivityResultListener?): Boolean {
        AppMethodBeat.i(160800)
        return (if (listener != null) {
            routerByListener(context, url, params, listener)
        } else {
            routerByCode(context, url, params, requestCode)
        }).also {
            AppMethodBeat.o(160800)
        }
    }
}
