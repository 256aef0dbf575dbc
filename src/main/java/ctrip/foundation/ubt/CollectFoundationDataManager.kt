/*
 * Fans collected data maps out to registered consumers: registerConsumer adds a consumer to a set,
 * and accept hands the same map to each consumer in turn.
 */
package ctrip.foundation.ubt

import android.util.Log
import androidx.core.util.Consumer
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.basebusiness.env.Env
import java.util.concurrent.CopyOnWriteArraySet

object CollectFoundationDataManager {
    /**
     * CopyOnWriteArraySet drops duplicate registrations and lets accept iterate over a snapshot,
     * so registering during delivery cannot throw a concurrent-modification error.
     */
    private val consumers: MutableSet<Consumer<Map<String, Any>>> =
        CopyOnWriteArraySet<Consumer<Map<String, Any>>>()

    val COLLECT_BACK_MAP: Map<String, String> =
        mapOf(Pair("type", "back"))

    private fun debugLog(map: Map<String, Any>) {
        val tag = "UbtCollect"
        AppMethodBeat.i(29796)
        // Logs only in the test environment, at error level, writing each entry as key:value
        // followed by --.
        if (Env.isTestEnv()) {
            val sb = StringBuilder()
            sb.append("开始收集数据：")
            for ((key, value) in map.entries) {
                sb.append(key + ":" + value + "--")
            }
            Log.e(tag, sb.toString())
        }
        AppMethodBeat.o(29796)
    }

    fun accept(data: Map<String, Any>) {
        AppMethodBeat.i(29771)
        if (consumers.isEmpty()) {
            AppMethodBeat.o(29771)
            return
        }
        val it = consumers.iterator()
        while (it.hasNext()) {
            // If a consumer throws, the exception propagates and the remaining consumers get
            // nothing.
            it.next().accept(data)
        }
        AppMethodBeat.o(29771)
    }

    fun registerConsumer(consumer: Consumer<Map<String, Any>>) {
        AppMethodBeat.i(29755)
        consumers.add(consumer)
        AppMethodBeat.o(29755)
    }
}
