/*
 * Singleton that shows a floating debug button and passes activity lifecycle events on to
 * FloatViewManager. init registers lifecycleCallbacks with ActivityLifecycleDispatcher. From then
 * on, each foreground, background and activity callback except save-instance-state is forwarded,
 * and the last resumed activity is held weakly. setEnabled(true) adds one DebugFloatItem,
 * setEnabled(false) detaches the floating views, and destroy unregisters the listener, detaches
 * and clears currentActivity. Each method body is bracketed by an AppMethodBeat.i/o pair with the
 * same number, for tracing.
 */
package com.app.debug.floatmanager

import android.app.Activity
import android.os.Bundle
import app.lifecycle.ActivityLifecycleDispatcher
import app.lifecycle.ForegroundListener
import com.app.debug.dokit.core.FloatViewManager
import com.app.debug.floatmanager.item.DebugFloatItem
import com.tencent.matrix.trace.core.AppMethodBeat
import java.lang.ref.WeakReference

object DebugFloatManager : DebugFloatController {
    private var enabled: Boolean = false
    val isEnabled: Boolean
        get() = this.enabled

    /**
     * Created once as a val, so the same object is passed to addListener in init and to
     * removeListener in destroy.
     */
    @JvmStatic
    val lifecycleCallbacks: ForegroundListener = object : ForegroundListener {
        override fun onForeground() {
            AppMethodBeat.i(138496)
            FloatViewManager.onForeground()
            AppMethodBeat.o(138496)
        }

        override fun onBackground() {
            AppMethodBeat.i(138504)
            FloatViewManager.onBackground()
            AppMethodBeat.o(138504)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            AppMethodBeat.i(138509)
            FloatViewManager.onActivityCreated(activity)
            AppMethodBeat.o(138509)
        }

        override fun onActivityStarted(activity: Activity) {
            AppMethodBeat.i(138516)
            FloatViewManager.onActivityStarted(activity)
            AppMethodBeat.o(138516)
        }

        override fun onActivityResumed(activity: Activity) {
            AppMethodBeat.i(138526)
            // Only resume updates currentActivity. The weak reference does not keep the activity
            // from being collected once it is gone.
            currentActivity = WeakReference(activity)
            FloatViewManager.onActivityResumed(activity)
            AppMethodBeat.o(138526)
        }

        override fun onActivityPaused(activity: Activity) {
            AppMethodBeat.i(138534)
            FloatViewManager.onActivityPaused(activity)
            AppMethodBeat.o(138534)
        }

        override fun onActivityStopped(activity: Activity) {
            AppMethodBeat.i(138547)
            FloatViewManager.onActivityStopped(activity)
            AppMethodBeat.o(138547)
        }

        // Nothing is forwarded here; only the trace markers run.
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            AppMethodBeat.i(138563)
            AppMethodBeat.o(138563)
        }

        override fun onActivityDestroyed(activity: Activity) {
            AppMethodBeat.i(138575)
            FloatViewManager.onActivityDestroyed(activity)
            AppMethodBeat.o(138575)
        }
    }

    var currentActivity: WeakReference<Activity>? = null
    override fun setEnabled(enable: Boolean) {
        AppMethodBeat.i(137091)
        this.enabled = enable
        if (this.enabled) {
            val floatViewManager = FloatViewManager
            // This check stops repeated setEnabled(true) calls from adding a second
            // DebugFloatItem.
            if (!floatViewManager.hasFloatItem(DebugFloatItem::class.java)) {
                floatViewManager.addFloatItem(DebugFloatItem::class.java)
            }
        }else{
            // Disabling only detaches the views; the lifecycle listener stays registered until
            // destroy, so events still reach FloatViewManager.
            this.detach()
        }
        AppMethodBeat.o(137091)
    }

    override fun destroy() {
        AppMethodBeat.i(137083)
        ActivityLifecycleDispatcher.removeListener(lifecycleCallbacks)
        this.detach()
        this.currentActivity = null
        AppMethodBeat.o(137083)
    }

    override fun detach() {
        AppMethodBeat.i(137081)
        FloatViewManager.detach()
        AppMethodBeat.o(137081)
    }

    /**
     * Locks on the singleton, so concurrent init calls do not run at the same time.
     */
    @Synchronized
    override fun init() {
        AppMethodBeat.i(137074)
        ActivityLifecycleDispatcher.addListener(lifecycleCallbacks)
        AppMethodBeat.o(137074)
    }
}
