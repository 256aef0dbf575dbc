/*
 * Runs a variant of the WeChat pay flow that reports to a WeChatPayResponseListener with the
 * activity and the raw WeChat response instead of a mapped result. execute records through
 * PayThirdUtil flags that a third-party payment is in progress. It then parses the jump URL, sends
 * the request via sendThirdPay and registers this object under the ThirdPayInterpolator2 class
 * name. handleResponse marks that a response arrived, clears that registration and forwards the
 * error code.
 */
package ctrip.android.pay.view.interpolator

import com.tencent.matrix.trace.core.AppMethodBeat
import com.tencent.mm.opensdk.modelbase.BaseResp

import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.basebusiness.utils.CommonUtil
import ctrip.android.pay.business.listener.ThirdPayResponseListener
import ctrip.android.pay.business.utils.PayAppSceneUtil
import ctrip.android.pay.business.viewmodel.ThirdPayRequestViewModel
import ctrip.android.pay.foundation.data.GlobalDataController
import ctrip.android.pay.foundation.ubt.PayLogTraceUtil
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.foundation.util.PayResourcesUtil
import ctrip.android.pay.third.PayThirdUtil
import ctrip.android.pay.view.PullCtripXML
import ctrip.android.pay.view.listener.WeChatPayResponseListener
import ctrip.foundation.util.LogUtil

import java.util.HashMap

class WeChatPayInterpolator2 constructor(listener: WeChatPayResponseListener,
                                         private val mRequestViewModel: ThirdPayRequestViewModel, isShowToast: Boolean) : ThirdPayInterpolator2(listener, isShowToast) {


    /**
     * Set only in execute; handleResponse reads it, so a response arriving before execute throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mActivity: CtripBaseActivity

    override fun execute(activity: CtripBaseActivity) {
        AppMethodBeat.i(81167)
        PayThirdUtil.setIS_FROM_THIRD_PAY(true)
        // Cleared here and set true in handleResponse, so the flag tells whether WeChat answered
        // this attempt.
        PayThirdUtil.setHAS_THIRD_PAY_RESP(false)
        mActivity = activity
        val emptyMap = HashMap<String, String>()
        val valueMap = PullCtripXML.getValueMapl(mRequestViewModel.jumpUrl, emptyMap)
        // Both a null map and an empty one are reported to the listener as a parse error, and no
        // request is sent.
        if (valueMap == null || valueMap.size == 0) {
            (mListener as? WeChatPayResponseListener)?.xmlParseError(activity)
        } else {
            val b = sendThirdPay(mRequestViewModel, valueMap, ThirdPayInterpolator2::class.java.name)
            PayAppSceneUtil.recordCRNLeaveScene("wxPay")
            // A null result means getWeChatAPI returned no API object, and false means sendReq did
            // not send; both go to skipThirdPayFail.
            if (b == null || !b) {
                (mListener as? WeChatPayResponseListener)?.skipThirdPayFail(activity)
                PayLogTraceUtil.logTrace(mRequestViewModel.logTrace, "o_pay_begin_wxpay_failed")
                if (!mIsSholdToast) {
                    CommonUtil.showToast(PayResourcesUtil.getString(2131887814));
                }
            } else {
                GlobalDataController.putPayController(this, ThirdPayInterpolator2::class.java.name);
            }
            WeChatLogListener.logDataIfShould()
        }
        AppMethodBeat.o(81167)
    }

    override fun handleResponse(o: Any) {
        AppMethodBeat.i(81131)
        PayThirdUtil.setHAS_THIRD_PAY_RESP(true)
        WeChatLogListener.successCallBack()
        GlobalDataController.removePayController(ThirdPayInterpolator2::class.java.name);
        val baseResp = o as BaseResp
        val transaction = baseResp.transaction
        val errCode = baseResp.errCode
        LogUtil.d("handleWxPay, errCode = " + errCode)
        PayLogUtil.payLogDevTrace("o_pay_wxpay_resp", "errCode=${errCode}")
        val listener = mListener
        (listener as? WeChatPayResponseListener)?.onResult(mActivity, errCode, baseResp)
        AppMethodBeat.o(81131)
    }

}
