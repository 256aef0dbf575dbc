/*
 * Callbacks for the preview's close, feedback and share buttons, each given the popup that was
 * clicked.
 */
package com.app.common.support.capture.preview

import android.widget.PopupWindow

interface PreviewListener {
    fun onClose(popupWindow: PopupWindow)
    fun onFeedback(popupWindow: PopupWindow, imagePath: String? = null)
    fun onShare(popupWindow: PopupWindow)
}
