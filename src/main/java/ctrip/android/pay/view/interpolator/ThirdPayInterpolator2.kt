package ctrip.android.pay.view.interpolator

import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.pay.business.listener.ThirdPayResponseListener
import ctrip.android.pay.foundation.controller.IPayController

/**
 * A payment through a third-party app, started by execute from the pay activity that hosts it;
 * the app's answer comes to handleResponse.
 */
abstract class ThirdPayInterpolator2(listener: ThirdPayResponseListener?, isShowToast: Boolean) : IPayController {
    @JvmField
    var mListener: ThirdPayResponseListener? = listener

    @JvmField
    var mIsSholdToast: Boolean = isShowToast

    abstract fun execute(activity: CtripBaseActivity)
}
