package ctrip.android.pay.foundation.viewmodel;

import java.io.Serializable;

/**
 * How a card stands to the wallet: bound through the wallet (bindType 1 or 2) or not.
 */
public class WalletBindCardModel implements Serializable {
    public int bindType;
    public TokenPaymentInfoModel tokenPaymentInfoModel;
    private boolean walletBindCard;

    public boolean isWalletBindCard() {
        return walletBindCard;
    }

    public void setWalletBindCard(boolean walletBindCard) {
        this.walletBindCard = walletBindCard;
    }
}
