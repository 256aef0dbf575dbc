/*
 * Holds one flag per card-page input field; every flag starts false, so the page asks for a field
 * only once its flag is set true.
 */
package ctrip.android.pay.business.bankcard.viewmodel

/**
 * Which fields the card page asks for.
 */
class CardInputItemModel {
    var isNeedExpireDate: Boolean = false
    var isNeedCvv: Boolean = false
    var isNeedName: Boolean = false
    var isNeedIdType: Boolean = false
    var isNeedIdCardNumber: Boolean = false
    var isNeedMobilePhone: Boolean = false
    var isNeedPhoneVerifyCode: Boolean = false
}
