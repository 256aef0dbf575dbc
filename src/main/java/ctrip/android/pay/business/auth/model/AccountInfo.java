package ctrip.android.pay.business.auth.model;

import ctrip.business.ViewModel;

/**
 * A traveller's identity on the pay account: the ID type (1 is the resident ID card) and number.
 */
public class AccountInfo extends ViewModel {
    public int idCardType = 0;
    public String idCardNumber = "";
}
