package ctrip.android.pay.view.sdk.thirdpay

import android.app.Activity
import android.content.Intent
import ctrip.android.pay.business.listener.ICRNThirdPayInterpolator
import ctrip.android.pay.foundation.data.GlobalDataController

/**
 * What CRNPayActivity does: starts the waiting CRN third-party payment named by the intent's
 * CLASS_NAME, and hands the pay app's activity result to it.
 */
class CRNPayActivityProxy {
    private var interpolator: ICRNThirdPayInterpolator? = null

    fun onCreate(activity: Activity) {
        val key = activity.intent?.getStringExtra("CLASS_NAME")
        val controller = GlobalDataController.getPayController(key) as? ICRNThirdPayInterpolator
        if (controller == null) {
            activity.finish()
            return
        }
        interpolator = controller
        controller.goThirdPay(activity)
    }

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        interpolator?.handleResponse(data ?: Intent())
        activity.finish()
    }
}
