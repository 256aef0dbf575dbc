/*
 * Gives the caller a Bitmap from whatever source it holds. A Bitmap or null comes straight back on
 * the caller's thread. Anything else is read as text and decoded on a new thread, and the result
 * is posted to the main thread; it is null on any failure.
 */
package com.app.base.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.Base64
import java.net.URL

/** Turns a bitmap source (a Bitmap, an http(s) url, base64 text or a file path) into a Bitmap off the main thread. */
object BitmapConvertUtil {

    @JvmStatic
    fun convertObj2Bitmap(source: Any?, callback: (Bitmap?) -> Unit) {
        if (source is Bitmap || source == null) {
            callback(source as Bitmap?)
            return
        }
        val text = source.toString()
        Thread {
            val bitmap = try {
                decode(text)
            } catch (e: Exception) {
                null
            }
            Handler(Looper.getMainLooper()).post { callback(bitmap) }
        }.start()
    }

    private fun decode(text: String): Bitmap? {
        // Checked in order: an http(s) url, then a path to an existing file, and only then base64,
        // with any text up to "base64," dropped first.
        if (text.startsWith("http://") || text.startsWith("https://")) {
            return URL(text).openStream().use { BitmapFactory.decodeStream(it) }
        }
        val file = java.io.File(text)
        if (file.isFile) {
            return BitmapFactory.decodeFile(file.absolutePath)
        }
        val bytes = Base64.decode(text.substringAfter("base64,"), Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
