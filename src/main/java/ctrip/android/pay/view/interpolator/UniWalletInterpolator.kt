package ctrip.android.pay.view.interpolator

import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.pay.business.viewmodel.ThirdPayRequestViewModel
import ctrip.android.pay.view.listener.UniWalletResponseListener

/**
 * Opens the UniWallet app with a CRN page's signed pay link from UniWalletPayActivity. The user
 * coming back without the wallet's answer is reported as onErrorResult.
 */
class UniWalletInterpolator(
    private val mPayListener: UniWalletResponseListener?,
    private val mRequestViewModel: ThirdPayRequestViewModel,
    isShowToast: Boolean
) : ThirdPayInterpolator2(mPayListener, isShowToast) {
    private var mActivity: CtripBaseActivity? = null

    override fun execute(activity: CtripBaseActivity) {
        mActivity = activity
        val payLink = mRequestViewModel.jumpUrl
        if (payLink.isBlank()) {
            mPayListener?.signatureError(activity)
            return
        }
        if (!ThirdPayAppLauncher.open(activity, payLink)) {
            mPayListener?.onErrorResult(activity)
        }
    }

    /**
     * The wallet's answer: the result code and text of its return link, when it came back with one.
     */
    override fun handleResponse(o: Any) {
        val uri = o as? android.net.Uri
        val code = uri?.getQueryParameter("resultCode")?.toIntOrNull()
        if (code == null) {
            mPayListener?.onErrorResult(mActivity)
        } else {
            mPayListener?.onResult(code, uri?.getQueryParameter("result"), mActivity)
        }
    }
}
