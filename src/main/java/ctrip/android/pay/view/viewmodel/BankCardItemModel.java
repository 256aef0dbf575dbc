package ctrip.android.pay.view.viewmodel;

import java.io.Serializable;

import ctrip.android.pay.foundation.viewmodel.WalletBindCardModel;

/**
 * A bank card the user can pay with.
 */
public class BankCardItemModel implements Serializable {
    public WalletBindCardModel walletBindCardModel = new WalletBindCardModel();
}
