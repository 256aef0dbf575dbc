/*
 * Starts a WeChat payment from a request view model and turns WeChat's response into a numeric
 * result for a ThirdPayResponseListener. goThirdPay parses the jump URL into a parameter map and
 * hands it to sendThirdPay. On success it registers this object with GlobalDataController under
 * the ThirdPayInterpolator class name so the response can be routed back. handleResponse later
 * removes that entry, marks the WeChat callback as received and maps the error code.
 */
package ctrip.android.pay.view.interpolator

import com.tencent.matrix.trace.core.AppMethodBeat
import com.tencent.mm.opensdk.modelbase.BaseResp

import ctrip.android.basebusiness.utils.CommonUtil
import ctrip.android.pay.business.listener.ThirdPayResponseListener
import ctrip.android.pay.business.utils.PayAppSceneUtil
import ctrip.android.pay.business.viewmodel.ThirdPayRequestViewModel
import ctrip.android.pay.foundation.data.GlobalDataController
import ctrip.android.pay.foundation.ubt.PayLogTraceUtil
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.foundation.util.PayResourcesUtil
import ctrip.android.pay.view.PullCtripXML
import ctrip.foundation.util.LogUtil

import java.util.HashMap

class WeChatPayInterpolator constructor(
    listener: ThirdPayResponseListener,
    private val mRequestViewModel: ThirdPayRequestViewModel, isShowToast: Boolean) : ThirdPayInterpolator(listener, isShowToast) {

    override fun goThirdPay() {
        AppMethodBeat.i(81052)
        val emptyMap = HashMap<String, String>()
        val valueMap = PullCtripXML.getValueMapl(mRequestViewModel.jumpUrl, emptyMap)
        // A null map ends the call silently: no request, no toast and no listener result.
        if (valueMap != null) {
            val b = sendThirdPay(mRequestViewModel, valueMap, ThirdPayInterpolator::class.java.name)
            PayAppSceneUtil.launchThirdPay("payment_wxPay", "微信支付")
            // A null result means no WeChat API object was available, and false means sendReq did
            // not send; both count as failure.
            if (b == null || !b) {
                PayLogTraceUtil.logTrace(mRequestViewModel.logTrace, "o_pay_begin_wxpay_failed")
                // The failure toast appears only when mIsSholdToast is false.
                if (!mIsSholdToast) {
                    CommonUtil.showToast(PayResourcesUtil.getString(2131887814));
                }
            } else {
                GlobalDataController.putPayController(this, ThirdPayInterpolator::class.java.name);
            }
            // sendThirdPay has just called logDataIfShould and reset lasTime, so this call sees a
            // gap near zero and only refreshes the timestamp.
            WeChatLogListener.logDataIfShould()
        }
        AppMethodBeat.o(81052)
    }

    override fun handleResponse(o: Any) {
        AppMethodBeat.i(81087)
        // Clears the missed-callback state first, so the next attempt does not read logcat.
        WeChatLogListener.successCallBack()
        GlobalDataController.removePayController(ThirdPayInterpolator::class.java.name)
        // Throws ClassCastException if anything other than a BaseResp is passed.
        val baseResp = o as BaseResp
        val errCode = baseResp.errCode
        LogUtil.d("handleWxPay, errCode = " + errCode)
        PayLogUtil.payLogDevTrace("o_pay_wxpay_resp", "errCode=${errCode}")
        val listener = mListener
        // Result codes: 0 success, 1 failure, 3 user cancel
        when (errCode) {
            BaseResp.ErrCode.ERR_UNSUPPORT, BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_SENT_FAILED, BaseResp.ErrCode.ERR_COMM -> {
                PayLogTraceUtil.logTrace(mRequestViewModel.logTrace, "o_pay_wxpay_failed")
                listener?.onResult(1)
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                PayLogTraceUtil.logTrace(mRequestViewModel.logTrace, "o_pay_wxpay_cancel")
                listener?.onResult(3)
            }
            BaseResp.ErrCode.ERR_OK -> {
                PayLogTraceUtil.logTrace(mRequestViewModel.logTrace, "o_pay_wxpay_success")
                listener?.onResult(0)
            }
            else -> {
                PayLogTraceUtil.logTrace(mRequestViewModel.logTrace, "o_pay_wxpay_failed1")
                listener?.onResult(1)
            }
        }
        AppMethodBeat.o(81087)
    }

}
