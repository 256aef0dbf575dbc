/*
 * Resolves localized toast text for video upload results, falling back to the built-in text
 * carried by each VideoFileUploadErrorMessage constant. getStringOrDefault looks up a key through
 * Shark under a fixed app id. It treats a lookup that throws, is empty or is unresolved as missing
 * and returns the caller's default. getErrorToastMessage maps each result constant to a key. It
 * then either returns the localized string directly or formats it into the constant's own message.
 */
package ctrip.business.videoupload.util

import com.ctrip.ibu.localization.Shark
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.business.videoupload.bean.VideoFileUploadErrorMessage

object UploadErrorMessages {

    @JvmStatic
    fun getStringOrDefault(keyId: String, default: String): String {
        AppMethodBeat.i(19813)
        var value: String
        // If the lookup itself throws, the default is returned at once.
        try{
            value = Shark.getStringWithAppid("37998", keyId)
        }catch (e: Throwable) {
            e.printStackTrace()
            AppMethodBeat.o(19813)
            return default
        }
        try{

            // A value equal to its own key is taken as an unresolved lookup, as is an empty one;
            // both return the default.
            if (value.isEmpty() || keyId == value) {
                AppMethodBeat.o(19813)
                return default
            }
            AppMethodBeat.o(19813)
            return value
        }catch (e: Throwable) {
            // If the checks throw, the looked-up value is returned rather than the default.
            e.printStackTrace()
            AppMethodBeat.o(19813)
            return value
        }
    }

    /**
     * Success, cancel and network error each have their own key, with the constant's toastMessage
     * as fallback. The result stays null if the constant matches none of the listed branches.
     */
    @JvmStatic
    fun getErrorToastMessage(errorMessage : VideoFileUploadErrorMessage): String? {
        AppMethodBeat.i(19834)
        var result : String? = null;
        when(errorMessage){
            VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_SUCCESS -> {
                var defaultValue : String = VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_SUCCESS.toastMessage;
                result = getStringOrDefault("key.platform.VideoUpload.ErrorMessage.success", defaultValue);
            }
            VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_USER_CANCEL ->{
                var defaultValue : String = VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_USER_CANCEL.toastMessage;
                result = getStringOrDefault("key.platform.VideoUpload.ErrorMessage.cancel", defaultValue);
            }
            VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_NETWORK_ERROR ->{
                var defaultValue : String = VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_NETWORK_ERROR.toastMessage;
                result = getStringOrDefault("key.platform.VideoUpload.ErrorMessage.networkError", defaultValue);
            }
            VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR,
            VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_UPLOADING_EXIST,
            VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CREATE_UPLOADID_FAIL,
            VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_EXCEEDS_FAIL_LIMIT_COUNT,
            VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CALCULATE_BLOCK_COUNT_FAIL,
            VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_GET_BLOCK_UPLOAD_STATUS_FAILED,
            VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_EXCEEDS_SIZE_LIMIT,
            VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_COMPRESS_VIDEO_FAILED,
            VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PERMISSION_CHECK_FAIL,
            VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_GET_AUTH_FAIL,
            VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_AUTH_CHECK_FAIL, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_COMPLETE_UPLOAD_FAILED, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_TASK_NOT_FOUND->{
                // For failure constants, toastMessage is a format string and the localized generic
                // failure word is its argument. For example, a message "%s, retry" becomes
                // "<failure word>, retry".
                var defaultValue : String = errorMessage.toastMessage;
                // If toastMessage has no placeholder, String.format ignores the extra argument and
                // the message is returned unchanged. Formatting uses the default locale.
                result = String.format(defaultValue, getStringOrDefault("key.platform.VideoUpload.ErrorMessage.fail", "上传失败"));
            }
        }
        AppMethodBeat.o(19834)
        return result;
    }
}
