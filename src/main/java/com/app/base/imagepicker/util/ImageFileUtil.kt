package com.app.base.imagepicker.util

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.app.base.utils.BitmapConvertUtil
import java.io.File

/** Picture files: saving a picture into the gallery and mapping between gallery entries and file paths. */
object ImageFileUtil {

    interface SaveImageCallback {
        fun onResult(result: Boolean)
    }

    /** Fetches the picture at url (or path/base64 text) and adds it to the gallery; the callback tells whether it was saved. */
    @JvmStatic
    fun saveImageToDisk(context: Context, url: String?, callback: SaveImageCallback?) {
        BitmapConvertUtil.convertObj2Bitmap(url) { bitmap ->
            val saved = bitmap != null && try {
                MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "image_${System.currentTimeMillis()}", null) != null
            } catch (e: Exception) {
                false
            }
            callback?.onResult(saved)
        }
    }

    /** The gallery uri of the picture file at path, or null when the gallery does not hold it. */
    @JvmStatic
    fun getMediaUriFromPath(context: Context, path: String?): Uri? {
        if (path.isNullOrEmpty()) {
            return null
        }
        val base = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        context.contentResolver.query(base, arrayOf(MediaStore.Images.Media._ID), MediaStore.Images.Media.DATA + "=?", arrayOf(path), null)?.use {
            if (it.moveToFirst()) {
                return ContentUris.withAppendedId(base, it.getLong(0))
            }
        }
        return null
    }

    /** The file path behind a picked uri; content the gallery gives no path for is copied into the cache. */
    @JvmStatic
    fun getPathFromUri(context: Context, uri: Uri): String? {
        if ("file" == uri.scheme) {
            return uri.path
        }
        try {
            context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
                if (it.moveToFirst() && !it.isNull(0)) {
                    return it.getString(0)
                }
            }
        } catch (ignored: Exception) {
        }
        return try {
            val file = File(context.cacheDir, "pick_${System.nanoTime()}.jpg")
            context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return null
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }
}
