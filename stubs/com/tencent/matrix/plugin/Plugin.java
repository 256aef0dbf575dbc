// Stand-in for Tencent Matrix (APM): plugin.Plugin.
package com.tencent.matrix.plugin;

public abstract class Plugin {
    private boolean started;

    /**
     * Unlike Matrix, no listener is notified.
     */
    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isPluginStarted() {
        return started;
    }
}
