package ctrip.android.pay.http.model;

import ctrip.android.pay.foundation.http.model.PayHttpBaseResponse;

/**
 * Answer to a submit; jsonExtend carries the dialog of a 201-203 answer.
 */
public class SubmitPaymentResponse extends PayHttpBaseResponse {
    public String jsonExtend;
}
