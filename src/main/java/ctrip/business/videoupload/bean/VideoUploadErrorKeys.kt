/*
 * Holds four constant string keys for the success, fail, network error and cancel outcomes of
 * video uploads.
 */
package ctrip.business.videoupload.bean

object VideoUploadErrorKeys {
    const val success = "key.platform.VideoUpload.ErrorMessage.success"
    const val fail = "key.platform.VideoUpload.ErrorMessage.fail"
    const val networkError = "key.platform.VideoUpload.ErrorMessage.networkError"
    const val cancel = "key.platform.VideoUpload.ErrorMessage.cancel"
}
