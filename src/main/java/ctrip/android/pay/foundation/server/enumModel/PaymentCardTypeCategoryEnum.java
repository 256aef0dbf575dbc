package ctrip.android.pay.foundation.server.enumModel;

/**
 * A card's category: credit or debit (DC).
 */
public enum PaymentCardTypeCategoryEnum {
    CC, DC
}
