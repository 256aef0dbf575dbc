package com.app.base.h5

import android.webkit.WebView
import com.app.base.debug.util.ZTDebugUtils

/**
 * Sets up the hybrid (H5) web containers at start: in a debug build their pages can be inspected from a
 * desktop browser.
 */
object HybridInit {

    @JvmStatic
    fun initHybrid() {
        WebView.setWebContentsDebuggingEnabled(ZTDebugUtils.isDebugMode())
    }
}
