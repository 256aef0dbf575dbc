/*
 * Turns the caller's pay token and optional extra-info JSON into models, then opens the 3DS
 * payment screen. handleParams must run first: it decodes the token into threeDSModel, fills
 * logModel, checks the required fields and parses the extra info. It reports any failure once, as
 * JSON, through both the callback and an analytics trace. launch then registers the callback under
 * a fixed key and starts TripPayActivity with both models in a Bundle.
 */
package trip.pay.sdk.handler

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.util.Pair
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.net.URLDecoder
import java.nio.charset.Charset
import java.util.HashMap
import org.json.JSONObject
import trip.pay.sdk.TripPayActivity
import trip.pay.sdk.api.ResultCallback2
import trip.pay.sdk.base.PayHandler
import trip.pay.sdk.constants.Constants2
import trip.pay.sdk.constants.Constants2.ExtraKeys
import trip.pay.sdk.constants.Constants2.ViewKeys
import trip.pay.sdk.model.TripExtInfoModel
import trip.pay.sdk.model.TripPayLogModel
import trip.pay.sdk.model.TripPayResult
import trip.pay.sdk.model.TripPayThreeDSMethod
import trip.pay.sdk.support.Analytics
import trip.pay.sdk.support.Base64Codec
import trip.pay.sdk.threeds.TripPayThreeDSFragment
import trip.pay.sdk.threeds.model.TripPayThreeDSModel

class ThreeDSHandler(
    private val activity: Activity,
    private val callback: ResultCallback2?,
) : PayHandler {
    /**
     * Both models stay null until handleParams sets them, and launch sends whatever they hold at
     * that moment.
     */
    private var threeDSModel: TripPayThreeDSModel? = null
    private var extInfoModel: TripExtInfoModel? = null

    /**
     * 日志模型
     */
    private val logModel = TripPayLogModel()

    /**
     * Returns true only when the token decodes and passes validate. Any exception from URL, Base64
     * or JSON decoding becomes the generic ParamsError "parse params error".
     */
    override fun handleParams(payTokenString: String?, extInfoString: String?): Boolean {
        var error: TripPayResult? = null

        try {
            // 解析支付token
            threeDSModel = parseThreeDSModel(payTokenString)
            // These log fields are set before validation, so a failure trace still carries the
            // merchant ids. If parseThreeDSModel throws, they stay unset.
            logModel.packageName = activity.applicationInfo?.packageName
            logModel.merchantId = threeDSModel?.merchantId
            logModel.merchantOrderId = threeDSModel?.merchantOrderId
            // 校验数据
            error = validate(threeDSModel)
            // 解析扩展信息
            extInfoModel = parseExtInfo(extInfoString)
        } catch (e: Exception) {
            error = TripPayResult("ParamsError", "parse params error")
        }

        // Only one error is ever reported, because validate stops at its first failing check. The
        // same JSON goes to the trace and to the callback.
        if (error != null) {
            val gson = Gson()
            val desc = gson.toJson(error)
            Analytics.logTraceWithModel("o_trippay_entry_param_illegal", logModel, Pair.create("desc", desc))
            callback?.onResult(gson.toJson(error))
        }

        return error == null
    }


    /**
     * Registering replaces any callback left under the same key by an earlier launch.
     */
    override fun launch(activity: Activity) {
        CallbackRegistry.register(Constants2.CallbackKeys.TREEDS_CALLBACK, callback)
        // 启动支付页面
        val intent = Intent(activity, TripPayActivity::class.java)
        intent.putExtra(ExtraKeys.FRAGMENT_CLASS_NAME, TripPayThreeDSFragment::class.java.name)
        intent.putExtra(ExtraKeys.WITHOUT_ANIMATION, true)

        val bundle = Bundle()
        // Both models travel in a nested Bundle under VIEW_DATA. extra_model is null when the
        // extra info was missing or unparsable.
        bundle.putSerializable("threeds_model", threeDSModel)
        bundle.putSerializable("extra_model", extInfoModel)
        intent.putExtra(ViewKeys.VIEW_DATA, bundle)
        activity.startActivity(intent)
    }

    /**
     * Checks run in a fixed order and the first miss wins. For example, a model with both
     * merchantId and orderId blank reports only "merchantId is null".
     */
    private fun validate(model: TripPayThreeDSModel?): TripPayResult? {
        if (model == null) {
            return TripPayResult("ParamsError", "payToken is null")
        } else if (model.pspReference.isNullOrBlank()) {
            return TripPayResult("ParamsError", "pspReference is null")
        } else if (model.merchantId.isNullOrBlank()) {
            return TripPayResult("ParamsError", "merchantId is null")
        } else if (model.merchantOrderId.isNullOrBlank()) {
            return TripPayResult("ParamsError", "orderId is null")
        } else if (model.nextStep?.methodName.isNullOrBlank()) {
            return TripPayResult("ParamsError", "nextStep is null")
        } else if (model.method.isNullOrBlank()) {
            return TripPayResult("ParamsError", "method is null")
        } else if (model.data?.get("token").isNullOrBlank()) {
            return TripPayResult("ParamsError", "token is null")
        }
        return null
    }

    /**
     * Returns null only for a null token; malformed input throws instead, and handleParams catches
     * it.
     */
    private fun parseThreeDSModel(payTokenString: String?): TripPayThreeDSModel? {
        if (payTokenString != null) {
            // The token is URL-decoded and parsed as JSON. Its "payload" string is then
            // Base64-decoded into a second JSON object that carries all the fields below.
            val decodeToken = URLDecoder.decode(payTokenString, "UTF-8")
            val tokenObj = JSONObject(decodeToken)
            val payloadStr = tokenObj.optString("payload")
            val payload = Base64Codec.decode(payloadStr)
            val payloadString = String(payload, Charset.forName("UTF-8"))
            val payloadObj = JSONObject(payloadString)
            val locale = payloadObj.optString("locale")
            val billNo = payloadObj.optString("billNo")
            val dFReferenceId = payloadObj.optString("dFReferenceId")
            val merchantId = payloadObj.optString("merchantId")
            val merchantReference = payloadObj.optString("merchantReference")
            val orderId = payloadObj.optString("orderId")
            val uId = payloadObj.optString("uId")
            val nextStepName = payloadObj.optString("nextStep")
            // Resolves the step name: SubmitDevice if it matches, otherwise RedirectExecution if
            // that matches, otherwise null.
            var nextStep: TripPayThreeDSMethod? = TripPayThreeDSMethod.SubmitDevice
            if (nextStepName != nextStep?.methodName) {
                nextStep = TripPayThreeDSMethod.RedirectExecution
                if (nextStepName != nextStep.methodName) {
                    nextStep = null
                }
            }
            val method = payloadObj.optString("method")
            val redirectUrl = payloadObj.optString("redirectUrl")
            val data = payloadObj.optString("data")
            // Decode data field
            val dataString = data.toString()
            val turnsType = object : TypeToken<HashMap<String, String>>() {}.type
            val dataMap = Gson().fromJson(dataString, turnsType) as? HashMap<String, String>
            // Set methodUrl if data contains token
            if (dataMap != null && dataMap["token"] != null) {
                val tokenString = dataMap["token"]
                if (tokenString != null && nextStep != null) {
                    // The token is Base64 text, decoded as UTF-8 into the resolved step's
                    // methodUrl. With no resolved step, no methodUrl is set.
                    val decodedBytes = Base64.decode(tokenString, Base64.NO_WRAP)
                    nextStep.methodUrl = String(decodedBytes, Charsets.UTF_8)
                }
            }
            // Falls back to 4000 when the key is absent or not a number.
            val deviceTimeOut = payloadObj.optLong("deviceTimeOut", 4000L)
            // The arguments are positional, so their order must match TripPayThreeDSModel's
            // constructor.
            return TripPayThreeDSModel(
                payTokenString,
                locale,
                billNo,
                merchantId,
                orderId,
                nextStep,
                method,
                redirectUrl,
                dataMap,
                dFReferenceId,
                merchantReference,
                uId,
                deviceTimeOut,
            )
        }
        return null
    }

    /**
     * A null input or any parse error yields null, and the error is swallowed. A missing tipText
     * becomes an empty string.
     */
    private fun parseExtInfo(extInfoParam: String?): TripExtInfoModel? {
        try {
            if (extInfoParam != null) {
                val json = JSONObject(extInfoParam)
                val tipText = json.optString("tipText")
                return TripExtInfoModel(tipText)
            }
        } catch (_: Exception) {
        }
        return null
    }
}
