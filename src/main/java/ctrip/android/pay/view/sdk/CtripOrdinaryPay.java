/*
 * Checks the pay bundle once and builds a cache bean, then returns an ICtripPay whose commit runs
 * the payment. Commit asks PayEntryManager for the pay ways and, on a native-pay answer, opens
 * CtripOrdinaryPayActivity through the transaction. Any other answer reaches the business as a
 * failure.
 */
package ctrip.android.pay.view.sdk;

import android.app.Activity;
import android.os.Bundle;

import ctrip.android.pay.business.initpay.ICtripPay;
import ctrip.android.pay.business.initpay.PayTask;
import ctrip.android.pay.sender.cachebean.PaymentCacheBean;
import ctrip.android.pay.view.component.PayParamParser;
import ctrip.android.pay.view.handle.PayEntryManager;
import ctrip.android.pay.view.sdk.ordinarypay.CtripOrdinaryPayActivity;
import ctrip.android.pay.view.sdk.ordinarypay.CtripOrdinaryPayTransaction;
import ctrip.business.pay.bus.initpay.ICtripPayCallBack;

/**
 * The older (cover) ordinary payment: made ready from the Bundle PayParamParser builds, started by
 * commit from the business page.
 */
public class CtripOrdinaryPay {

    /**
     * Null when the Bundle holds no order with a payToken.
     */
    public static ICtripPay initPay(final Bundle bundle, final ICtripPayCallBack callBack) {
        final PayTask payTask = new PayTask();
        // A null bundle, or an order string that PayTask.checkArgs rejects, ends here with null,
        // so the caller gets nothing to commit.
        if (bundle == null || !payTask.checkArgs(bundle.getString(PayParamParser.KEY_ORDER_INFO))) {
            return null;
        }
        // There is one bean per initPay: each commit builds a new transaction, but all of them
        // share this bean.
        final PaymentCacheBean cacheBean = new PaymentCacheBean();
        payTask.initCacheBean(cacheBean);
        return new ICtripPay() {
            @Override
            public void commit(final Activity activity) {
                final CtripOrdinaryPayTransaction transaction = new CtripOrdinaryPayTransaction(cacheBean, callBack);
                transaction.startPayEntryActivity(activity, new PayEntryManager.PayEntryRequestResultHandler() {
                    @Override
                    public void onPayEntryRequestResultHandler(int resultCode, int errorCode, String errorMsg) {
                        if (resultCode == PayEntryManager.RESULT_NATIVE_PAY) {
                            transaction.startPayTypeActivity(activity, CtripOrdinaryPayActivity.class);
                        } else if (callBack != null) {
                            // The failure carries the bundle first given to initPay, with the
                            // entry request's own error code and message.
                            callBack.ctripPayFailed(null, bundle, errorCode, errorMsg);
                        }
                    }
                }, true);
            }
        };
    }
}
