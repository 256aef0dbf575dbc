/*
 * Request body for the ticket call, carrying the order's uidToken and payToken.
 */
package ctrip.android.pay.business.http.model;

import ctrip.android.pay.foundation.http.model.PayHttpBaseRequest;

public class PayTicketRequest extends PayHttpBaseRequest {
    public String uidToken;
    public String payToken;
}
