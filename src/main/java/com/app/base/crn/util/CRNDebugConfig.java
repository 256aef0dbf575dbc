/*
 * A single shared instance, reached through get(), reads and writes nine debug-menu settings as
 * get/set pairs, each pair over one ZTSharePrefs key. Nothing is cached: every getter reads the
 * preferences afresh, so a value set is seen by the next read. Switches read false and text values
 * read "" until they are set.
 */
package com.app.base.crn.util;

import com.app.base.helper.ZTSharePrefs;

/**
 * The React Native debug settings of the debug menu: two test slots, each with an "use the test
 * address" switch, a packager address and the module it serves, and a third slot for the ticket-robbing
 * pages. Every value is kept in ZTSharePrefs, so it survives a restart.
 */
public class CRNDebugConfig {

    /**
     * Each key is shared only by its getter and setter; renaming one makes an existing stored
     * value read as the default.
     */
    private static final String KEY_USE_IP_MODE = "crn_debug_use_ip_mode";
    private static final String KEY_USE_IP_MODE2 = "crn_debug_use_ip_mode2";
    private static final String KEY_IP_ADDRESS = "crn_debug_ip_address";
    private static final String KEY_IP_ADDRESS2 = "crn_debug_ip_address2";
    private static final String KEY_IP_MODULE = "crn_debug_ip_module";
    private static final String KEY_IP_MODULE2 = "crn_debug_ip_module2";
    /**
     * The keys of the third, ticket-robbing slot.
     */
    private static final String KEY_USE_ROB_IP_MODE = "crn_debug_use_rob_ip_mode";
    private static final String KEY_ROB_IP_ADDRESS = "crn_debug_rob_ip_address";
    private static final String KEY_ROB_IP_MODULE = "crn_debug_rob_ip_module";

    private static final CRNDebugConfig INSTANCE = new CRNDebugConfig();

    public static CRNDebugConfig get() {
        return INSTANCE;
    }

    /**
     * The private constructor keeps INSTANCE the only object.
     */
    private CRNDebugConfig() {
    }

    /**
     * Looks up ZTSharePrefs on each call instead of holding a reference.
     */
    private static ZTSharePrefs prefs() {
        return ZTSharePrefs.getInstance();
    }

    public boolean isUseIPMode() {
        return prefs().getBoolean(KEY_USE_IP_MODE, false);
    }

    public void setUseIPMode(boolean use) {
        prefs().putBoolean(KEY_USE_IP_MODE, use);
    }

    public boolean isUseIPMode2() {
        return prefs().getBoolean(KEY_USE_IP_MODE2, false);
    }

    public void setUseIPMode2(boolean use) {
        prefs().putBoolean(KEY_USE_IP_MODE2, use);
    }

    /**
     * Reads "" when never set, so callers test for emptiness.
     */
    public String getIPAddress() {
        return prefs().getString(KEY_IP_ADDRESS, "");
    }

    public void setIPAddress(String address) {
        prefs().putString(KEY_IP_ADDRESS, address);
    }

    public String getIPAddress2() {
        return prefs().getString(KEY_IP_ADDRESS2, "");
    }

    public void setIPAddress2(String address) {
        prefs().putString(KEY_IP_ADDRESS2, address);
    }

    public String getUseIPModule() {
        return prefs().getString(KEY_IP_MODULE, "");
    }

    public void setUseIPModule(String module) {
        prefs().putString(KEY_IP_MODULE, module);
    }

    public String getUseIPModule2() {
        return prefs().getString(KEY_IP_MODULE2, "");
    }

    public void setUseIPModule2(String module) {
        prefs().putString(KEY_IP_MODULE2, module);
    }

    public boolean isUseRobIPMode() {
        return prefs().getBoolean(KEY_USE_ROB_IP_MODE, false);
    }

    /**
     * Pairs with isUseRobIPMode despite the different casing; both use KEY_USE_ROB_IP_MODE.
     */
    public void setUseRobIpMode(boolean use) {
        prefs().putBoolean(KEY_USE_ROB_IP_MODE, use);
    }

    public String getRobIPAddress() {
        return prefs().getString(KEY_ROB_IP_ADDRESS, "");
    }

    public void setRobIPAddress(String address) {
        prefs().putString(KEY_ROB_IP_ADDRESS, address);
    }

    /**
     * Pairs with setRobIpModule over KEY_ROB_IP_MODULE.
     */
    public String getRobIpModule() {
        return prefs().getString(KEY_ROB_IP_MODULE, "");
    }

    public void setRobIpModule(String module) {
        prefs().putString(KEY_ROB_IP_MODULE, module);
    }
}
