/*
 * Supplies a FingerOpenDelegate with everything it needs to turn on fingerprint payment, taken
 * from constructor values. Text getters use the given strings and fall back to string resources
 * when a value is blank. getLogTraceModel adds this request's identifiers to the order's trace
 * map. sendOpenRequest passes the tokens and signing values to PayVerifyHttp.operateFingerPrint,
 * with device info and a result callback supplied by the caller. orderInfo, ext and logType appear
 * only in the log map and are never sent.
 */
package ctrip.android.pay.verifycomponent.verify

import android.content.Context

import ctrip.android.pay.business.common.model.CtripPaymentDeviceInfosModel
import ctrip.android.pay.foundation.provider.PayHttpAdapterCallback
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.foundation.util.PayResourcesUtil
import ctrip.android.pay.foundation.util.ViewUtil
import ctrip.android.pay.foundation.viewmodel.PayOrderCommModel
import ctrip.android.pay.verifycomponent.R
import ctrip.android.pay.verifycomponent.guide.FingerOpenDelegate
import ctrip.android.pay.verifycomponent.http.PayVerifyHttp
import ctrip.android.pay.verifycomponent.http.model.FingerPrintOperationResponseType

class VerifyFingerOpenDelegate
(val mContext: Context?,
 val token: String,
 val sourceToken: String,
 val requestID: String,
 val ext: String? = null,
 val source: String?,
 val logType: String,
 val proTitle: String?,
 val proUrl: String?,
 val isFullScreen: Boolean = false,
 val fingerPrintType: Int = 0,
 val sdata: String? = "",
 val nonce: String? = "",
 val pwdVerifyToken: String? = "",
 val orderInfo: PayOrderCommModel?,
 private val title: String? = "",
 private val message: String? = "",
 private val lifeText: String? = "",
 private val rightText: String? = ""
) : FingerOpenDelegate {

    override fun getContext(): Context? = mContext

    // A null or blank lifeText falls back to the resource text. The same rule applies to rightText
    // below.
    override fun getLeftButtonText(): String =
            if (lifeText.isNullOrBlank()) PayResourcesUtil.getString(R.string.key_verifycomponent_finger_left_button_text)
            else lifeText

    override fun getLogTraceModel(): HashMap<String, Any?>? {
        // If getTraceExt does not return a HashMap, the cast gives null, no keys are added, and
        // null is returned.
        val logMap = PayLogUtil.getTraceExt(orderInfo) as? HashMap<String, Any?>
        logMap?.apply {
            put("token", token)
            put("sourceToken", sourceToken)
            put("openRequestID", requestID)
            // A null ext or source is logged as an empty string, so both keys are always present
            // when the map exists.
            put("ext", ext ?: "")
            put("logType", logType)
            put("source", source ?: "")
            // Records the display mode as "full" or "half", based on isFullScreen.
            put("type", if (isFullScreen) "full" else "half")
        }
        return logMap
    }

    override fun getMessage(): String = ViewUtil.checkString(message)


    override fun getProtocalTitle(): String? = proTitle

    override fun getProtocalUrl(): String? = proUrl

    override fun getRightButtonText(): String =
            if (rightText.isNullOrBlank()) PayResourcesUtil.getString(R.string.key_verifycomponent_finger_right_button_text)
            else rightText

    override fun getTitle(): String = ViewUtil.checkString(title, PayResourcesUtil.getString(R.string.key_verifycomponent_finger_title))

    override fun sendOpenRequest(deviceInfo: CtripPaymentDeviceInfosModel?, block: PayHttpAdapterCallback<FingerPrintOperationResponseType>?) {
        // sdata, nonce and pwdVerifyToken default to empty strings, not null, when the constructor
        // leaves them out.
        PayVerifyHttp.operateFingerPrint(
                token,
                sourceToken,
                source,
                fingerPrintType,
                sdata,
                nonce,
                pwdVerifyToken,
                deviceInfo,
                block
        )
    }
}
