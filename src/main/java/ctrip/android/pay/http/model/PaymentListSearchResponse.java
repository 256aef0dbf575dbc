package ctrip.android.pay.http.model;

import ctrip.android.pay.foundation.http.model.PayHttpBaseResponse;

/**
 * The pay ways of an order (head code 100000 found, 3 none usable) and how the cashier shows:
 * native (cashierType 1 front, 2 rapid), as a CRN page, or degraded to the page at payLink.
 */
public class PaymentListSearchResponse extends PayHttpBaseResponse {
    public int cashierType;
    public boolean crnPay;
    public boolean degradePay;
    public String payLink;
    public AbTestInfo abTestInfo;
}
