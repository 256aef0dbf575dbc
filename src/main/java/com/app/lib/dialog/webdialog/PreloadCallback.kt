/*
 * Reports whether a web view preload succeeded, along with the view if there is one.
 */
package com.app.lib.dialog.webdialog

import ctrip.android.view.h5v2.view.H5WebView

interface PreloadCallback {
    fun onPreloaded(isPreloaded: Boolean, webView: H5WebView?)
}
