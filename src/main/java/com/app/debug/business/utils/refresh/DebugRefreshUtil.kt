package com.app.debug.business.utils.refresh

import android.app.Activity
import android.content.Context

/**
 * Redraws the debug page a setting was changed from, so that what it shows is read again.
 */
object DebugRefreshUtil {

    @JvmStatic
    fun notifyRefresh(context: Context?) {
        val activity = context as? Activity ?: return
        if (!activity.isFinishing) {
            activity.recreate()
        }
    }
}
