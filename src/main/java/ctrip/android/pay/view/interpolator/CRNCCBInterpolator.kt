package ctrip.android.pay.view.interpolator

import androidx.fragment.app.FragmentActivity
import ctrip.android.pay.business.listener.CCBPayResponseListener
import ctrip.android.pay.business.viewmodel.ThirdPayRequestViewModel

/**
 * Opens the CCB (China Construction Bank) app with a CRN page's signed pay link.
 */
class CRNCCBInterpolator(
    listener: CCBPayResponseListener?,
    requestViewModel: ThirdPayRequestViewModel,
    activity: FragmentActivity?,
    isShowToast: Boolean
) : CRNThirdPayAppInterpolator(listener, requestViewModel, activity, isShowToast)
