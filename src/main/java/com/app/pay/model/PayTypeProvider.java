/*
 * Read access to the payment-type lists and wallet info, plus moving one type first by code.
 */
package com.app.pay.model;

import java.util.List;

public interface PayTypeProvider {
    List<PaymentType> getMiddlePaymentTypes();

    List<PaymentType> getMorePaymentTypes();

    List<PaymentType> getPaymentTypes();

    WalletPayInfo getWalletPayInfo();

    boolean setTopPayType(String code);
}
