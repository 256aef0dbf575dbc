package com.app.base.crn.pay;

/**
 * The outcome of an Alipay payment: 1 paid, -2 cancelled by the user, -1 failed; with the trade
 * number when there is one.
 */
public interface AliPayResultCallback {
    void handlePayResult(int resultStatus, String tradeNo);
}
