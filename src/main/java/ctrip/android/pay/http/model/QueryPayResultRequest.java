package ctrip.android.pay.http.model;

import ctrip.android.pay.foundation.http.model.PayHttpBaseRequest;

/**
 * Asks whether the order behind a pay token has been paid.
 */
public class QueryPayResultRequest extends PayHttpBaseRequest {
    public String payToken;
    public long orderId;
    public String requestId;
    public String merchantId;
}
