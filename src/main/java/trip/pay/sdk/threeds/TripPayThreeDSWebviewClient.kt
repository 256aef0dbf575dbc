/*
 * Extends the SDK web view client for the 3DS page with a one-shot timeout and analytics tracing
 * of load errors. With a positive timeout, a Timer reports a null result to the inherited listener
 * once the delay passes. shouldOverrideUrlLoading cancels the timer first if the parent client
 * handles a URL. URLs are logged, and HTTP, SSL and other load errors are traced with the current
 * page URL.
 */
package trip.pay.sdk.threeds

import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import java.util.Timer
import java.util.TimerTask

import trip.pay.sdk.api.UrlConfig
import trip.pay.sdk.support.Analytics
import trip.pay.sdk.support.LogHelper
import trip.pay.sdk.view.TripPayWebViewClient

/**
 * timeOut is in milliseconds, as Timer.schedule expects; zero or less creates no timer.
 */
class TripPayThreeDSWebviewClient(timeOut:Long,vararg intercepts: String): TripPayWebViewClient(*intercepts) {
    val logTag = ""
    var timeoutTimer: Timer? = null

    init {
        //start the timeout timer
        if(timeOut > 0) {
            timeoutTimer = Timer()
            // The period is 1 ms, but the task cancels the timer on its first run, so
            // onResult(null) fires at most once; 30000 gives one call after 30 s, on the Timer's
            // background thread.
            timeoutTimer?.schedule(object :TimerTask(){
                override fun run() {
                    timeoutTimer?.cancel()
                    timeoutTimer?.purge()
                    listener?.onResult(null)
                }
            }, timeOut, 1)
        }
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        LogHelper.log(logTag, url)
        super.onLoadResource(view, url)
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        Analytics.traceText("o_trippay_webview_receive_error","url = ${view?.url} " +
                "\n error = errorCode \n description = ${description}")
        super.onReceivedError(view, errorCode, description, failingUrl)
    }
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // getErrorCode exists only from API 23; below that, or with no error, the code is traced
        // as null.
        var errorCode = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && error != null) {
            error.errorCode
        } else { null }
        Analytics.traceText("o_trippay_webview_receive_error_new","url = ${view?.url} \n error = ${errorCode}")
        super.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        Analytics.traceText("o_trippay_webview_http_error","url = ${view?.url} \n error = ${errorResponse?.statusCode}")
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        Analytics.traceText("o_trippay_webview_ssl_error","url = ${view?.url} \n error = ${error?.toString()}")
        if (UrlConfig.environment == 0) {
            super.onReceivedSslError(view, handler, error)
        } else {
            // outside environment 0, loading stops on certificate errors
            LogHelper.log(logTag, "===ssl error ${error?.url}====")
            handler?.cancel()
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        LogHelper.log(logTag, url)
        //once the url is handled, stop the timeout timer
        val result = super.shouldOverrideUrlLoading(view, url)
        // A true result ends the timeout, while false leaves the timer running.
        if(result){
            timeoutTimer?.cancel()
            timeoutTimer?.purge()
        }
        return result
    }
}
