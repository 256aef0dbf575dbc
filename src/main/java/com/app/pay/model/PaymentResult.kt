/*
 * Serializable holder for one integer payment state, which defaults to 0.
 */
package com.app.pay.model

import java.io.Serializable

/**
 * 支付结果
 */
class PaymentResult : Serializable {
    var paymentState: Int = 0
}
