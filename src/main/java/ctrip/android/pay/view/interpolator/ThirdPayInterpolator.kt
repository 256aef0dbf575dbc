package ctrip.android.pay.view.interpolator

import ctrip.android.pay.business.listener.ThirdPayResponseListener
import ctrip.android.pay.foundation.controller.IPayController

/**
 * A payment through a third-party app, started by goThirdPay; the app's answer comes to
 * handleResponse and the result goes to the listener.
 */
abstract class ThirdPayInterpolator(listener: ThirdPayResponseListener?, isShowToast: Boolean) : IPayController {
    @JvmField
    var mListener: ThirdPayResponseListener? = listener

    @JvmField
    var mIsSholdToast: Boolean = isShowToast

    abstract fun goThirdPay()
}
