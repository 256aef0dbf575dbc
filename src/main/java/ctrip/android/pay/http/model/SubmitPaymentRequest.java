package ctrip.android.pay.http.model;

import ctrip.android.pay.foundation.http.model.PayHttpBaseRequest;

/**
 * Submit of an ordinary payment: the pay token, the order and the pay-type bits chosen.
 */
public class SubmitPaymentRequest extends PayHttpBaseRequest {
    public String payToken;
    public long orderId;
    public String requestId;
    public int payType;
    public int opAdapterBitMap;
}
