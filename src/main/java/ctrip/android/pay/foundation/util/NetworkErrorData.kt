package ctrip.android.pay.foundation.util

/**
 * How a failed password service call is reported: the warning level (P1, P2 ...), what failed,
 * the service code, its short form for trace names, and the result codes that are not reported.
 */
data class NetworkErrorData(
    val errorLevel: String,
    val desc: String,
    val serverCode: String,
    val shortServerCode: String,
    val whitelist: ArrayList<Int>
)
