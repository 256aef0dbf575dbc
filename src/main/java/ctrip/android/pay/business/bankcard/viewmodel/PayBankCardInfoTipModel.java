package ctrip.android.pay.business.bankcard.viewmodel;

import java.io.Serializable;

/**
 * A bank card help tip: the title of the help page.
 */
public class PayBankCardInfoTipModel implements Serializable {
    public String mTitle = "";
}
