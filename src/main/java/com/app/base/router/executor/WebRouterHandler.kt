package com.app.base.router.executor

import android.content.Context
import com.app.base.router.base.RouterHandler
import com.app.lib.foundation.activityresult.ActivityResultListener
import ctrip.android.view.h5v2.CtripH5Manager

/**
 * Opens web pages in the app's H5 container, titled by the "title" parameter when given.
 */
object WebRouterHandler : RouterHandler {

    override fun open(context: Context, url: String, params: Map<String, Any>, requestCode: Int, listener: ActivityResultListener?): Boolean {
        val title = params["title"] as? String
        return CtripH5Manager.openUrl(context, url, title)
    }
}
