/*
 * Exposes begin and end state codes; state always returns STATE_END, so isValidState, which
 * accepts either code ignoring case, is always true.
 */
package ctrip.business.videoupload.manager

import kotlin.jvm.JvmStatic

object UploadStatus {
    const val STATE_BEGIN = "B"
    const val STATE_END = "E"

    @JvmStatic
    val isValidState: Boolean
        get() {
            val state = state
            return STATE_BEGIN.equals(
                state,
                ignoreCase = true
            ) || STATE_END.equals(state, ignoreCase = true)
        }

    @JvmStatic
    val state: String?
        get() {
            return STATE_END
        }
}
