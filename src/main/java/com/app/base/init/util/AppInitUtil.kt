package com.app.base.init.util

import com.app.base.config.ZTConfig
import com.app.base.helper.SharedPreferencesHelper

/**
 * Start-up settings.
 */
object AppInitUtil {
    /** Preference set from the debug pages to sign and encode with the test keys. */
    const val KEY_ENCODE_TEST = "debug_encode_test"

    /** True only in a debug build with the test-key switch on. */
    @JvmStatic
    fun isZTEncodeTest(): Boolean {
        return ZTConfig.isDebug && SharedPreferencesHelper.getBoolean(KEY_ENCODE_TEST, false)
    }
}
