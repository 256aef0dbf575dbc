/*
 * Picks a preinstalled-source reader for the device and returns its id. The Nubia check comes
 * first, then the ZTE brand, then the debug reader when the debug prefs allow it; otherwise there
 * is no reader and the result is null.
 */
package com.app.base.promotion.presource

import com.app.base.debug.util.ZTDebugUtils
import com.app.base.helper.ZTSharePrefs
import ctrip.foundation.util.DeviceUtil

object PreSourceIDManager {
    var preSourceIDInter: PreSourceIDInter? = null

    private fun handleManufacturer() {
        preSourceIDInter = when {
            DeviceUtil.isNubia() -> { NubiaPreSourceImpl() }
            isZTE() -> { ZTEPreSourceImpl() }
            isDebug() -> { DebugPreSourceImpl() }
            else -> null
        }
    }

    private fun isZTE(): Boolean = "zte".equals(DeviceUtil.getDeviceBrand(), ignoreCase = true)

    fun getPreSourceID(): String? {
        if (preSourceIDInter == null) {
            handleManufacturer()
        }
        val result = preSourceIDInter?.getPreSourceID()
        // The reader is cleared after each call, so every call repeats device detection.
        preSourceIDInter = null
        return result
    }

    fun isDebug(): Boolean =
            ZTSharePrefs.getInstance().getString("debug_pre_source_id", "0") != "0" && ZTDebugUtils.isDebugMode()
}
