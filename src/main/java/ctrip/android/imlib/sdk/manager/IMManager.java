package ctrip.android.imlib.sdk.manager;

import android.content.Context;

/**
 * Base of the SDK's managers: each gets the application context, then is started; reset drops its
 * state.
 */
public abstract class IMManager {
    protected Context ctx;

    public void setContext(Context context) {
        ctx = context;
    }

    public void onStartIMManager(Context context) {
        setContext(context);
        doOnStart();
    }

    public abstract void doOnStart();

    public abstract void reset();
}
