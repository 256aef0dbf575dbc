package ctrip.business.pay.bus;

import android.app.Activity;

import ctrip.android.bus.Bus;
import ctrip.android.pay.business.initpay.ICtripPay;
import ctrip.android.pay.business.initpay.IOnPayCallBack;

/**
 * Business-side handle on a pay made ready through the pay bus.
 */
public class CtripPayProxy {
    private final ICtripPay pay;

    private CtripPayProxy(ICtripPay pay) {
        this.pay = pay;
    }

    /**
     * A fast pay (password pay, bind card or bind status by operateCode); null when the pay bus made none.
     */
    public static CtripPayProxy initFastPay(String info, int operateCode, int caller, IOnPayCallBack callBack) {
        Object pay = Bus.callData(null, "payment/initFastPay", info, operateCode, caller, callBack);
        return pay instanceof ICtripPay ? new CtripPayProxy((ICtripPay) pay) : null;
    }

    public void commit(Activity activity) {
        pay.commit(activity);
    }
}
