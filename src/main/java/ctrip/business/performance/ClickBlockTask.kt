/*
 * Measures how long the main thread took to reach a click after its touch-up. Past the configured
 * maximum, it fills the BlockEvent with the clicked view's xPath and bounds, passes it to the
 * hitch view model and queues ClickBlockReportTask on a background thread.
 */
package ctrip.business.performance

import android.app.Activity
import android.graphics.Rect
import ctrip.business.performance.data.BlockEvent
import ctrip.business.performance.hitch.CTMonitorHitchViewModel
import ctrip.foundation.util.threadUtils.ThreadUtils
import org.json.JSONObject

internal class ClickBlockTask(val event: BlockEvent, val monitor: HitchMonitor, val xPath: String?, val rect: Rect?, val viewModel: CTMonitorHitchViewModel, val activity: Activity): Runnable {
    override fun run() {
        val current = System.currentTimeMillis()
        // Example: a touch-up at 10,000 ms and this run at 10,800 give 800, which is reported if
        // maxDurationMs is 500.
        val duration = current - event.startTime
        event.duration = duration
        if (duration >= monitor.config.maxDurationMs) {
            if (xPath != null) {
                event.xPath = xPath
            }
            if (rect != null) {
                val json = JSONObject()
                json.put("left", rect.left)
                json.put("top", rect.top)
                json.put("right", rect.right)
                json.put("bottom", rect.bottom)
                event.rectJson = json.toString()
            }
            viewModel.onClickBlock(event)

            ThreadUtils.runOnBackgroundThread(ClickBlockReportTask(duration, event, activity))
        }
    }

}
