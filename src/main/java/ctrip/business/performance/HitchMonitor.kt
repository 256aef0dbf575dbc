/*
 * Watches for slow input handling in activities. Lifecycle callbacks, registered by start, create,
 * initialise and toggle a CTMonitorHitchViewModel for each activity. dispatchTouchEvent, fed each
 * touch, flags events whose dispatch lagged past minDurationMs and reports them through
 * TouchBlockReportTask. It also records the touch-up time that reportClickEvent later turns into a
 * ClickBlockTask at the front of the main queue.
 */
package ctrip.business.performance

import android.app.Activity
import android.app.Application
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import ctrip.business.performance.config.SessionConfig
import ctrip.business.performance.data.BlockEvent
import ctrip.business.performance.hitch.CTMonitorHitchViewModel
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.AppStatusUtils
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.PerformanceUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

internal class HitchMonitor(val config: SessionConfig) : MonitorModule {

    /**
     * Wall-clock time of the last reported touch block; the initial -1 lets the first block pass
     * the 3-second limit.
     */
    private var lastBlockTime: Long = -1
    /**
     * Wall-clock time of the last ACTION_UP, or -1 while a press is in progress or before any
     * touch-up.
     */
    private var lastTouchTime: Long = -1
    private var hitchViewModel: CTMonitorHitchViewModel? = null

    /**
     * Returns null when the configured filter rejects the activity or it is not a
     * ComponentActivity; otherwise the activity-scoped provider returns one instance under the
     * "CTMonitorHitch" key, shared by the lifecycle callbacks and click reports.
     */
    fun getViewModel(activity: Activity): CTMonitorHitchViewModel? {
        val filter = config.activityFilter
        if (filter != null && !filter.accept(activity)) {
            return null
        }

        val activityRef = if (activity is ComponentActivity) {
            ViewModelProvider(activity).get("CTMonitorHitch", CTMonitorHitchViewModel::class.java)
        } else {
            null
        }

        return activityRef
    }

    fun reportClickEvent(xPath: String?, rect: Rect?){
        // With no touch-up since the last ACTION_DOWN there is no start time to measure a click
        // from, so nothing is reported.
        if (lastTouchTime == -1L) {
            LogUtil.d("CTMonitorHitch", "click event lastTouchTs: $lastTouchTime")
            return
        }
        val activity = FoundationContextHolder.getCurrentActivity() ?: return
        val viewModel = getViewModel(activity) ?: return
        val event = BlockEvent()
        event.startTime = lastTouchTime
        event.transactionId = PerformanceUtil.thransactionID
        // At the front of the main queue the task runs before messages already waiting, so its
        // duration spans touch-up until the main thread is free.
        ThreadUtils.getMainHandler().postAtFrontOfQueue(ClickBlockTask(event, this, xPath, rect, viewModel, activity))
    }

    fun dispatchTouchEvent(action: Int, event: MotionEvent, activity: Activity) {
        val nowMills = System.currentTimeMillis()
        val current = SystemClock.uptimeMillis()
        val eventTime = event.eventTime
        if (MotionEvent.ACTION_UP == action) {
            lastTouchTime = nowMills
        } else if (MotionEvent.ACTION_DOWN == action) {
            lastTouchTime = -1
        }
        // eventTime uses the uptime clock, so this is the lag between creating and dispatching the
        // event; eventTime 1,000 with uptime 1,350 gives 350, a block if minDurationMs is 300.
        val duration = current - eventTime
        if (duration > config.minDurationMs) {
            // report at most one touch block every 3 seconds
            if (nowMills - lastBlockTime > 3000) {
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()
                PerformanceUtil.hasTouchBlock = true
                lastBlockTime = nowMills
                val className = activity.javaClass.canonicalName ?: ""
                // Shifts the lag onto the wall clock: nowMills 5,000,000 minus 350 gives
                // 4,999,650, which the report uses to look up the page id.
                val startTime = nowMills - duration
                val blockEvent = BlockEvent().also {
                    it.transactionId = PerformanceUtil.thransactionID
                    it.startTime = startTime
                    it.duration = duration
                }
                ThreadUtils.runOnBackgroundThread(TouchBlockReportTask(duration, className, x, y, blockEvent, startTime, activity, this))
                ThreadUtils.runOnBackgroundThread(ResetTouchFlagTask, 1000)
            }
        }
    }

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            val viewModel = getViewModel(activity) ?: return
            viewModel.activityName = activity.javaClass.name
            viewModel.activityCreate()
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
            val viewModel = getViewModel(activity)
            if (viewModel != null) {
                // The isInit check makes init run once per view model; start stays true until
                // onActivityPaused clears it.
                if (!viewModel.isInit) {
                    viewModel.init(activity, config)
                }
                viewModel.start = true
            }

            // Below API 29 activityResume runs here; from 29 on it runs in onActivityPostResumed,
            // which exists only there, so it runs once per resume.
            if (Build.VERSION.SDK_INT < 29) {
                val viewModel = getViewModel(activity)
                if (viewModel != null) {
                    viewModel.activityResume()
                    hitchViewModel = viewModel
                }
            }
        }

        override fun onActivityPaused(activity: Activity) {
            val viewModel = getViewModel(activity)
            if (viewModel != null) {
                viewModel.start = false
            }
            hitchViewModel = null
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivityPostResumed(activity: Activity) {
            if (Build.VERSION.SDK_INT >= 29) {
                val viewModel = getViewModel(activity)
                if (viewModel != null) {
                    viewModel.activityResume()
                    hitchViewModel = viewModel
                }
            }
        }
    }

    override fun start() {
        MonitorUtils.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    override fun stop() {
        MonitorUtils.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    /**
     * Adds a status entry of type "block", subtype "touch"; TouchBlockReportTask reaches this
     * private method through triggerBlockEvent.
     */
    private fun sendBlockEvent() {
        val addMap = HashMap<String, String>()
        addMap["type"] = "block"
        addMap["subType"] = "touch"
        AppStatusUtils.addBlockEvent(addMap)
    }

    companion object {
        fun triggerBlockEvent(hitchMonitor: HitchMonitor) {
            hitchMonitor.sendBlockEvent()
        }
    }
}
