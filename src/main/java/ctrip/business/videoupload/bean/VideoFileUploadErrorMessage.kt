/*
 * Pairs each way an upload can end with an English detail and a toast text. Success, cancel and
 * network error carry fixed texts. Every other value carries "%s" followed by its own code in
 * parentheses, running from 1001 to 1013.
 */
package ctrip.business.videoupload.bean

/**
 * Why an upload ended: errorDetail for the caller and traces, toastMessage to show (a "%s" in it
 * takes the localized word for "upload failed").
 */
enum class VideoFileUploadErrorMessage(@JvmField val errorDetail: String, @JvmField val toastMessage: String) {
    /**
     * The only value that reports success rather than a cause of failure.
     */
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_SUCCESS("Success", "上传成功"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_USER_CANCEL("User Cancel", "已取消上传"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_NETWORK_ERROR("Network Error", "网络不给力，请稍后重试"),
    /**
     * Formatting this toast with a word w gives "w(1001)", so the number alone tells this failure
     * apart from the ones below.
     */
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR("Param Error", "%s(1001)"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_UPLOADING_EXIST("Uploading Task Exist", "%s(1002)"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CREATE_UPLOADID_FAIL("Create UploadId Failed", "%s(1003)"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_EXCEEDS_FAIL_LIMIT_COUNT("Exceeds Fail Limit Count", "%s(1004)"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CALCULATE_BLOCK_COUNT_FAIL("Calculate Block Count Failed", "%s(1005)"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_GET_BLOCK_UPLOAD_STATUS_FAILED("Get Block Upload Status Failed", "%s(1006)"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_EXCEEDS_SIZE_LIMIT("Exceeds Size Limit", "%s(1007)"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_COMPRESS_VIDEO_FAILED("Compress Video Failed", "%s(1008)"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PERMISSION_CHECK_FAIL("Permission Check Failed", "%s(1009)"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_GET_AUTH_FAIL("Get Auth Failed", "%s(1010)"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_AUTH_CHECK_FAIL("Auth Check Failed", "%s(1011)"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_COMPLETE_UPLOAD_FAILED("Complete Upload Failed", "%s(1012)"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_TASK_NOT_FOUND("Task Not Found", "%s(1013)")
}
