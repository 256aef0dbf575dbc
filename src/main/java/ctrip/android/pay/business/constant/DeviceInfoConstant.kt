package ctrip.android.pay.business.constant

/**
 * These are plain vals, not const, so Kotlin reads them through companion getters rather than
 * inlining the values.
 */
class DeviceInfoConstant {
    companion object {
        /**
         * 成功时 resultCode 返回0
         */
        val SUCCESS: Int = 0

        /**
         * 失败时 resultCode 返回1
         */
        val FAIL: Int = 1

        /**
         * 结果返回码
         */
        val RESULT_CODE_KEY: String = "resultCode"

        /**
         * 公钥 Key
         */
        val SECRETKEY_GUID_KEY: String = "secretKeyGUID"

        /**
         * 设备指纹 Key
         */
        val DEVICE_GUID_KEY: String = "deviceGUID"
    }
}
