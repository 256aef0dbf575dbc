/*
 * Declares a payment-flow listener: a plain success signal, or a coded result.
 */
package com.app.pay.worker;

public interface PayFlowCallback {

    void onSuccess();

    void onPayResult(int code, String msg, int payResultCode);
}
