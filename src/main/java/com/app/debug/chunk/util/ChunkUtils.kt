package com.app.debug.chunk.util

import android.widget.Toast
import ctrip.foundation.FoundationContextHolder

/**
 * Helpers shared by the debug chunks.
 */
object ChunkUtils {
    @JvmStatic
    fun showToast(text: String?) {
        Toast.makeText(FoundationContextHolder.getContext(), text, Toast.LENGTH_SHORT).show()
    }
}
