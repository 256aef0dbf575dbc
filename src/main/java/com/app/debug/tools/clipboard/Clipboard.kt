package com.app.debug.tools.clipboard

/**
 * Copies text to the clipboard and says so.
 */
fun copyToClipboard(text: String?) {
    com.app.debug.logging.clipboard.copyToClipboard(text)
}
