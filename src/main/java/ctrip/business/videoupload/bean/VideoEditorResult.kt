/*
 * How a video editor run ended; message holds each outcome's text, such as "jumpOver".
 */
package ctrip.business.videoupload.bean

enum class VideoEditorResult(@JvmField val message: String) {
    VIDEO_EDITOR_RESULT_SUCCESS("success"),
    VIDEO_EDITOR_RESULT_FAILED("failed"),
    VIDEO_EDITOR_RESULT_JUMP_OVER("jumpOver"),
    VIDEO_EDITOR_RESULT_LICENCE_VERIFICATION_FAILED("licenceVerificationFailed")
}
