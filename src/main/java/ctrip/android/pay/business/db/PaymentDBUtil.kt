package ctrip.android.pay.business.db

import ctrip.android.pay.foundation.util.PayKVStorageUtil

/**
 * Texts and links the pay service hands out as extend data, kept on the device by key.
 */
object PaymentDBUtil {
    private const val DOMAIN = "ctrip_payment_extend_data"

    /**
     * The stored value, or "" when nothing is stored under the key.
     */
    @JvmStatic
    fun getStringFromDBByKey(key: String?): String {
        if (key.isNullOrEmpty()) {
            return ""
        }
        return PayKVStorageUtil.getString(DOMAIN, key, "") ?: ""
    }
}
