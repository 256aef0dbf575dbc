/*
 * The two outcomes of cancelling the video editor, each with its text.
 */
package ctrip.business.videoupload.bean

enum class VideoEditorCancelResult(@JvmField val message: String) {
    VIDEO_EDITOR_CANCEL_RESULT_SUCCESS("success"),
    VIDEO_EDITOR_CANCEL_RESULT_FAILED("failed")
}
