/*
 * Records a payment token plus fingerprint, ticket-password and request-success flags, all
 * starting empty or false.
 */
package ctrip.android.pay.business.common.model

import ctrip.business.ViewModel

class PayAccountInfoModel : ViewModel() {
    var payToken: String = ""
    var isNativeSupportFinger = false
    var hasOpenFingerPay = false
    var hasSetTicketPassword = false
    var hasRequestSucceed = false
}
