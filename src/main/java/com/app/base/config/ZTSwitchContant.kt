package com.app.base.config

import com.app.base.helper.SharedPreferencesHelper

/**
 * Developer switches kept in the app's preferences.
 */
object ZTSwitchContant {

    const val KEY_TEST_UPDATE = "debug_test_update"

    /** In debug builds only: check for upgrades with fixed test channel and version values. */
    @JvmStatic
    var isTestUpdate: Boolean
        get() = ZTConfig.isDebug && SharedPreferencesHelper.getBoolean(KEY_TEST_UPDATE, false)
        set(value) = SharedPreferencesHelper.setBoolean(KEY_TEST_UPDATE, value)
}
