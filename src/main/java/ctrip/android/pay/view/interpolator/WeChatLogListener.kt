/*
 * Captures recent WeChat-related logcat lines for diagnostics when a WeChat pay attempt appears to
 * have gone unanswered. Pay entry points call logDataIfShould on each attempt, and response
 * handlers call successCallBack. The shared callbacked flag and lasTime timestamp decide whether a
 * long enough gap passed without a reply, and only then does a background logcat read run.
 */
package ctrip.android.pay.view.interpolator

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

import java.io.BufferedReader
import java.io.DataInputStream
import java.io.InputStreamReader
import java.util.Locale

object WeChatLogListener {
    /**
     * Starts true so the very first attempt never triggers a capture.
     */
    private var callbacked = true
    private var lasTime: Long = 0
    /**
     * Minimum gap in milliseconds between two attempts before a missing callback counts.
     */
    private val MIN_TIME_SP = 15000

    private fun getLogDataFromLogcat() {
        AppMethodBeat.i(80989)
        ThreadUtils.runOnBackgroundThread(Runnable {
            AppMethodBeat.i(81023)
            try {
                val log = arrayListOf<String>()
                // Dumps the last 500 buffered log lines and exits rather than following the log.
                val pid = Runtime.getRuntime().exec("logcat -t 500")
                val inputStream = DataInputStream(pid.getInputStream())
                val bf = BufferedReader(InputStreamReader(inputStream))
                var line: String? = bf.readLine()

                while (line != null) {
                    // Matching ignores case, so any line containing MICROMSG in any casing is
                    // kept.
                    val upper = line.uppercase(Locale.getDefault())
                    if (upper.contains("MICROMSG")) {
                        log.add(line)
                    }
                    line = bf.readLine()
                }
                bf.close()
                if (log.isNotEmpty()) {
                    PayLogUtil.payLogDevTrace("o_pay_catch_wechat_unable_jump_log", "wechat_log$log")
                }
            } catch (e: Throwable) {
                PayLogUtil.logExceptionWithDevTrace(e, "o_pay_logcat_unenabled")
            }
            AppMethodBeat.o(81023)
        })
        AppMethodBeat.o(80989)
    }

    // Collects WeChat log lines when the previous pay request got no callback
    fun logDataIfShould() {
        AppMethodBeat.i(81001)
        val currentTime = System.currentTimeMillis()
        // Example: an attempt at T with no successCallBack afterwards, then another at T+20000,
        // gives a gap over 15000 and captures; a second attempt at T+5000 only moves lasTime
        // forward.
        if ((currentTime - lasTime) > MIN_TIME_SP && !callbacked) {
            getLogDataFromLogcat()
        }
        lasTime = currentTime
        callbacked = false
        AppMethodBeat.o(81001)
    }

    fun successCallBack() {
        callbacked = true
    }
}
