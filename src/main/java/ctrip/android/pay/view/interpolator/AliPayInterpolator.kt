/*
 * Runs an Alipay payment: the Alipay SDK call runs off the main thread, and its result map is read
 * back on the UI thread. goThirdPay only forwards to goAliPayForSimpleCounter.
 */
package ctrip.android.pay.view.interpolator

import androidx.fragment.app.FragmentActivity
import com.alipay.sdk.app.PayTask
import ctrip.android.pay.business.listener.ThirdPayResponseListener
import ctrip.android.pay.business.viewmodel.ThirdPayRequestViewModel
import ctrip.android.pay.foundation.ubt.PayLogTraceUtil
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

/**
 * Pays the signed order (the request's jumpUrl) through the Alipay app and maps Alipay's
 * resultStatus for the listener: 9000 paid (0), 6001 cancelled (3), anything else failed (1).
 */
class AliPayInterpolator(
    listener: ThirdPayResponseListener?,
    private val mRequestViewModel: ThirdPayRequestViewModel,
    private val mActivity: FragmentActivity,
    isShowToast: Boolean
) : ThirdPayInterpolator(listener, isShowToast) {

    override fun goThirdPay() {
        goAliPayForSimpleCounter()
    }

    fun goAliPayForSimpleCounter() {
        PayLogTraceUtil.logTrace(mRequestViewModel.logTrace, "o_pay_begin_alipay")
        val orderInfo = mRequestViewModel.jumpUrl
        // payV2 waits for the Alipay app's answer, so it must not run on the UI thread; its true
        // flag asks the SDK to show its own loading.
        ThreadUtils.runOnBackgroundThread {
            val result: Map<String, String>? = try {
                PayTask(mActivity).payV2(orderInfo, true)
            } catch (e: Throwable) {
                PayLogUtil.payLogDevTrace("o_pay_alipay_error", e.message)
                null
            }
            // A thrown SDK error becomes an empty map, which has no resultStatus and so is
            // reported as failed (1).
            ThreadUtils.runOnUiThread { handleResponse(result ?: emptyMap<String, String>()) }
        }
    }

    override fun handleResponse(o: Any) {
        // Input that is not a map, or a status that is not a string, gives null and is also
        // reported as failed.
        val status = (o as? Map<*, *>)?.get("resultStatus") as? String
        PayLogUtil.payLogDevTrace("o_pay_alipay_resp", "resultStatus=$status")
        when (status) {
            "9000" -> mListener?.onResult(0)
            "6001" -> mListener?.onResult(3)
            else -> mListener?.onResult(1)
        }
    }
}
