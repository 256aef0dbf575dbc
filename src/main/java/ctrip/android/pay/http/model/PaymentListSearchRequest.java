package ctrip.android.pay.http.model;

import ctrip.android.pay.foundation.http.model.PayHttpBaseRequest;

/**
 * Asks for the pay ways of the order behind a pay token.
 */
public class PaymentListSearchRequest extends PayHttpBaseRequest {
    public String payToken;
    public long orderId;
    public String requestId;
    public String merchantId;
    public String uidToken;
}
