package ctrip.android.pay.foundation.viewmodel;

import ctrip.business.CtripBusinessBean;

/**
 * The outcome of a pay service call kept for the page: result code (0 success) and the message or content it returned.
 */
public class PayServerResult extends CtripBusinessBean {
    public int result = 0;
    public String reulstMessage = "";
}
