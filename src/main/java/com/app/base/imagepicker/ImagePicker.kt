/*
 * Opens the system content picker for images and turns the returned uris into file paths. Multiple
 * selection is offered only when maxCount is above one. The result arrives through
 * ActivityResultManager, and the callback hears either a cancel or a non-empty list.
 */
package com.app.base.imagepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.app.base.imagepicker.listener.ImagePickerCallback
import com.app.base.imagepicker.util.ImageFileUtil
import com.app.lib.foundation.activityresult.ActivityResultManager

/** Picks up to maxCount pictures with the system picker and hands back their file paths. */
class ImagePicker(private val activity: Activity) {

    class ImageInfo(var originImagePath: String?)

    fun openImagePicker(maxCount: Int, callback: ImagePickerCallback?) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1)
        ActivityResultManager.startActivityForResult(activity, intent) { resultCode, data ->
            val uris = ArrayList<Uri>()
            // A result that is not OK, or has no data, leaves the list empty and is reported as a
            // cancel.
            if (resultCode == Activity.RESULT_OK && data != null) {
                val clip = data.clipData
                // A multi-select result arrives in clipData, and a single pick in data.
                if (clip != null) {
                    for (i in 0 until clip.itemCount) {
                        uris.add(clip.getItemAt(i).uri)
                    }
                } else {
                    data.data?.let { uris.add(it) }
                }
            }
            if (uris.isEmpty()) {
                callback?.onPickCancel()
            } else {
                val infos = ArrayList<ImageInfo>()
                // This caps the list at maxCount, with at least one kept: with maxCount 3 and five
                // picked, only the first three stay, and maxCount 0 still keeps one.
                uris.take(maxCount.coerceAtLeast(1)).forEach {
                    // The path is null when ImageFileUtil can neither find nor copy the file.
                    infos.add(ImageInfo(ImageFileUtil.getPathFromUri(activity, it)))
                }
                callback?.onPickSuccess(infos)
            }
        }
    }
}
