package ctrip.android.pay.business.listener

import android.app.Activity
import ctrip.android.pay.foundation.controller.IPayController

/**
 * A third-party payment from a CRN page that runs inside CRNPayActivity: started with the host
 * activity; the pay app's answer (its activity result) comes to handleResponse.
 */
interface ICRNThirdPayInterpolator : IPayController {
    fun goThirdPay(activity: Activity)
}
