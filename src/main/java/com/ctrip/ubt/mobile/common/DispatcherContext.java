package com.ctrip.ubt.mobile.common;

import android.content.Context;

/**
 * What the sending side of the behaviour log shares: the application context (given at init) and
 * its switches.
 */
public class DispatcherContext {
    private static final DispatcherContext instance = new DispatcherContext();

    private Context context;

    public static DispatcherContext getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /**
     * Whether the SDK's own send errors are reported as metrics.
     */
    public boolean useHttpSendError() {
        return true;
    }
}
