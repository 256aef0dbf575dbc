/*
 * Sends a 3DS payload string to the server by Base64-encoding its UTF-8 bytes, wrapping the result
 * as the "payload" field of a JSON object and posting it under the given action. PayloadCallback
 * relays the network result to the optional caller callback and traces errors and failures to
 * analytics, using the action as the event suffix.
 */
package trip.pay.sdk.threeds

import android.util.Pair

import java.nio.charset.Charset

import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

import trip.pay.sdk.base.RequestCallback
import trip.pay.sdk.base.TripPayNetworkBaseModel
import trip.pay.sdk.network.JsonCallback
import trip.pay.sdk.network.TripPayOkHttpHelper
import trip.pay.sdk.support.Analytics
import trip.pay.sdk.support.Base64Codec

object ThreeDSPayloadSender {

    // base64-encodes the data and returns it as a UTF-8 string
    private fun encodePayload(data: ByteArray): String {
        return  Base64Codec.encode(data).toByteArray().toString(Charset.forName("UTF-8"))
    }

    fun sendPayload(action: String?, params: String, callback: RequestCallback<TripPayNetworkBaseModel?>?) {
        val senderInfo = JSONObject()
        // Kotlin's toByteArray() defaults to UTF-8, so the body is {"payload":
        // base64(utf8(params))}.
        senderInfo.put("payload",encodePayload(params.toByteArray() as ByteArray))
        TripPayOkHttpHelper.post(action,senderInfo.toString(),PayloadCallback(callback,action))
    }

    /**
     * Each relay to the caller is null-checked, so a null callback leaves only the analytics
     * traces. requestTag is the action, so action "pay" traces o_trippay_error_pay, and a null
     * action traces o_trippay_error_null.
     */
    class PayloadCallback(private val callback: RequestCallback<TripPayNetworkBaseModel?>?, private val requestTag: String?)
        :JsonCallback<TripPayNetworkBaseModel>(){

        override fun onError(response: Response, errorCode: Int, e: Exception?) {
            super.onError(response, errorCode, e)
            Analytics.traceData("o_trippay_error_${requestTag}",Pair("errorcode",errorCode.toString()))
            // The HTTP error code reaches the caller through onProgress, not onFailure.
            callback?.onProgress(errorCode)
        }

        override fun onFailure(request: Request, e: Exception?) {
            super.onFailure(request, e)
            // A null or blank message is traced as an empty string, but the caller still receives
            // the exception itself, which may be null.
            val message = if(e?.message != null) e.message else ""
            Analytics.traceData("o_trippay_failed_${requestTag}",Pair("exception",
                    if(message.isNullOrBlank()) "" else message))
            callback?.onFailure(e)
        }

        override fun onFinish() {
            super.onFinish()
            // onFinish is relayed to the caller as onStart.
            callback?.onStart()
        }

        override fun onSuccess(response: Response, result: TripPayNetworkBaseModel?) {
            super.onSuccess(response, result)
            callback?.onSuccess(result)
        }

    }
}
