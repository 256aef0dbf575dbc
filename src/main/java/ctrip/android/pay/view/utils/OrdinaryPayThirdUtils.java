/*
 * Tests single pay-type flags in a bit set through PaymentType.containPayType. Also holds one
 * process-wide flag for the sign-contract prompt, which stays set until changed.
 */
package ctrip.android.pay.view.utils;

import ctrip.android.pay.business.viewmodel.PaymentType;

/**
 * Third-party pay ways within a pay-type bit set.
 */
public class OrdinaryPayThirdUtils {
    private static final int PAY_TYPE_THIRD = 4;
    private static final int PAY_TYPE_DIGITAL_CURRENCY = 16384;

    public static boolean isThirdPay(int selectPayType) {
        return PaymentType.containPayType(selectPayType, PAY_TYPE_THIRD);
    }

    public static boolean isDigitalCurrency(int selectPayType) {
        return PaymentType.containPayType(selectPayType, PAY_TYPE_DIGITAL_CURRENCY);
    }

    private static boolean showedAliPaySignContract;

    public static boolean isContainsAliPay(int selectPayType) {
        // Gives the same answer as isThirdPay for every input.
        return isThirdPay(selectPayType);
    }

    public static boolean isShowedAliPaySignContract() {
        return showedAliPaySignContract;
    }

    public static void setShowedAliPaySignContract(boolean showed) {
        showedAliPaySignContract = showed;
    }
}
