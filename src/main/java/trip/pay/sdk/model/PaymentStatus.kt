/*
 * Holds the fixed result-code strings for payment outcomes. The strings sit in a companion object,
 * so callers read them as PaymentStatus.X without an instance, and the internal modifier keeps
 * them inside this module.
 */
package trip.pay.sdk.model

/**
 * 支付状态常量
 */
internal class PaymentStatus {
    companion object {
        //请求参数错误
        const val PARAMS_ERROR = "ParamsError"
        //授权成功
        const val AUTHORISED = "Authorised"
        //扣款完成
        const val CAPTURED = "Captured"
        //交易被拒绝
        const val REFUSED = "Refused"
        //需要进行下一步跳转
        const val REDIRECT = "Redirect"
        //交易处理中
        const val PROCESSING = "Processing"
        //已取消
        const val CANCELLED = "Cancelled"
        //网络错误
        const val NETWORK_ERROR = "NetworkError"
        //认证成功
        const val AUTHENTICATION_SUCCESS = "AuthenticationSuccess"
        //认证失败
        const val AUTHENTICATION_FAILED = "AuthenticationFailed"
        //用户取消
        const val USER_CANCELLED = "UserCancelled"
    }
}
