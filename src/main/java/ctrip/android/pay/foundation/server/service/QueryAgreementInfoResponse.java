package ctrip.android.pay.foundation.server.service;

import ctrip.business.CtripBusinessBean;

/**
 * The agreement service's answer (31003402): result code 0 when it succeeded, and the agreement's text.
 */
public class QueryAgreementInfoResponse extends CtripBusinessBean {
    public int resultCode = 0;
    public String resultMessage = "";
    public String agreementContents = "";
}
