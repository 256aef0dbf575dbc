package com.app.base.router.extend

import android.content.Context
import android.net.Uri
import com.app.lib.foundation.activityresult.ActivityResultListener

/**
 * Links to the car rental pages. The links this feature takes are not known in this build, so it takes none and the
 * router opens every link its own way.
 */
class CtripRentCarHandler : ExtendUrlHandler {
    override fun isNeedHandle(url: String): Boolean = false

    override fun provideName(): String = "CtripRentCar"

    override fun handleUrl(context: Context, uri: Uri, paramJson: String?, requestCode: Int, activityListener: ActivityResultListener?): Boolean = false
}
