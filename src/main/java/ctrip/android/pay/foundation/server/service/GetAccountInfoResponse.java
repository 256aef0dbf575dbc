package ctrip.android.pay.foundation.server.service;

import ctrip.android.pay.foundation.server.model.AccountInfoModel;
import ctrip.business.CtripBusinessBean;

/**
 * The account service's answer: result 0 when it succeeded, the account's switches and the pay token
 * to use with fingerprint pay.
 */
public class GetAccountInfoResponse extends CtripBusinessBean {
    public int result = 0;
    public String resultMessage = "";
    public AccountInfoModel accountInfoModel;
    public String payToken = "";
}
