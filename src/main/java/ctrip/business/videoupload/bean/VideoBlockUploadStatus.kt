package ctrip.business.videoupload.bean

/**
 * How the upload of one block of a video ended.
 */
enum class VideoBlockUploadStatus(@JvmField val message: String) {
    VIDEO_BLOCK_UPLOAD_STATUS_SUCCESS("success"),
    VIDEO_BLOCK_UPLOAD_STATUS_FAILED("failed"),
    VIDEO_BLOCK_UPLOAD_STATUS_NETWORK_ERROR("networkError")
}
