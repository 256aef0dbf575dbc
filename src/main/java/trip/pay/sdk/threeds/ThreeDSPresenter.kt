/*
 * Drives the device-data and redirect web steps of a payment inside a view that supplies the root
 * layout, a loading indicator and the result sink. loadMethod records the current step, sizes the
 * web view for it and loads that step's page. When the page's web client reports back through
 * webViewCallback, the presenter builds a JSON body and sends it as submitDeviceInfo or
 * paymentRedirectExecution. Both response handlers copy references into the shared threeDSModel
 * and pass the decoded payload to dispatchResult. dispatchResult either ends the flow with a
 * result or, for RedirectThreeDs, decodes the next page from the returned token and calls
 * loadMethod again for the redirect step.
 */
package trip.pay.sdk.threeds

import android.util.Base64
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.app.main.R
import com.google.gson.Gson
import org.json.JSONObject
import trip.pay.sdk.base.ContextHolder
import trip.pay.sdk.base.RequestCallback
import trip.pay.sdk.base.TripPayNetworkBaseModel
import trip.pay.sdk.model.TripExtInfoModel
import trip.pay.sdk.model.TripPayLogModel
import trip.pay.sdk.model.TripPayResult
import trip.pay.sdk.model.TripPayThreeDSMethod
import trip.pay.sdk.network.decodePayload
import trip.pay.sdk.network.parseNetworkModel
import trip.pay.sdk.support.Analytics
import trip.pay.sdk.support.Base64Codec
import trip.pay.sdk.support.WebViewHelper
import trip.pay.sdk.threeds.model.TripPayThreeDSModel
import trip.pay.sdk.threeds.model.TripPayThreeDSSubmitResponse
import trip.pay.sdk.view.TripPayWebViewClient
import java.nio.charset.Charset

/**
 * threeDSModel is mutated during the flow: both response handlers overwrite its references and
 * dispatchResult stores the redirect token in jws. Later request bodies therefore carry values
 * taken from earlier responses.
 */
internal class ThreeDSPresenter(
    var threeDSModel: TripPayThreeDSModel?,
    var extInfoModel: TripExtInfoModel?,
    var logModel: TripPayLogModel?,
    view: ThreeDSView
) : ContextHolder<ThreeDSView>(view) {

    /**
     * This is the step most recently passed to loadMethod. webViewCallback compares its methodName
     * to pick which request to send, so it must be set before the page loads.
     */
    private var method: TripPayThreeDSMethod? = null

    /**
     * Handles the submitDeviceInfo response with the same steps as RedirectCallback. onStart shows
     * nothing; the loading view that loadMethod showed for the device step stays up until one of
     * the other handlers hides it.
     */
    private val submitCallback = object : RequestCallback<TripPayNetworkBaseModel?> {

        override fun onStart() {
        }

        override fun onProgress(errorCode: Int?) {
            Analytics.logEvent(
                "o_trippay_submitDeviceInfo_error",
                logModel,
                Pair("errorcode", errorCode?.toString() ?: "-1")
            )
            view.dissmissLoading()
            view.resultThreeDS(null)
        }

        override fun onSuccess(result: TripPayNetworkBaseModel?) {
            Analytics.logEvent("o_trippay_submitDeviceInfo_success", logModel)
            view.dissmissLoading()

            var payloadModel: TripPayThreeDSSubmitResponse? = null
            result?.payload?.let { payload ->
                payloadModel =
                    decodePayload(
                        payload,
                        TripPayThreeDSSubmitResponse::class.java
                    )
                // Written before createResult so the result carries this response's references. A
                // null payloadModel clears both fields.
                threeDSModel?.pspReference = payloadModel?.pspReference
                threeDSModel?.merchantReference = payloadModel?.merchantReference

                // Left empty when there is no showDialog or Gson fails to serialize it.
                var showDialog = ""
                try {
                    payloadModel?.showDialog?.let {
                        showDialog = Gson().toJson(it)
                    }
                } catch (e: Exception) {
                }
                val tripPayResult = createResult(
                    payloadModel?.resultCode,
                    payloadModel?.message,
                    threeDSModel,
                    showDialog
                )
                dispatchResult(tripPayResult, payloadModel)
                return
            }

            // Reached when the result or its payload is null.
            view.resultThreeDS(null)
        }

        override fun onFailure(e: Exception?) {
            // A null or blank exception message is logged as an empty string.
            val message = e?.message
            Analytics.logEvent(
                "o_trippay_submitDeviceInfo_failed",
                logModel,
                Pair("exception", if (message.isNullOrBlank()) "" else message)
            )
            view.dissmissLoading()
            view.resultThreeDS(null)
        }
    }

    /**
     * Built during construction with this presenter, so the redirect handler writes into the same
     * threeDSModel and calls back into createResult and dispatchResult.
     */
    private val redirectCallback = RedirectCallback(view, this)

    /**
     * Receives what the web client reports for the current page, and that value becomes the token
     * in the request body. A blank result is logged as a timeout, but the request is still sent
     * with it.
     */
    private val webViewCallback = object : TripPayWebViewClient.TimeoutListener {
        override fun onResult(result: String?) {
            if (result.isNullOrBlank()) {
                Analytics.logEvent("o_trippay_loaddcinfo_timeout", logModel)
            }
            // Steps are matched by methodName rather than by identity. If method is neither step,
            // nothing is sent.
            val request =
                method?.methodName == TripPayThreeDSMethod.SubmitDevice.methodName

            if (request) {
                Analytics.logEvent("o_trippay_loaddcinfo_returnurl", logModel)
                Analytics.logEvent("o_trippay_submitDeviceInfo_begin", logModel)
                // Android's JSONObject.put removes the key when the value is null. Any missing
                // threeDSModel field, or a null result, is therefore absent from the body rather
                // than sent as null.
                val payload = JSONObject()
                payload.put("locale", threeDSModel?.locale)
                payload.put("platform", "android")
                payload.put("version", "2.0")
                payload.put("merchantId", threeDSModel?.merchantId)
                payload.put("merchantReference", threeDSModel?.merchantReference)

                // This produces deviceCollection as
                // {"data":{"jws":…,"token":…},"dfReferenceId":…}, with dfReferenceId beside data.
                val token = JSONObject()
                val data = JSONObject()
                data.put("jws", threeDSModel?.jws)
                data.put("token", result)
                token.put("data", data)
                token.put("dfReferenceId", threeDSModel?.dfReferenceId)
                payload.put("deviceCollection", token)
                payload.put("pspReference", threeDSModel?.pspReference)
                val body = payload.toString()
                ThreeDSPayloadSender.sendPayload(
                    "submitDeviceInfo",
                    body,
                    submitCallback
                )
            } else if (method?.methodName == TripPayThreeDSMethod.RedirectExecution.methodName) {
                Analytics.logEvent("o_trippay_redirectinfo_returnurl", logModel)
                Analytics.logEvent("o_trippay_paymentRedirectExecution_begin", logModel)
                // Unlike the device body, this one adds merchantOrderId and nests the token under
                // threeDsRes with no dfReferenceId. Here jws holds the redirect token that
                // dispatchResult stored.
                val payload = JSONObject()
                payload.put("locale", threeDSModel?.locale)
                payload.put("platform", "android")
                payload.put("version", "2.0")
                payload.put("merchantId", threeDSModel?.merchantId)
                payload.put("merchantOrderId", threeDSModel?.merchantOrderId)
                payload.put("merchantReference", threeDSModel?.merchantReference)
                payload.put("pspReference", threeDSModel?.pspReference)

                val threeDsRes = JSONObject()
                val resData = JSONObject()
                resData.put("jws", threeDSModel?.jws)
                resData.put("token", result)
                threeDsRes.put("data", resData)

                payload.put("threeDsRes", threeDsRes)

                val body = payload.toString()
                ThreeDSPayloadSender.sendPayload(
                    "paymentRedirectExecution",
                    body,
                    redirectCallback
                )
            }
        }
    }

    /**
     * This is the entry point for each step, and dispatchResult calls it again for the redirect
     * step. Only SubmitDevice and RedirectExecution get a TripPayThreeDSWebviewClient wired to
     * webViewCallback.
     */
    fun loadMethod(method: TripPayThreeDSMethod?, view: View?) {
        this.method = method

        configureViews(method, view)

        val web = view?.findViewById<WebView>(R.id.trip_pay_web)
        WebViewHelper.setup(web)

        var client: TripPayThreeDSWebviewClient? = null
        if (method?.methodName == TripPayThreeDSMethod.SubmitDevice.methodName) {
            // A missing deviceTimeOut becomes 0L; the redirect step passes 0 as its timeout.
            val timeout = threeDSModel?.deviceTimeOut ?: 0L
            val urlBlacklist = arrayOf("/webapp/paymentsdk/h5/getRequestForNative")
            client = TripPayThreeDSWebviewClient(timeout, *urlBlacklist)
            // Only the device step shows loading here, using the tip text from extInfoModel. The
            // redirect step's loading appears when RedirectCallback.onStart runs.
            context?.showLoading(extInfoModel?.tipText)
        } else if (method?.methodName == TripPayThreeDSMethod.RedirectExecution.methodName) {
            val urlBlacklist = arrayOf("/webapp/paymentsdk/h5/getRequestForNative")
            client = TripPayThreeDSWebviewClient(0, *urlBlacklist)
        }
        if (client != null) {
            client.setTimeoutListener(webViewCallback)
            web?.webViewClient = client
        }
        web?.webChromeClient = WebChromeClient()
        // loadData treats methodUrl as the HTML content itself, not as a location to navigate to.
        web?.loadData(method?.methodUrl, "text/html", "UTF-8")
    }

    /**
     * The device step runs in a 1×1 web view with the title hidden and a close button that does
     * nothing. The redirect step fills the parent, shows the title, and lets close end the flow as
     * UserCancelled. Each call replaces the close listener.
     */
    private fun configureViews(method: TripPayThreeDSMethod?, view: View?) {

        val titleTv = view?.findViewById<View>(R.id.trip_pay_title)
        val webView = view?.findViewById<View>(R.id.trip_pay_web)
        val closeTv = view?.findViewById<View>(R.id.trip_pay_close)
        if (method?.methodName == TripPayThreeDSMethod.SubmitDevice.methodName) {
            titleTv?.visibility = View.GONE
            webView?.layoutParams?.width = 1
            webView?.layoutParams?.height = 1
            closeTv?.setOnClickListener { onCloseClicked(it) }
        } else if (method?.methodName == TripPayThreeDSMethod.RedirectExecution.methodName) {
            titleTv?.visibility = View.VISIBLE
            webView?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            webView?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            closeTv?.setOnClickListener { onCancelClicked(this, it) }
        }
    }

    /**
     * A null or blank code becomes NetworkError. For example, resultCode " " yields
     * TripPayResult("NetworkError", errMsg, …). Any other code passes through unchanged, and the
     * references come from the model passed in.
     */
    internal fun createResult(
        resultCode: String?,
        errMsg: String?,
        threeDSModel: TripPayThreeDSModel?,
        showDialog: String?
    ): TripPayResult {

        val codeStr = if (resultCode.isNullOrBlank()) "NetworkError" else resultCode
        return TripPayResult(
            codeStr,
            errMsg,
            threeDSModel?.pspReference,
            threeDSModel?.merchantReference,
            showDialog
        )
    }

    /**
     * Generic over the payload so both handlers can pass their decoded response. Only a
     * TripPayThreeDSSubmitResponse can continue to the redirect step, and a null result ends the
     * flow with null.
     */
    internal fun <T> dispatchResult(tripPayResult: TripPayResult?, payload: T?) {
        if (tripPayResult == null) {
            context?.resultThreeDS(null)
            return
        }

        // Codes are matched exactly. For example, "Refused" logs
        // o_trippay_submitDeviceInfo_Refused and delivers the result, while "refused" or any
        // unlisted code delivers null. These event names use submitDeviceInfo even when the
        // response came from paymentRedirectExecution.
        when (tripPayResult.resultCode) {
            "RedirectThreeDs" -> {
                if (payload !is TripPayThreeDSSubmitResponse) {
                    // This early return ends without calling resultThreeDS, so the view gets no
                    // result on this path.
                    return
                }
                Analytics.logEvent("o_trippay_submitDeviceInfo_redirectThreeDs", logModel)
                val redirect = payload.redirect
                val token = redirect?.data?.get("token")
                // A missing redirect, data map or token ends the flow with null.
                if (token.isNullOrBlank()) {
                    context?.resultThreeDS(null)
                    return
                }
                // Stored before the reload so that the paymentRedirectExecution body sends this
                // token as jws.
                threeDSModel?.jws = token
                // decode the redirect URL carried in the token
                val data = parseNetworkModel(token)
                // The token's payload is Base64-decoded into UTF-8 JSON whose data field is itself
                // a JSON string. That inner object's token field is Base64 again and decodes to
                // the content loaded for the redirect step.
                val base64Data = Base64Codec.decode(data.payload)
                val dataStr = String(base64Data, Charset.forName("UTF-8"))
                val dataObj = JSONObject(dataStr)
                val dataJA = dataObj.optString("data")
                val dataJAObj = JSONObject(dataJA)
                val threedsUrl = dataJAObj.optString("token")
                val fieldsUrl = String(Base64.decode(threedsUrl, Base64.NO_WRAP), Charsets.UTF_8)

                // The content is assigned on TripPayThreeDSMethod.RedirectExecution itself, which
                // loadMethod then reads; a later redirect overwrites it.
                TripPayThreeDSMethod.RedirectExecution.methodUrl = fieldsUrl
                // method switches to RedirectExecution, so the web client's next report is sent as
                // paymentRedirectExecution.
                loadMethod(TripPayThreeDSMethod.RedirectExecution, context?.getRootView())
            }
            "Authorised", "Captured", "AuthenticationSuccess", "Refused", "AuthenticationFailed",
            "Processing" -> {
                Analytics.logEvent(
                    "o_trippay_submitDeviceInfo_${tripPayResult.resultCode}",
                    logModel
                )
                context?.resultThreeDS(tripPayResult)
            }
            else -> {
                context?.resultThreeDS(null)
            }
        }
    }

    companion object {

        // closing is ignored while device data is being collected
        private fun onCloseClicked(view: View?) {
        }

        /**
         * Builds the result directly with an empty message and the current references. It bypasses
         * createResult and dispatchResult, so no analytics event is logged.
         */
        private fun onCancelClicked(presenter: ThreeDSPresenter, view: View?) {
            val result = TripPayResult(
                "UserCancelled",
                "",
                presenter.threeDSModel?.pspReference,
                presenter.threeDSModel?.merchantReference
            )
            presenter.context?.resultThreeDS(result)
        }
    }
}
