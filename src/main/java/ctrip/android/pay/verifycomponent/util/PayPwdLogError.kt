package ctrip.android.pay.verifycomponent.util

/**
 * Warnings the password components report when a caller hands them unusable parameters.
 */
enum class PayPwdLogError(val errorLevel: String, val desc: String, val traceName: String) {
    PAY_VERIFY_PASSWORD_PARAM_ERROR("P1", "验证密码组件参数错误", "o_pay_verify_password_param_error"),
    PAY_SET_PASSWORD_TYPE_ERROR("P1", "设置密码组件参数错误", "o_pay_set_password_type_error")
}
