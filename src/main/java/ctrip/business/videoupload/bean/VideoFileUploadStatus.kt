package ctrip.business.videoupload.bean

/**
 * The state of the upload of a whole video file. The message is the text sent to callers.
 */
enum class VideoFileUploadStatus(@JvmField val message: String) {
    VIDEO_FILE_UPLOAD_STATUS_COMPRESSING("compressing"),
    VIDEO_FILE_UPLOAD_STATUS_UPLOADING("uploading"),
    VIDEO_FILE_UPLOAD_STATUS_SUCCESS("success"),
    VIDEO_FILE_UPLOAD_STATUS_FAILED("failed"),
    VIDEO_FILE_UPLOAD_STATUS_CANCEL("cancel")
}
