package app.pay.sdk;

import android.content.Context;

/**
 * What the pay SDK's helper offers its host: the context it works in, until released.
 */
public class PayHelperBase {
    protected Context context;

    public PayHelperBase(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void release() {
        context = null;
    }
}
