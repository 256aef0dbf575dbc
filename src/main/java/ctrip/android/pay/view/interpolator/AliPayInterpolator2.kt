/*
 * Checks the signed order and the activity, runs Alipay's payV2 on a background thread, and hands
 * the outcome to the listener on the UI thread. A blank order goes to signatureParseError; a
 * missing activity or a thrown SDK error goes to skipThirdPayFail.
 */
package ctrip.android.pay.view.interpolator

import androidx.fragment.app.FragmentActivity
import com.alipay.sdk.app.PayTask
import ctrip.android.pay.business.listener.AliPayResponseListener
import ctrip.android.pay.business.viewmodel.ThirdPayRequestViewModel
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

/**
 * Pays a CRN page's signed order through the Alipay app; Alipay's result map goes to the listener
 * as it came (resultStatus 9000 is paid).
 */
class AliPayInterpolator2(
    private val mListener: AliPayResponseListener?,
    private val mRequestViewModel: ThirdPayRequestViewModel,
    private val mActivity: FragmentActivity?,
    private val mPayScene: Int
) {
    fun goPay() {
        val orderInfo = mRequestViewModel.jumpUrl
        if (orderInfo.isBlank()) {
            mListener?.signatureParseError()
            return
        }
        val activity = mActivity
        if (activity == null) {
            mListener?.skipThirdPayFail()
            return
        }
        // payV2 waits for the Alipay app's answer, so it stays off the main thread.
        ThreadUtils.runOnBackgroundThread {
            val result: Map<String, String>? = try {
                PayTask(activity).payV2(orderInfo, true)
            } catch (e: Throwable) {
                PayLogUtil.payLogDevTrace("o_pay_alipay_error", e.message)
                null
            }
            ThreadUtils.runOnUiThread {
                if (result == null) {
                    mListener?.skipThirdPayFail()
                } else {
                    // The status is parsed to Int, so a missing or non-numeric resultStatus
                    // arrives as null while "6001" arrives as 6001; the map is copied into a new
                    // HashMap.
                    mListener?.onAliPayResult(result["resultStatus"]?.toIntOrNull(), HashMap(result))
                }
            }
        }
    }
}
