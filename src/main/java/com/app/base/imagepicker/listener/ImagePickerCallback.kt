/*
 * Receives what ImagePicker.openImagePicker picked: a list of image paths, or a cancel.
 */
package com.app.base.imagepicker.listener

import com.app.base.imagepicker.ImagePicker

interface ImagePickerCallback {
    fun onPickSuccess(picInfoList: ArrayList<ImagePicker.ImageInfo>?)

    fun onPickCancel()
}
