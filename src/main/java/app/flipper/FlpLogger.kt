/*
 * Writes non-null info messages in pieces of at most maxChunkLength characters, behind a mutable
 * enabled flag that is checked on every call; the level passed to the chunking loop decides which
 * branch handles each piece.
 */
package app.flipper

import android.util.Log

import kotlin.jvm.JvmStatic

object FlpLogger {
    const val TAG = "FlpLog"
    const val maxChunkLength = 3072

    private const val levelVerbose = 1
    private const val levelDebug = 2
    private const val levelInfo = 3
    private const val levelWarn = 4
    private const val levelError = 5

    /**
     * Read at each call to info, so changing it takes effect from the next message onward.
     */
    var enabled: Boolean = true

    @JvmStatic
    fun info(message: String?) {
        if (!enabled) return
        message?.let { logChunked(levelInfo, it) }
    }

    // Splits the message into pieces of at most maxChunkLength; only the error level is written to logcat.
    private fun logChunked(level: Int, message: String) {
        var index = 0
        while (index < message.length) {
            // A 7000-character message gives pieces ending at 3072, 6144 and 7000, so the last
            // piece is shorter.
            val end = if (message.length <= index + maxChunkLength) message.length else index + maxChunkLength
            val chunk = message.substring(index, end)
            when (level) {
                levelVerbose -> {
                }
                levelDebug -> {
                }
                levelInfo -> {
                }
                levelWarn -> {
                }
                levelError -> Log.e(TAG, chunk)
            }
            index = end
        }
    }
}
