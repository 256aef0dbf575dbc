package ctrip.android.pay.foundation.server.enumModel;

/**
 * The business an order belongs to, as the payment services number it (NULL is none).
 */
public enum BasicBusinessTypeEnum {
    NULL(0), HotelInland(301), HotelInternational(302), HotelXH(303);

    private final int value;

    BasicBusinessTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
