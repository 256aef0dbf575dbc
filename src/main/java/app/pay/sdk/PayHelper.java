package app.pay.sdk;

import android.content.Context;

/**
 * The pay SDK's helper, bound to the application context.
 */
public class PayHelper extends PayHelperBase {

    public PayHelper(Context context) {
        super(context);
    }
}
