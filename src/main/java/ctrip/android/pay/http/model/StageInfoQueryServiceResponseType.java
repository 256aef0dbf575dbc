package ctrip.android.pay.http.model;

import ctrip.android.pay.foundation.http.model.PayHttpBaseResponse;

/**
 * Answer to the take-spend stage query (head code 100000 is success).
 */
public class StageInfoQueryServiceResponseType extends PayHttpBaseResponse {
    public String loanPaymentStyle;
}
