package ctrip.android.pay.view.interpolator

import androidx.fragment.app.FragmentActivity
import ctrip.android.pay.business.listener.QQPayResponseListener
import ctrip.android.pay.business.viewmodel.ThirdPayRequestViewModel

/**
 * Opens QQ wallet with a CRN page's signed pay link. QQ reports its result through its own return
 * link; here the listener hears only a link that cannot be read or QQ not opening.
 */
class QQWalletInterpolator2(
    private val mListener: QQPayResponseListener?,
    private val mRequestViewModel: ThirdPayRequestViewModel,
    private val mActivity: FragmentActivity?,
    private val mIsShowToast: Boolean
) {
    fun goPay() {
        val payLink = mRequestViewModel.jumpUrl
        if (payLink.isBlank()) {
            mListener?.signatureParseError()
            return
        }
        if (!ThirdPayAppLauncher.open(mActivity, payLink)) {
            mListener?.skipThirdPayFail()
        }
    }
}
