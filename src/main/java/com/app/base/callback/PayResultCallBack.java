package com.app.base.callback;

import com.app.base.config.PayType;

/**
 * Receives the result a third-party payment channel reports back: the channel and its result code
 * (for example "0" paid, "-2" cancelled).
 */
public interface PayResultCallBack {

    void handlePayResult(PayType payType, String resultCode);
}
