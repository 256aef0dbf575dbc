package ctrip.android.pay.foundation.server.service;

import ctrip.business.CtripBusinessBean;

/**
 * Alipay real-name information kept for the page that asked for it: the signed authorisation text.
 */
public class CommonGetAliInfoResponse extends CtripBusinessBean {
    public String aliAuthInfo = "";
}
