/*
 * Sets up a WebView for embedded pages: JavaScript and DOM storage on, pinch zoom, single-column
 * layout with overview mode, no scroll bars. On Lollipop and above it blocks mixed content. A null
 * view is skipped.
 */
package trip.pay.sdk.support

import android.os.Build
import android.webkit.WebSettings
import android.webkit.WebView
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 初始化内嵌的WebView
 *
 */
object WebViewHelper {

    @JvmStatic
    fun setup(web: WebView?) {
        AppMethodBeat.i(148157)
        if (web != null) {
            val settings = web.settings
            settings.javaScriptEnabled = true
            settings.setSupportZoom(true)
            settings.builtInZoomControls = true
            // Built-in zoom stays on for pinch gestures, while the on-screen zoom buttons are
            // hidden.
            settings.displayZoomControls = false
            settings.domStorageEnabled = true
            settings.setAppCacheMaxSize(10506250L)
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            settings.loadWithOverviewMode = true
            settings.loadsImagesAutomatically = true
            web.isHorizontalScrollBarEnabled = false//用于设置水平滚动条是否显示
            web.isVerticalScrollBarEnabled = false //垂直滚动条是否显示

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // A secure page is not allowed to load insecure resources.
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
        }
        AppMethodBeat.o(148157)
    }
}
