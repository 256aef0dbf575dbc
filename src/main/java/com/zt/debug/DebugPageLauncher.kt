/*
 * Starts the given activity class from any context; a null context does nothing.
 */
package com.zt.debug

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Opens a debug page by its activity class.
 */
object DebugPageLauncher {

    @JvmStatic
    fun start(context: Context?, page: Class<*>) {
        val con = context ?: return
        val intent = Intent(con, page)
        if (con !is Activity) {
            // A context that is not an activity has no task to join, so the new-task flag is
            // needed to start an activity from it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        con.startActivity(intent)
    }
}
