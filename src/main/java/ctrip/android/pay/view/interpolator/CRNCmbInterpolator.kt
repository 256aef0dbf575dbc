package ctrip.android.pay.view.interpolator

import androidx.fragment.app.FragmentActivity
import ctrip.android.pay.business.listener.CmbPayResponseListener
import ctrip.android.pay.business.viewmodel.ThirdPayRequestViewModel

/**
 * Opens the CMB (China Merchants Bank) app with a CRN page's signed pay link.
 */
class CRNCmbInterpolator(
    listener: CmbPayResponseListener?,
    requestViewModel: ThirdPayRequestViewModel,
    activity: FragmentActivity?,
    isShowToast: Boolean
) : CRNThirdPayAppInterpolator(listener, requestViewModel, activity, isShowToast)
