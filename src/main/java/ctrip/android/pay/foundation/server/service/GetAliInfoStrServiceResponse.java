package ctrip.android.pay.foundation.server.service;

import ctrip.business.CtripBusinessBean;

/**
 * The answer with the signed text that opens Alipay's real-name authorisation.
 */
public class GetAliInfoStrServiceResponse extends CtripBusinessBean {
    public int result = 0;
    public String resultMessage = "";
    public String infoStr = "";
}
