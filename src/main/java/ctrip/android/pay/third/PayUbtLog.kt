package ctrip.android.pay.third

/**
 * Holds the trace log of the third-party pay workers; nothing is logged until one is set.
 */
object PayUbtLog {
    private var ubtLog: IUBTLog? = null

    @JvmStatic
    fun setUbtLog(log: IUBTLog?) {
        ubtLog = log
    }

    @JvmStatic
    fun getUbtLog(): IUBTLog? = ubtLog
}
