package ctrip.android.pay.verifycomponent.sotp.model;

import ctrip.android.pay.foundation.http.model.PayHttpBaseRequest;

/**
 * Sets the pay password for a set-password token, with the safe phone and its SMS code when the
 * page asked for them.
 */
public class SetPayPwdRequest extends PayHttpBaseRequest {

    public String token = "";
    public String password = "";
    public String phoneNo = "";
    public String verifyCode = "";
    public String countryCode = "";
}
