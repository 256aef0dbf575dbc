// Stand-in for the UnionPay app-pay SDK (app.pay.sdk, obfuscated, not served by any registry). No
// payment is made: each submitted request is answered as unpaid (code "9999").
package app.pay.sdk;

import android.content.Context;

public class e {
    private static e instance;
    private d listener;

    public static synchronized e d(Context context) {
        if (instance == null) {
            instance = new e();
        }
        return instance;
    }

    /** Sets the listener that hears the next result. */
    public void p(d listener) {
        this.listener = listener;
    }

    /** Submits the request; the stand-in answers "not paid". */
    public void o(f request) {
        if (listener != null) {
            listener.onResult("9999", "UnionPay SDK not available");
        }
    }
}
