package ctrip.android.pay.view.viewmodel;

import java.io.Serializable;

import ctrip.business.handle.PriceType;

/**
 * Gift cards (travel money) and wallet balance used on an order, in fen. The amounts used include
 * their service fees; what is still to pay is the order amount less both, never below 0.
 */
public class GiftCardViewPageModel implements Serializable {
    public PriceType orderAmount = new PriceType();
    public PriceType travelMoneyOfUsed = new PriceType();
    public PriceType travelMoneyServiceFee = new PriceType();
    public PriceType walletMoneyOfUsed = new PriceType();
    public PriceType walletServiceFee = new PriceType();

    public long getTravelMoneyOfUsedWithoutServiceFee() {
        return Math.max(0, travelMoneyOfUsed.priceValue - travelMoneyServiceFee.priceValue);
    }

    public long getWalletMoneyOfUsedWithoutServiceFee() {
        return Math.max(0, walletMoneyOfUsed.priceValue - walletServiceFee.priceValue);
    }

    public PriceType getStillNeedToPay() {
        long used = getTravelMoneyOfUsedWithoutServiceFee() + getWalletMoneyOfUsedWithoutServiceFee();
        return new PriceType(Math.max(0, orderAmount.priceValue - used));
    }
}
