package ctrip.android.pay.foundation.server.service;

import ctrip.business.CtripBusinessBean;

/**
 * The answer to saving a new bank card as a used card of the account.
 */
public class SaveUsedCardResponse extends CtripBusinessBean {
    public int result = 0;
    public String resultMessage = "";
}
