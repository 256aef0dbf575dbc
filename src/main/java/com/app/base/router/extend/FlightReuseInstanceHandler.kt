package com.app.base.router.extend

import android.content.Context
import android.net.Uri
import com.app.lib.foundation.activityresult.ActivityResultListener

/**
 * Links to flight script pages that reuse a running instance. The links this feature takes are not known in this build, so it takes none and the
 * router opens every link its own way.
 */
class FlightReuseInstanceHandler : ExtendUrlHandler {
    override fun isNeedHandle(url: String): Boolean = false

    override fun provideName(): String = "FlightReuseInstance"

    override fun handleUrl(context: Context, uri: Uri, paramJson: String?, requestCode: Int, activityListener: ActivityResultListener?): Boolean = false
}
