/*
 * Callbacks for the preview's three controls, each receiving the popup that was clicked.
 */
package com.app.flight.common.capture.preview

import android.widget.PopupWindow

interface CapturePreviewListener {
    fun onClose(popup: PopupWindow)
    fun onShare(popup: PopupWindow)
    fun onFeedback(popup: PopupWindow)
}
