package ctrip.android.pay.view.interpolator

import androidx.fragment.app.FragmentActivity
import ctrip.android.pay.business.listener.BaiduResponseListener
import ctrip.android.pay.business.viewmodel.ThirdPayRequestViewModel

/**
 * Opens the Baidu wallet app with a CRN page's signed pay link.
 */
class CRNBaiduWalletInterpolator(
    listener: BaiduResponseListener?,
    requestViewModel: ThirdPayRequestViewModel,
    activity: FragmentActivity?,
    isShowToast: Boolean
) : CRNThirdPayAppInterpolator(listener, requestViewModel, activity, isShowToast)
