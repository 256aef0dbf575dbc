/*
 * Click handler for a bank card view. It captures the card number, activity, pay type, order id,
 * bank name and holder name when it is built, and on each click passes them to
 * BusinessCardUtil.onCardClick.
 */
package ctrip.android.pay.business.bankcard.utils;

import android.app.Activity;
import android.view.View;

public final class BankCardClickListener implements View.OnClickListener {
    public final String cardNumber;
    public final Activity activity;
    public final int payType;
    public final long orderId;
    public final String bankName;
    public final String holderName;

    public BankCardClickListener(String cardNumber, Activity activity, int payType, long orderId, String bankName, String holderName) {
        this.cardNumber = cardNumber;
        this.activity = activity;
        this.payType = payType;
        this.orderId = orderId;
        this.bankName = bankName;
        this.holderName = holderName;
    }

    @Override
    public final void onClick(View it) {
        String cardNumber = this.cardNumber;
        Activity activity = this.activity;
        int payType = this.payType;
        long orderId = this.orderId;
        // The clicked view goes in as the last argument, and because the fields are final, every
        // click reuses the same captured values.
        BusinessCardUtil.onCardClick(cardNumber, activity, payType, orderId, this.bankName, this.holderName, it);
    }
}
