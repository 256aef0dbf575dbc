package ctrip.android.pay.foundation.server.enumModel;

/**
 * One pay way as a bit of the pay-type bit set the payment services use (NULL is none).
 */
public enum BasicPayTypeEnum {
    NULL(0), TravelMoney(1), CreditCard(2), Third(4), Cash(0x10), Wallet(0x20), Guarantee(0x40), TakeSpend(0x80);

    private final int value;

    BasicPayTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
