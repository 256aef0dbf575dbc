package ctrip.android.pay.view.viewmodel;

import java.io.Serializable;

/**
 * The card page's state: the credit card chosen.
 */
public class CardViewPageModel implements Serializable {
    public BankCardItemModel selectCreditCard;
}
