package ctrip.android.pay.third

/**
 * The trace log the third-party pay workers write to; the pay SDK sets it through [PayUbtLog].
 */
interface IUBTLog {
    fun logDevTrace(key: String, userInfo: Map<String, Any?>? = null)

    fun logExceptionWithDevTrace(e: Throwable?, key: String)
}
