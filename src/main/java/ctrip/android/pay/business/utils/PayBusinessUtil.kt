package ctrip.android.pay.business.utils

import android.app.Activity
import android.content.Context
import com.alibaba.fastjson.JSON
import ctrip.android.bus.Bus
import ctrip.android.pay.business.verify.ICtripPayVerifyResultCallback
import ctrip.android.pay.foundation.init.CtripPayInit
import ctrip.android.pay.foundation.viewmodel.PayOrderCommModel
import ctrip.android.pay.paybase.utils.password.IPayPasswordCallback
import org.json.JSONObject

/**
 * Entry points of the pay business flows other parts start.
 */
object PayBusinessUtil {

    /**
     * Starts the set-password flow (bus "paymentVerify/setPasswordInfo") and hands its result
     * JSON (resultCode, passwordToken) to callback; an unreadable result comes as an empty JSON.
     */
    @JvmStatic
    @JvmOverloads
    fun setPassword(context: Context?, source: String?, passwordToken: String?, ext: String?,
                    callback: ICtripPayVerifyResultCallback?, isFullScreen: Boolean = false,
                    orderInfo: PayOrderCommModel? = null, loadingStyle: Int = 1, loadingText: String? = null,
                    pageTraceId: String? = null, paymentTraceId: String? = null) {
        val params = JSONObject()
        params.put("source", source ?: "")
        params.put("passwordToken", passwordToken ?: "")
        params.put("ext", ext ?: "")
        params.put("isFullScreen", isFullScreen)
        if (orderInfo != null) params.put("orderInfo", JSON.toJSONString(orderInfo))
        params.put("loadingStyle", loadingStyle)
        params.put("loadingText", loadingText ?: "")
        params.put("pageTraceId", pageTraceId ?: "")
        params.put("paymentTraceId", paymentTraceId ?: "")
        Bus.asyncCallData(context, "paymentVerify/setPasswordInfo", { _, results ->
            val result = try {
                JSONObject(results.firstOrNull() as? String ?: "")
            } catch (e: Exception) {
                JSONObject()
            }
            callback?.onVerifyResult(result)
        }, params.toString())
    }

    /** The Qunar app sets the password through its own password implementation. */
    @JvmStatic
    fun qrnPaySetPassword(context: Activity?, params: String?, callback: IPayPasswordCallback?) {
        CtripPayInit.getPasswordImpl()?.setPassword(context, params, callback)
    }
}
