package ctrip.android.pay.view.sdk.ordinarypay

import android.os.Bundle
import ctrip.android.pay.business.viewmodel.OrderSubmitPaymentModel
import ctrip.android.pay.view.PayUtil

/**
 * The result bundle handed to the business with a pay result; null without a submit model.
 */
fun buildResultBundle(orderSubmitPaymentModel: OrderSubmitPaymentModel?): Bundle? {
    return orderSubmitPaymentModel?.let { PayUtil.buildResultBundle(it) }
}
