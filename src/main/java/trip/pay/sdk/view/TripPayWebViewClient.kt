package trip.pay.sdk.view

import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebView client of the pay SDK's pages: an address containing one of the intercepts is the page
 * handing its result back to the app; it is not loaded, and its "token" parameter (or, without it,
 * its whole query) goes to the listener.
 */
open class TripPayWebViewClient(vararg intercepts: String) : WebViewClient() {
    private val intercepts: Array<out String> = intercepts
    protected var listener: TimeoutListener? = null

    fun setTimeoutListener(listener: TimeoutListener?) {
        this.listener = listener
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url.isNullOrEmpty() || intercepts.none { url.contains(it) }) {
            return false
        }
        val uri = Uri.parse(url)
        val result = uri.getQueryParameter("token") ?: uri.encodedQuery
        listener?.onResult(result)
        return true
    }

    /** Hears the page's result, or null when the page took too long. */
    interface TimeoutListener {
        fun onResult(result: String?)
    }
}
