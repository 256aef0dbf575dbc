package com.app.debug.logging.clipboard

import com.app.debug.pretty.utils.Utils

/**
 * Copies text to the clipboard and says so.
 */
fun copyToClipboard(text: String?) {
    Utils.copy("label", text)
}
