/*
 * Lifecycle callbacks plus app-wide foreground and background events.
 */
package app.lifecycle

import android.app.Application

interface ForegroundListener : Application.ActivityLifecycleCallbacks {
    fun onForeground()

    fun onBackground()
}
