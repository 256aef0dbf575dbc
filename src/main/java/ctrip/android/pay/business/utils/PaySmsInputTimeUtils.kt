/*
 * Measures how long a user took to type an SMS code, separately for each source key such as the
 * constants below. Callers record the first and last keystroke times, call recordInputTime to log
 * the difference, then call clearInputTime to drop both entries. The two maps are created lazily
 * on the first record call.
 */
package ctrip.android.pay.business.utils

import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.foundation.util.LogUtil

import java.util.HashMap

object PaySmsInputTimeUtils {
    const val PAY = "pay"
    const val FRONT = "front"
    const val FRONT_V2 = "front_v2"
    const val PASSWORD_COMPONENT = "password_component"

    /**
     * Both maps are keyed by the caller's source key, and a null time is stored as 0.
     */
    private var mFirstInputTimes: HashMap<String, Long>? = null
    private var mLastInputTimes: HashMap<String, Long>? = null

    /**
     * 记录输入验证码时候的第一个字符输入time
     * @param time
     */
    fun recordFirstInputTime(key: String?, time: Long?) {
        if (mFirstInputTimes == null) {
            mFirstInputTimes = HashMap<String, Long>()
        }
        mFirstInputTimes?.put(if (key == null) "" else key, if (time == null) 0L else time)
    }

    /**
     * 记录输入验证码时候的最后一个字符输入time
     * @param time
     */
    fun recordLastInputTime(key: String?, time: Long?) {
        if (mLastInputTimes == null) {
            mLastInputTimes = HashMap<String, Long>()
        }
        mLastInputTimes?.put(if (key == null) "" else key, if (time == null) 0L else time)
    }

    private fun getInputTime(key: String?): Long {
        val firstTime = mFirstInputTimes?.get(key) ?: 0L
        val lastTime = mLastInputTimes?.get(key) ?: 0L
        // Example: a first time of 1000 and a last time of 1850 give 850; a last time with no
        // first time gives -1; no entries at all give 0.
        val time: Long = if (firstTime == 0L && lastTime != 0L) -1 else lastTime - firstTime
        return time
    }

    fun clearInputTime(key: String?) {
        mFirstInputTimes?.remove(key)
        mLastInputTimes?.remove(key)
    }

    fun recordInputTime(key: String?) {
        val inputTime = getInputTime(key)
        val logMap = HashMap<String, String>()
        logMap["type"] = if (key == null) "" else key
        logMap["inputTime"] = "${inputTime}ms"
        // Any duration of 100 or less, including the -1 and 0 cases, is logged as an auto paste.
        logMap["isAutoPaste"] = (inputTime <= 100).toString()
        PayLogUtil.logDevTrace("o_pay_sms_input_time", logMap)
        LogUtil.d("PaySmsInputTimeUtils", "inputTime:" + inputTime + "ms--------type:" + key)
    }
}
