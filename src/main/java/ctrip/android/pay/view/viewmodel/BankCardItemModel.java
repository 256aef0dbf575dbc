/*
 * Groups a saved card's wallet binding and card info with one input-control model per card
 * operation. Every field starts as a new instance, so a fresh item never has null parts.
 */
package ctrip.android.pay.view.viewmodel;

import java.io.Serializable;

import ctrip.android.pay.foundation.viewmodel.WalletBindCardModel;
import ctrip.android.pay.http.model.BankCardInfo;

/**
 * A bank card the user can pay with.
 */
public class BankCardItemModel implements Serializable {
    public WalletBindCardModel walletBindCardModel = new WalletBindCardModel();
    public BankCardInfo bankCardInfo = new BankCardInfo();
    /**
     * Each inputCtrl field is a separate instance, so setting the flags of one operation leaves
     * the others unchanged.
     */
    public BankCardInputCtrlModel inputCtrl_Add = new BankCardInputCtrlModel();
    public BankCardInputCtrlModel inputCtrl_Check = new BankCardInputCtrlModel();
    public BankCardInputCtrlModel inputCtrl_Update = new BankCardInputCtrlModel();
    public BankCardInputCtrlModel inputCtrl_UpdatePhone = new BankCardInputCtrlModel();
    public BankCardInputCtrlModel inputCtrl_RebindCard = new BankCardInputCtrlModel();
    public BankCardInputCtrlModel inputCtrl_HasRealName = new BankCardInputCtrlModel();
    public BankCardInputCtrlModel inputCtrl_CommonCard = new BankCardInputCtrlModel();
}
