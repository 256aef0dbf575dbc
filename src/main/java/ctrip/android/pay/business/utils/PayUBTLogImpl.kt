package ctrip.android.pay.business.utils

import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.third.IUBTLog

/**
 * The third-party pay workers' trace log, written through the pay SDK's log.
 */
class PayUBTLogImpl : IUBTLog {
    override fun logDevTrace(key: String, userInfo: Map<String, Any?>?) {
        PayLogUtil.logDevTrace(key, userInfo)
    }

    override fun logExceptionWithDevTrace(e: Throwable?, key: String) {
        PayLogUtil.logExceptionWithDevTrace(e, key)
    }
}
