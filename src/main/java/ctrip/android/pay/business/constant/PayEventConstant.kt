/*
 * Holds the string names shared with the CRN side: event identifiers sent in either direction, the
 * domains used when wrapping payment, storage keys for prefilled guide info, and a format
 * template.
 */
package ctrip.android.pay.business.constant

object PayEventConstant {
    const val CRN_WALLET_OPERATION = "doWalletOperation"
    const val CRN_WALLET_CALL_NATIVE = "doPayOperation"
    const val CRN_GUARDIAN_CALL_NATIVE = "idVerifyResult"
    const val CRN_WALLET_CLOSE = "closedWalletBindCard"

    // crn 跳转native支付sdk 向native发的事件
    const val ON_NATIVE_PAY_RELAUNCH = "onNativePayRelaunch"

    // native支付sdk 跳转crn的常用事件
    const val PAY_SEND_PAY_RESULT = "finace-pay-sendPayResult"


    //支付封装用到
    const val RN_ORDINARY_DOMAIN = "rn_payment_middle_plat"
    const val RN_ORDINARY_DOMAIN_OLD = "rn_payment"

    //存储这部分信息,预填字段
    const val STORAGE_DOMAIN = "com.trip.pay"
    const val STORAGE_GUIDEINFO_KEY = "saveKey"
    const val GUIDE_INFO_EVENT_ID = "GUIDE_INFO_EVENT_ID"
    const val CALL_PAY_EVENT_ID = "CALL_PAY_EVENT_ID"
    const val GUIDE_INFO_TAG_NAME = "DiscountFloatingPageDismiss"
    /**
     * A format template with two slots: formatting "pay?id=1" and "abc" gives
     * "pay?id=1&cusparams=abc", so the first argument is expected to carry a query string already.
     */
    const val CUSPARAMS = "%s&cusparams=%s"


    const val FRIENDPAYS_EVENT_ID = "FRIENDPAYS_EVENT_ID"
    const val FRIENDPAYS_TAG_NAME = "doWeChatHelpPaymentOperation"
}
