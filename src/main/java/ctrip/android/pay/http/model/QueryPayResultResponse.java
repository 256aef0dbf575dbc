package ctrip.android.pay.http.model;

import ctrip.android.pay.foundation.http.model.PayHttpBaseResponse;

/**
 * Answer to a pay-result query; payStatus 1 means the order is paid.
 */
public class QueryPayResultResponse extends PayHttpBaseResponse {
    public int payStatus;
    public String billNo;
}
