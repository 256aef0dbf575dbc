package ctrip.business.videoupload.bean

/**
 * How the upload of one block of a video ended.
 */
enum class VideoBlockUploadStatus {
    VIDEO_BLOCK_UPLOAD_STATUS_SUCCESS,
    VIDEO_BLOCK_UPLOAD_STATUS_FAILED,
    VIDEO_BLOCK_UPLOAD_STATUS_NETWORK_ERROR
}
