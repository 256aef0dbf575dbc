package ctrip.android.pay.foundation.init

import android.app.Activity
import android.app.Application
import android.os.Bundle

import ctrip.foundation.FoundationContextHolder

/**
 * Keeps the activities created while a pay session runs, newest last. The lifecycle callback is
 * registered on the application when the stack is first used and taken off when the pay session
 * ends.
 */
object PayActivityStack {
    private val activities: MutableList<Activity> = mutableListOf()
    private var registeredOn: Application? = null

    private val lifecycleCallback = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activities.remove(activity)
            activities.add(activity)
        }

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            activities.remove(activity)
        }
    }

    private fun ensureRegistered() {
        if (registeredOn == null) {
            val application = FoundationContextHolder.getApplication() ?: return
            application.registerActivityLifecycleCallbacks(lifecycleCallback)
            registeredOn = application
            // The activity that started the pay session was created before the callback existed.
            FoundationContextHolder.getCurrentActivity()?.let { activities.add(it) }
        }
    }

    /**
     * The newest live activity of the pay session, or null when there is none.
     */
    @JvmStatic
    fun getTopActivity(): Activity? {
        ensureRegistered()
        return activities.lastOrNull()
    }

    @JvmStatic
    fun removePayLifecycleCallback(application: Application?) {
        (application ?: registeredOn)?.unregisterActivityLifecycleCallbacks(lifecycleCallback)
        registeredOn = null
        activities.clear()
    }
}
