package com.app.jsc;

import com.app.base.helper.ZTSharePrefs;

/**
 * The script debug settings of the debug menu: whether scripts run on the built-in engine (the
 * default) or are debugged from a machine, and that machine's address. Kept in ZTSharePrefs.
 */
public class JSDebugConfig {

    private static final String KEY_USE_JS_CORE = "js_debug_use_js_core";
    private static final String KEY_LOCAL_IP = "js_debug_local_ip";

    private static final JSDebugConfig INSTANCE = new JSDebugConfig();

    public static JSDebugConfig get() {
        return INSTANCE;
    }

    private JSDebugConfig() {
    }

    public boolean isUseJSCore() {
        return ZTSharePrefs.getInstance().getBoolean(KEY_USE_JS_CORE, true);
    }

    public void setUseJSCore(boolean useJSCore) {
        ZTSharePrefs.getInstance().putBoolean(KEY_USE_JS_CORE, useJSCore);
    }

    public String getLocalIP() {
        return ZTSharePrefs.getInstance().getString(KEY_LOCAL_IP, "");
    }

    public void setLocalIP(String localIP) {
        ZTSharePrefs.getInstance().putString(KEY_LOCAL_IP, localIP);
    }
}
