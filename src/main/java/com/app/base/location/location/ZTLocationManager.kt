package com.app.base.location.location

import android.app.Activity
import ctrip.android.location.CTLocationListener
import ctrip.android.location.CTLocationManager
import ctrip.android.location.CTLocationType

/**
 * The app's entry to locating: one position (and its address) for a business key, within a
 * timeout, answered to the listener on the main thread.
 */
object ZTLocationManager {

    /**
     * Locates for bizKey. Unless forceNewLocation, a recent cached position answers at once.
     * activity is the page asking; source and type describe the request.
     */
    @JvmStatic
    fun startLocating(
        activity: Activity?,
        bizKey: String,
        timeoutMillis: Int,
        forceNewLocation: Boolean,
        listener: CTLocationListener?,
        source: String,
        type: CTLocationType
    ) {
        val manager = if (activity != null) CTLocationManager.getInstance(activity) else CTLocationManager.getInstance()
        manager.startLocating(bizKey, timeoutMillis.toLong(), true, listener, forceNewLocation, false, null, source, type)
    }
}
