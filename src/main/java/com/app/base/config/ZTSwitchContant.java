package com.app.base.config;

import com.app.base.helper.SharedPreferencesHelper;

/**
 * Developer switches kept in the app's preferences.
 */
public class ZTSwitchContant {

    public static final String KEY_TEST_UPDATE = "debug_test_update";

    /** In debug builds only: check for upgrades with fixed test channel and version values. */
    public static boolean isTestUpdate() {
        return ZTConfig.isDebug && SharedPreferencesHelper.getBoolean(KEY_TEST_UPDATE, false);
    }
}
