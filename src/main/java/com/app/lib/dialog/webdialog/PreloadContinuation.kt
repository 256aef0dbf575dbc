/*
 * Connects the callback to a coroutine by resuming the suspended caller with the preload flag. The
 * web view argument is not used.
 */
package com.app.lib.dialog.webdialog

import ctrip.android.view.h5v2.view.H5WebView
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PreloadContinuation(private val continuation: Continuation<Boolean>) : PreloadCallback {
    override fun onPreloaded(isPreloaded: Boolean, webView: H5WebView?) {
        try {
            continuation.resume(isPreloaded)
        } catch (exception: Exception) {
            //do nothing
        }
    }
}
