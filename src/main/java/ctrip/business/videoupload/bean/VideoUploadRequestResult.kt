package ctrip.business.videoupload.bean

/**
 * How one request to the video upload service ended.
 */
enum class VideoUploadRequestResult(@JvmField val resultValue: String) {
    DATA_REQUEST_RESULT_SUCCESS("success"),
    DATA_REQUEST_RESULT_FAILED("failed"),
    DATA_REQUEST_RESULT_NETWORK_ERROR("networkError"),
    DATA_REQUEST_RESULT_AUTH_CHECK_FAIL("authCheckFail")
}
