package ctrip.android.pay.view.viewmodel;

import java.io.Serializable;

/**
 * The pay way chosen: its pay-type bits and, for card pay, the card.
 */
public class PayInfoModel implements Serializable {
    public int selectPayType;
    public BankCardItemModel selectCardModel;
}
