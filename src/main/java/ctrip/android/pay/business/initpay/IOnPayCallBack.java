package ctrip.android.pay.business.initpay;

import android.app.Activity;

/**
 * Hears the end of a fast pay with the page it ended on and the result JSON; true when it handled it.
 */
public interface IOnPayCallBack {
    boolean onResult(Activity activity, String resultJsonString);
}
