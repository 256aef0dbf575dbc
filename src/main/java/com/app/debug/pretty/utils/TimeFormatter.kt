package com.app.debug.pretty.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Times of the debug pages as "yyyy-MM-dd HH:mm:ss" in the device's zone.
 */
object TimeFormatter {

    /** "" for no time. */
    @JvmStatic
    fun formatTime(millis: Long?): String {
        millis ?: return ""
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(millis))
    }

    /** Same as formatTime. */
    @JvmStatic
    fun format(millis: Long?): String = formatTime(millis)
}
