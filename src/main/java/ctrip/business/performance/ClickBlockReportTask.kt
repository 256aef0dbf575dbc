/*
 * Sends one touch-block metric for a slow click from a background thread, tagged with the click's
 * xPath, transaction id, page id and the activity's page-flow info.
 */
package ctrip.business.performance

import android.app.Activity
import ctrip.business.performance.data.BlockEvent
import ctrip.foundation.pageflow.CTUserPageFlow
import ctrip.foundation.util.UBTLogPrivateUtil
import ctrip.foundation.util.UBTLogUtil

internal class ClickBlockReportTask(private val clickTime: Long, private val blockEvent: BlockEvent, private val activity: Activity): Runnable {
    override fun run() {
        val map = HashMap<String, Any?>()
        // clickTime holds the delay that ClickBlockTask measured, not a timestamp, so 800 ms is
        // sent here as "800" and as 0.8 seconds in the metric below.
        map["blockTime"] = clickTime.toString()
        map["from"] = "onClickEvent"
        map["xPath"] = blockEvent.xPath
        map["thransactionID"] = blockEvent.transactionId
        map["pageId"] = UBTLogPrivateUtil.getRelativePageIdByTime(blockEvent.startTime)
        map["pageInfo"] = CTUserPageFlow.INSTANCE().getPageFlowInfo(activity)
        UBTLogUtil.logMetric("o_touch_block_report", (clickTime / 1000f), map)
    }
}
