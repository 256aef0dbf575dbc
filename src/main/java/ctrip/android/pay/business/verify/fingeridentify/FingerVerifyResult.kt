/*
 * Holds integer result codes from 1000 to 1007 for fingerprint verification outcomes, kept as
 * companion constants so callers compare codes without needing an instance of the class.
 */
package ctrip.android.pay.business.verify.fingeridentify

class FingerVerifyResult {
    companion object {
        //验证成功
        const val AUTHENTIFICATION_SUCCESS = 1000;

        //密码验证成功
        const val AUTHENTIFICATION_PASSWORD_SUCCESS = 1001;

        //验证失败
        const val AUTHENTIFICATION_FAILED = 1002;

        //用户主动取消验证
        const val USER_CANCELLED = 1003;

        //验证超时
        const val TIMEOUT = 1004;

        //传感器异常失败
        const val SENSOR_FAILED = 1005;

        //验证签名异常失败
        const val VERIFY_SIGNATURE_FAILED = 1006;

        //验证失败次数过多（被锁定）
        const val VERIFY_ERROR_LOCKOUT = 1007;
    }
}
