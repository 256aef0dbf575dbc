package ctrip.business.pay.bus.initpay;

import android.app.Activity;
import android.os.Bundle;

/**
 * What the business that started a payment hears back: card pay success/failure and third-party
 * pay success, failure or cancel. The activity is the pay page when it was kept open, else null.
 */
public interface ICtripPayCallBack {
    void ctripPaySuccess(Activity activity, Bundle bundle);

    boolean ctripPayFailed(Activity activity, Bundle bundle, int errorCode, String errorMessage);

    void thirdPaySuccess(Activity activity, Bundle bundle);

    void thirdPayFail(Activity activity, Bundle bundle);

    void thirdPayCancel(Activity activity, Bundle bundle);
}
