package com.app.base.router.extend

import android.content.Context
import android.net.Uri
import com.app.lib.foundation.activityresult.ActivityResultListener

/**
 * A handler ZTRouter asks before its own routing: when isNeedHandle says yes for a url, handleUrl
 * opens it instead. provideName keys the handler, so a later one of the same name replaces it.
 */
interface ExtendUrlHandler {
    fun isNeedHandle(url: String): Boolean

    fun provideName(): String

    fun handleUrl(context: Context, uri: Uri, paramJson: String?, requestCode: Int, activityListener: ActivityResultListener? = null): Boolean
}
