package ctrip.business.videoupload.bean

/**
 * How one request to the video upload service ended.
 */
enum class VideoUploadRequestResult {
    DATA_REQUEST_RESULT_SUCCESS,
    DATA_REQUEST_RESULT_FAILED,
    DATA_REQUEST_RESULT_NETWORK_ERROR,
    DATA_REQUEST_RESULT_AUTH_CHECK_FAIL
}
