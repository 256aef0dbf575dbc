package ctrip.android.pay.business.db

import ctrip.android.pay.business.increment.IncrementDataUtil
import ctrip.android.pay.foundation.http.model.KeyValueItem
import ctrip.android.pay.foundation.util.PayKVStorageUtil

/**
 * Texts and links the pay service hands out as extend data, kept on the device by key.
 */
object PaymentDBUtil {
    private const val DOMAIN = "ctrip_payment_extend_data"
    private const val KEY_VERSION = "extend_data_version"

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

    /**
     * Stores the extend data the service sent, and the version it came with.
     */
    @JvmStatic
    fun updateExtendData(datas: List<KeyValueItem>?, serverVersion: Int) {
        IncrementDataUtil.getAllTextsFromServer(datas).forEach { (key, value) ->
            PayKVStorageUtil.setString(DOMAIN, key, value)
        }
        PayKVStorageUtil.setString(DOMAIN, KEY_VERSION, serverVersion.toString())
    }
}
