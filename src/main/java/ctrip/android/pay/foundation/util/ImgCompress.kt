/*
 * getInstance hands out one lazily made instance. compress decodes the Base64 text to a bitmap,
 * shrinks it by a single factor so the aspect ratio holds, and re-encodes it as JPEG at quality 90
 * in Base64 without line breaks.
 */
package ctrip.android.pay.foundation.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream

/**
 * Shrinks a Base64 image to fit within a width and height, returned as Base64 JPEG; the input when it cannot be read.
 */
class ImgCompress private constructor() {

    companion object {
        private val INSTANCE by lazy { ImgCompress() }

        @JvmStatic
        fun getInstance(): ImgCompress = INSTANCE
    }

    fun compress(image: String, maxWidth: Int, maxHeight: Int): String {
        val bytes = try {
            Base64.decode(image, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            return image
        }
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return image
        // The factor is never above 1, so small images are not enlarged; a 2000x1000 image with an
        // 800x800 bound gives 0.4 and becomes 800x400.
        val scale = minOf(1f, maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        val scaled = if (scale < 1f) {
            // Keeps each side at least 1 pixel, because a bound of 0 would otherwise give a side
            // of 0.
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true)
        } else bitmap
        val out = ByteArrayOutputStream()
        scaled.compress(Bitmap.CompressFormat.JPEG, 90, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}
