package com.app.base.feed

import android.app.Activity

/**
 * Writes the user's ticket-grab reminders to the phone's event feed (the system suggestion cards).
 */
object RobTicketEventWriter {

    /**
     * No system event feed is present in this build, so there is nothing to write to.
     */
    fun feedRobReminder(activity: Activity) {
    }
}
