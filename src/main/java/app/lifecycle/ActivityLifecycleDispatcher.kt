/*
 * Forwards each activity lifecycle event to every registered ForegroundListener and derives
 * app-level foreground and background events from a count of started activities. It receives
 * events only after being registered with the Application. The first start fires onForeground
 * before onActivityStarted, and the stop that brings the count to zero fires onBackground before
 * onActivityStopped. Each method is bracketed by AppMethodBeat.i and AppMethodBeat.o calls that
 * share one number.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.tencent.matrix.trace.core.AppMethodBeat
import java.util.ArrayList

/**
 *
 * 统一分发applcation生命周期各个事件
 *
 */
object ActivityLifecycleDispatcher : Application.ActivityLifecycleCallbacks {
    /**
     * Set by the start and stop transitions and also directly by setForeground, which leaves
     * activityCount alone, so the next zero crossing overwrites a value set by hand.
     */
    private var foreground = false
    // number of started activities; 0 means the app is in the background
    private var activityCount = 0
    private val listeners: MutableList<ForegroundListener> = ArrayList<ForegroundListener>()
    /**
     * Duplicates, judged by equals, are ignored, so a listener registered twice still gets each
     * event once.
     */
    fun addListener(callbacks: ForegroundListener) {
        AppMethodBeat.i(86169)
        synchronized(listeners) {
            val hasListeners = listeners.contains(callbacks)
            if (!hasListeners) {
                listeners.add(callbacks)
            }
        }
        AppMethodBeat.o(86169)
    }

    fun removeListener(callbacks: ForegroundListener) {
        AppMethodBeat.i(86192)
        synchronized(listeners) {
            if (!listeners.isEmpty()) {
                listeners.remove(callbacks)
            }
        }
        AppMethodBeat.o(86192)
    }

    val isForeground: Boolean
        get() = foreground

    fun setForeground(isForeground: Boolean) {
        foreground = isForeground
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        AppMethodBeat.i(86202)
        for (iteratorListener in listeners) {
            iteratorListener.onActivityCreated(activity, savedInstanceState)
        }
        AppMethodBeat.o(86202)
    }

    override fun onActivityStarted(activity: Activity) {
        AppMethodBeat.i(86216)
        // When switching activities, Android starts the new one before stopping the old one, so
        // the count goes 1, 2, 1 and no background event fires.
        if (activityCount == 0) {
            foreground = true
            for (iteratorListener in listeners) {
                iteratorListener.onForeground()
            }
        }
        activityCount += 1
        for (iteratorListener in listeners) {
            iteratorListener.onActivityStarted(activity)
        }
        AppMethodBeat.o(86216)
    }

    override fun onActivityResumed(activity: Activity) {
        AppMethodBeat.i(86228)
        for (iteratorListener in listeners) {
            iteratorListener.onActivityResumed(activity)
        }
        AppMethodBeat.o(86228)
    }

    override fun onActivityPaused(activity: Activity) {
        AppMethodBeat.i(86240)
        for (iteratorListener in listeners) {
            iteratorListener.onActivityPaused(activity)
        }
        AppMethodBeat.o(86240)
    }

    override fun onActivityStopped(activity: Activity) {
        AppMethodBeat.i(86260)
        // The decrement comes before the check, so stopping the last activity takes the count from
        // 1 to 0 and triggers onBackground.
        activityCount -= 1
        if (activityCount == 0) {
            foreground = false
            for (iteratorListener in listeners) {
                iteratorListener.onBackground()
            }
        }
        for (iteratorListener in listeners) {
            iteratorListener.onActivityStopped(activity)
        }
        AppMethodBeat.o(86260)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        AppMethodBeat.i(86270)
        for (iteratorListener in listeners) {
            iteratorListener.onActivitySaveInstanceState(activity, outState)
        }
        AppMethodBeat.o(86270)
    }

    override fun onActivityDestroyed(activity: Activity) {
        AppMethodBeat.i(86279)
        for (iteratorListener in listeners) {
            iteratorListener.onActivityDestroyed(activity)
        }
        AppMethodBeat.o(86279)
    }
}
