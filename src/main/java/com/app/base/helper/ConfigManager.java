/*
 * The single instance's two fields are shared with the fetch callback, which updates them under
 * the same lock.
 */
package com.app.base.helper;

import android.content.Context;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;

/**
 * Keeps the server configuration fresh: fetches it again when asked, at most once per interval
 * unless forced.
 */
public class ConfigManager {

    private static final long MIN_INTERVAL_MS = 10 * 60 * 1000L;

    private static ConfigManager instance;
    private long lastUpdateTime;
    private boolean updating;

    public static synchronized ConfigManager getIntance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public synchronized void updateConfig(Context context, boolean force) {
        long now = System.currentTimeMillis();
        // lastUpdateTime starts at 0, so the first call fetches. After a success at t, an unforced
        // call at t+5 min returns, and a forced one is still skipped while a fetch runs.
        if (updating || (!force && now - lastUpdateTime < MIN_INTERVAL_MS)) {
            return;
        }
        updating = true;
        CtripMobileConfigManager.sendGetMobileConfigs(new CtripMobileConfigManager.CtripMobileConfigCallBack() {
            @Override
            public void mobileConfigCallback(boolean isOK) {
                synchronized (ConfigManager.this) {
                    // On failure only updating clears, so the next call may fetch again at once.
                    updating = false;
                    if (isOK) {
                        lastUpdateTime = System.currentTimeMillis();
                    }
                }
            }
        });
    }
}
