package ctrip.android.pay.verifycomponent.sotp.model;

import ctrip.android.pay.foundation.http.model.PayHttpBaseAdapterResponse;

/**
 * Answer of the set-password service; the outcome is in the head code.
 */
public class SetPayPwdResponse extends PayHttpBaseAdapterResponse {

}
