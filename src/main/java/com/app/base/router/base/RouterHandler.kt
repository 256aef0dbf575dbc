/*
 * Defines how a URL with parameters opens from a Context, optionally with a request code and
 * result listener.
 */
package com.app.base.router.base

import android.content.Context
import com.app.lib.foundation.activityresult.ActivityResultListener

interface RouterHandler {

    fun open(
        context: Context,
        url: String,
        params: Map<String, Any>,
        requestCode: Int = -1,
        listener: ActivityResultListener? = null
    ): Boolean

}
