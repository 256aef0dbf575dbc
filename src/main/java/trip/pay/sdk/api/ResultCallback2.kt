package trip.pay.sdk.api

/**
 * 支付结果回调接口
 *
 * 输入参数:
 *   - result: String - 支付结果的JSON字符串
 */
interface ResultCallback2 {
    /**
     * Receives the payment result as a JSON string; parameter errors arrive here too.
     */
    fun onResult(result: String)
}
