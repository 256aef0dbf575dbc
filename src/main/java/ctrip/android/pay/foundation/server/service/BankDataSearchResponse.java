package ctrip.android.pay.foundation.server.service;

import ctrip.business.CtripBusinessBean;

/**
 * The answer to a bank data search; result 0 is success.
 */
public class BankDataSearchResponse extends CtripBusinessBean {
    public int result = 0;
    public String resultMessage = "";
}
