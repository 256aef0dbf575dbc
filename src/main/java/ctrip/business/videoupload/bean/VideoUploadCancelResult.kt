/*
 * Whether cancelling a video upload worked, with each outcome's text.
 */
package ctrip.business.videoupload.bean

enum class VideoUploadCancelResult(@JvmField val message: String) {
    VIDEO_UPLOAD_CANCEL_RESULT_SUCCESS("success"),
    VIDEO_UPLOAD_CANCEL_RESULT_FAILED("failed")
}
