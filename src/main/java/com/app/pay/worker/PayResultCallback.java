/*
 * Receives a payment outcome: result code, message and pay result code.
 */
package com.app.pay.worker;

public interface PayResultCallback {

    void onPayResult(int resultCode, String resultMsg, int payResultCode);


}
