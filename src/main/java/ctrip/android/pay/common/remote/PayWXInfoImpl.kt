/*
 * Requests the user's WeChat information through the Bus call "login/fetchWXInfo". It then passes
 * the returned auth code to the callback registered in PayCQIManager under "wechat_pay_points".
 */
package ctrip.android.pay.common.remote

import android.content.Context

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.login.WechatUserInfoCallBack
import ctrip.android.bus.Bus
import ctrip.android.pay.paybase.utils.hybrid.PayCQIManager
import ctrip.android.pay.paybase.utils.interfaces.IPayWXPayPoint
import ctrip.android.pay.paybase.utils.interfaces.IPayWXPayPointCallback

class PayWXInfoImpl : IPayWXPayPoint {
    override fun startFetchWXInfo(context: Context?) {
        AppMethodBeat.i(173264)
        Bus.callData(context, "login/fetchWXInfo", WechatUserInfoCallBack { jsonObject ->
            AppMethodBeat.i(173270)
            // A null response still produces a call with an empty auth code, and optString also
            // returns an empty string when "authCode" is missing.
            var authCode = ""
            if (jsonObject != null) {
                authCode = jsonObject.optString("authCode")
            }
            // If no callback is registered under this key, the auth code is dropped.
            val payWXCallback = PayCQIManager.get("wechat_pay_points") as IPayWXPayPointCallback?
            payWXCallback?.onResult(authCode)
            AppMethodBeat.o(173270)
        }, true)
        AppMethodBeat.o(173264)
    }
}
