package ctrip.android.pay.foundation.server.enumModel;

/**
 * What a pay request does to a pay way, as the payment services number it (NULL is none).
 */
public enum BasicOperateTypeEnum {
    NULL(0), Add(1), Update(2), Delete(4), Check(8);

    private final int value;

    BasicOperateTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
