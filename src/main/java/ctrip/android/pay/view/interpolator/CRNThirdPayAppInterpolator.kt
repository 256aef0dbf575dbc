package ctrip.android.pay.view.interpolator

import androidx.fragment.app.FragmentActivity
import ctrip.android.pay.business.listener.ThirdPayAppResponseListener
import ctrip.android.pay.business.viewmodel.ThirdPayRequestViewModel

/**
 * Opens another pay app with a CRN page's signed pay link. The app reports its result through its
 * own return link; here the listener hears only a link that cannot be read or an app that does
 * not open.
 */
open class CRNThirdPayAppInterpolator(
    private val mListener: ThirdPayAppResponseListener?,
    private val mRequestViewModel: ThirdPayRequestViewModel,
    private val mActivity: FragmentActivity?,
    private val mIsShowToast: Boolean
) {
    fun goPay() {
        val payLink = mRequestViewModel.jumpUrl
        if (payLink.isBlank()) {
            mListener?.signatureParseError(mActivity)
            return
        }
        if (!ThirdPayAppLauncher.open(mActivity, payLink)) {
            mListener?.skipThirdPayFail(mActivity)
        }
    }
}
