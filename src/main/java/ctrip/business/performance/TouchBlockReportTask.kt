/*
 * Reports a touch whose dispatch lagged, from a background thread. It logs a metric with the touch
 * position, activity class, transaction id, page id and page-flow info, writes the same map to the
 * debug log, then has HitchMonitor record a touch block status event.
 */
package ctrip.business.performance

import android.app.Activity
import ctrip.business.performance.data.BlockEvent
import ctrip.foundation.pageflow.CTUserPageFlow
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.UBTLogPrivateUtil
import ctrip.foundation.util.UBTLogUtil

internal class TouchBlockReportTask(val blockTime: Long, val className: String, val x: Int, val y: Int, val event: BlockEvent, val startTime: Long, val activity: Activity, val monitor: HitchMonitor): Runnable {
    override fun run() {
        val map = HashMap<String, Any?>()
        map["blockTime"] = blockTime.toString()
        map["className"] = className
        map["from"] = "dispatchTouchEvent"
        map["x"] = x.toString()
        map["y"] = y.toString()
        map["thransactionID"] = event.transactionId
        map["pageId"] = UBTLogPrivateUtil.getRelativePageIdByTime(startTime)
        map["pageInfo"] = CTUserPageFlow.INSTANCE().getPageFlowInfo(activity)
        // blockTime is in milliseconds and the metric value in seconds, so 350 becomes 0.35.
        UBTLogUtil.logMetric("o_touch_block_report", (blockTime / 1000f), map)
        LogUtil.obj("o_touch_block_info", "blockTime-dispatchTouchEvent-performance", map)
        HitchMonitor.triggerBlockEvent(monitor)
    }
}
