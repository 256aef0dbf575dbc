package com.app.debug.pretty.utils

import android.graphics.Bitmap

/**
 * A bitmap as one grey (luminance) byte per pixel, row by row: the form ZbarManager.decode reads.
 */
object BitmapBytes {

    fun toByteArray(bitmap: Bitmap): ByteArray {
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val luma = ByteArray(pixels.size)
        for (i in pixels.indices) {
            val p = pixels[i]
            luma[i] = ((((p shr 16) and 0xff) * 299 + ((p shr 8) and 0xff) * 587 + (p and 0xff) * 114) / 1000).toByte()
        }
        return luma
    }
}
