/*
 * Wraps the UBTMobileAgent singleton for clicks, custom events, traces and page views. Every
 * method brackets its work with AppMethodBeat.i and AppMethodBeat.o on the same id, and early
 * returns call o first so each pair stays closed. A page view with a non-empty name first reports
 * the app's received and sent byte totals as two delta metrics, then starts the view. traceLog
 * builds one map from an optional TripPayLogModel and extra pairs, and the short helpers at the
 * end all reach UBTMobileAgent.trace through traceLog or trace.
 */
package trip.pay.sdk.support

import android.net.TrafficStats
import android.util.Pair
import com.ctrip.ubt.mobile.UBTMobileAgent
import com.tencent.matrix.trace.core.AppMethodBeat
import java.util.HashMap
import trip.pay.sdk.model.TripPayLogModel

object Analytics {
    /**
     * Reads the cumulative bytes received by this app's uid. TrafficStats.UNSUPPORTED becomes 0 so
     * that the metric is never sent negative.
     */
    private fun trafficRx(): Long {
        AppMethodBeat.i(148129)
        val uid = android.os.Process.myUid()
        val rx = if (TrafficStats.getUidRxBytes(uid) == TrafficStats.UNSUPPORTED.toLong()) 0L else TrafficStats.getUidRxBytes(uid)
        AppMethodBeat.o(148129)
        return rx
    }

    private fun trafficTx(): Long {
        AppMethodBeat.i(148137)
        val uid = android.os.Process.myUid()
        val tx = if (TrafficStats.getUidTxBytes(uid) == TrafficStats.UNSUPPORTED.toLong()) 0L else TrafficStats.getUidTxBytes(uid)
        AppMethodBeat.o(148137)
        return tx
    }

    /**
     * UBT统计 点击事件
     */
    @JvmStatic
    fun click(action: String) {
        AppMethodBeat.i(148080)
        sendEvent(action, null)
        AppMethodBeat.o(148080)
    }

    @JvmStatic
    fun sendEvent(action: String, map: Map<String, *>?) {
        AppMethodBeat.i(148085)
        // Category and type are fixed, so every event sent here is recorded as a click, including
        // one from sendEvent with a custom map.
        UBTMobileAgent.getInstance().sendEvent(action, "control", "click", map)
        AppMethodBeat.o(148085)
    }

    @JvmStatic
    fun reportTraffic() {
        AppMethodBeat.i(148121)
        val rx = trafficRx()
        val tx = trafficTx()
        // Sends the running totals read just above, not a difference that is computed here.
        UBTMobileAgent.getInstance().sendDeltaMetric("fx.ubt.mobile.pv.receivedBytes", rx, null)
        UBTMobileAgent.getInstance().sendDeltaMetric("fx.ubt.mobile.pv.sentBytes", tx, null)
        AppMethodBeat.o(148121)
    }

    /**
     * 页面开始
     * @param pagename
     */
    @JvmStatic
    fun trackPage(pagename: String) {
        AppMethodBeat.i(148094)
        trackPage(pagename, null)
        AppMethodBeat.o(148094)
    }

    @JvmStatic
    fun trackPage(pagename: String, map: Map<String, *>?) {
        AppMethodBeat.i(148104)
        startPageView(pagename, map, null)
        AppMethodBeat.o(148104)
    }

    @JvmStatic
    fun startPageView(pagename: String?, map: Map<String, *>?, map1: Map<String, String>?) {
        AppMethodBeat.i(148114)
        // A null or empty name returns before anything is sent, so no traffic metric or page view
        // is reported for it.
        if (pagename.isNullOrEmpty()) {
            AppMethodBeat.o(148114)
            return
        }

        // Traffic is reported before each page view that starts.
        reportTraffic()
        UBTMobileAgent.getInstance().startPageView(pagename, map, map1)
        AppMethodBeat.o(148114)
    }

    /**
     * 自定义事件
     * @param trace 事件名称
     * @param property 事件属性
     */
    @JvmStatic
    fun trace(trace: String, property: Any?) {
        AppMethodBeat.i(148065)
        UBTMobileAgent.getInstance().trace(trace, property)
        AppMethodBeat.o(148065)
    }

    @JvmStatic
    fun trace(trace: String, property: Any?, map: Map<String, String>?) {
        AppMethodBeat.i(148072)
        UBTMobileAgent.getInstance().trace(trace, property, map)
        AppMethodBeat.o(148072)
    }

    @JvmStatic
    fun traceLog(trace: String, model: TripPayLogModel?, vararg param: Pair<String, String?>) {
        AppMethodBeat.i(148055)
        // Model fields go in first and the pairs after them, so a pair keyed "orderId" replaces
        // model.merchantOrderId. With duplicate pair keys the last one wins, and a null pair value
        // is stored as null.
        val map = HashMap<String, Any?>()
        if (model != null) {
            map["uid"] = model.uid
            map["orderId"] = model.merchantOrderId
            map["merchantId"] = model.merchantId
            map["packageName"] = model.packageName
        }
        if (param.isNotEmpty()) {
            param.forEach {
                map[it.first] = it.second
            }
        }

        UBTMobileAgent.getInstance().trace(trace, map)
        AppMethodBeat.o(148055)
    }

    /** An event of the pay flow with the order's log fields and extra pairs (see [traceLog]). */
    @JvmStatic
    fun logEvent(trace: String, model: TripPayLogModel?, vararg param: Pair<String, String?>) {
        traceLog(trace, model, *param)
    }

    /** As [logEvent]. */
    @JvmStatic
    fun logTraceWithModel(trace: String, model: TripPayLogModel?, vararg param: Pair<String, String?>) {
        traceLog(trace, model, *param)
    }

    /** A trace whose property is a plain text. */
    @JvmStatic
    fun traceText(trace: String, text: String?) {
        trace(trace, text)
    }

    /** A trace whose properties are the pairs, without order fields. */
    @JvmStatic
    fun traceData(trace: String, vararg param: Pair<String, String?>) {
        // With a null model, the map holds only the pairs.
        traceLog(trace, null, *param)
    }
}
