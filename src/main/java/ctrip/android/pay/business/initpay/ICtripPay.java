package ctrip.android.pay.business.initpay;

import android.app.Activity;

/**
 * A payment made ready by the pay bus; commit starts it from the given page.
 */
public interface ICtripPay {
    void commit(Activity activity);
}
