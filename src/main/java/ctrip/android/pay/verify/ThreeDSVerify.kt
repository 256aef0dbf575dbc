/*
 * Starts a 3DS verification through PayEntry, using the jws and ext fields parsed from a JSON
 * string. The result JSON goes raw to the caller's ThreeDSCallback, or through handleResult, which
 * maps resultCode to success, failure, a toast or nothing. Exceptions at each step are caught and
 * logged, not thrown.
 */
package ctrip.android.pay.verify

import android.app.Activity

import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.basebusiness.utils.CommonUtil
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.foundation.util.PayResourcesUtil

import org.json.JSONObject

import trip.pay.sdk.api.PayEntry
import trip.pay.sdk.api.ResultCallback2

class ThreeDSVerify(
    val activity: Activity?,
    val data: String?,
    val needDefaultHandle: Boolean = false,
    val verifyCallback: ThreeDSCallback? = null
) : IPayVerify {

    override fun verify(callback: () -> Unit) {
        try {
            PayLogUtil.payLogDevTrace("o_pay_3ds_verify", data)
            // Null data ends the flow after an error trace, with no PayEntry call and no callback.
            if (data == null) {
                PayLogUtil.payLogDevTrace("o_pay_3ds_verify_error", "params is null")
                return
            }
            // Malformed JSON throws here and is caught below. Missing keys become empty strings,
            // which are still passed to PayEntry.
            val params = JSONObject(data)
            val jws = params.optString("jws", "")
            val ext = params.optString("ext", "")

            PayEntry.start(activity, jws, ext, object : ResultCallback2 {
                override fun onResult(result: String) {
                    try {
                        PayLogUtil.payLogDevTrace("o_pay_3ds_verify_result", result)
                        // With needDefaultHandle, the result goes through the resultCode mapping.
                        // Otherwise the caller gets the raw string via onResult.
                        if (needDefaultHandle) {
                            handleResult(result)
                        } else {
                            verifyCallback?.onResult(result)
                        }
                    } catch (e: Exception) {
                        PayLogUtil.payLogDevTrace("o_pay_3ds_verify_result_error", e.toString())
                        // After an exception on either path, onResult is called with an empty
                        // string.
                        verifyCallback?.onResult("")
                    }

                }
            })

        } catch (e: Exception) {
            PayLogUtil.payLogDevTrace("o_pay_3ds_verify_error", e.toString())
        }
    }

    /**
     * An unparsable result is only logged, so no callback or toast happens.
     */
    private fun handleResult(result: String) {
        try {
            val params = JSONObject(result)
            val resultCode = params.optString("resultCode")
            val resultMessage = params.optString("resultMessage")
            // 需要根据不同结果，调不同的回调，弹不同的toast
            var hasToast = false
            // 处理情况
            // 1.当resultCode=Authorised或者Captured ，代表支付成功，调支付成功
            // 2.当resultCode=Processing，调onSuccess(false)
            // 3.当resultCode=Refused，代表支付失败，调用支付失败
            // 4.UserCancelled不处理，其他类型都是toast
            when (resultCode) {
                "Authorised", "Captured" -> {
                    verifyCallback?.onSuccess(true)
                }

                "Processing" -> {
                    verifyCallback?.onSuccess(false)
                }

                "Refused" -> {
                    // Refused carries extra fields. When they are absent, rc, rcErrorType and
                    // notifyOptType default to 0 and backToWallet to true.
                    val ext = params.optString("ext", "")
                    val rc = params.optInt("rc", 0)
                    val rcErrorType = params.optInt("rcErrorType", 0)
                    val notifyOptType = params.optInt("notifyOptType", 0)
                    val jsonExtend = params.optString("jsonExtend", "")
                    val backToWallet = params.optBoolean("backToWallet", true)
                    var content: String? = null
                    var extend: String? = null
                    // ext is a JSON string nested in the result. Its content takes priority as the
                    // failure reason.
                    if (!ext.isNullOrEmpty()) {
                        val extJson = JSONObject(ext)
                        content = extJson.optString("content", "")
                        extend = extJson.optString("extend", "")
                    }
                    // For example, a blank content with resultMessage "Card declined" gives "Card
                    // declined". If both are blank, the server-busy string is used.
                    val reason = when {
                        !content.isNullOrBlank() -> content
                        !resultMessage.isNullOrBlank() -> resultMessage
                        else -> PayResourcesUtil.getString(R.string.key_pay_toast_info_server_busy)
                    }
                    // Before the failure callback, backToWallet=false broadcasts
                    // closedWalletBindCard.
                    if (!backToWallet) {
                        CtripEventCenter.getInstance().sendMessage("closedWalletBindCard", null)
                    }
                    verifyCallback?.onFailed(rc, reason, rcErrorType, notifyOptType, extend, jsonExtend)
                }

                "UserCancelled" -> {
                }

                "ParamsError", "NetworkError" -> {
                    hasToast = true
                }

                else -> {
                    hasToast = true
                }
            }
            if (hasToast) {
                // ParamsError, NetworkError and unknown codes show resultMessage, or the
                // server-busy string if it is empty.
                val toastMsg = if (!resultMessage.isNullOrEmpty()) resultMessage else PayResourcesUtil.getString(R.string.key_pay_toast_info_server_busy)
                CommonUtil.showToast(toastMsg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            PayLogUtil.payLogDevTrace("o_pay_3ds_verify_result_handle_error", e.toString())
        }
    }

    /**
     * Every method has an empty default body, so implementers override only what they need.
     * onResult serves the raw path, and onSuccess and onFailed serve handleResult.
     */
    interface ThreeDSCallback {

        fun onResult(result: String?) {}

        /**
         * isRealPay is true for Authorised or Captured and false for Processing.
         */
        fun onSuccess(isRealPay: Boolean) {}

        fun onFailed(rc: Int, errorMessage: String?, rcErrorType: Int?, notifyOptType: Int?, extend: String?, jsonExtend: String?) {}
    }
}
