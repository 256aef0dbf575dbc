package ctrip.android.pay.third;

/**
 * Whether the current payment went out to a third-party app, and whether that app has answered.
 */
public class PayThirdUtil {
    private static volatile boolean HAS_THIRD_PAY_RESP = false;
    private static volatile boolean IS_FROM_THIRD_PAY = false;

    public static boolean getHAS_THIRD_PAY_RESP() {
        return HAS_THIRD_PAY_RESP;
    }

    public static void setHAS_THIRD_PAY_RESP(boolean hasResp) {
        HAS_THIRD_PAY_RESP = hasResp;
    }

    public static boolean getIS_FROM_THIRD_PAY() {
        return IS_FROM_THIRD_PAY;
    }

    public static void setIS_FROM_THIRD_PAY(boolean fromThirdPay) {
        IS_FROM_THIRD_PAY = fromThirdPay;
    }
}
