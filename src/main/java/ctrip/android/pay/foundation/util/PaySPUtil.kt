package ctrip.android.pay.foundation.util

/**
 *  PAY存储sp
 */

object PaySPUtil {

    /**
     * 获取存储的sp值
     *
     * @param key  String 键名
     * @param defaultValue String 默认值
     * @return String 存值
     */
    fun getInfoInPaySP(key: String?, defaultValue: String?): String? {
        // A null or blank key returns null, not defaultValue. The same rule applies to the Boolean
        // getter.
        if (key == null || key.isBlank()) return null
        // A null stored value falls back to defaultValue.
        return PayKVStorageUtil.getString("ctrip_payment_setting", key, defaultValue) ?: defaultValue
    }

    /**
     * 储存值到sp
     *
     * @param key  String 键名
     * @param value String 值
     */
    fun setInfoToPaySP(key: String?, value: String?) {
        if (key == null || key.isBlank()) return
        PayKVStorageUtil.setString("ctrip_payment_setting", key, value)
    }

    /**
     * 获取存储的sp值
     *
     * @param key  String 键名
     * @return Boolean 存值
     */
    fun getInfoInPaySP(key: String?, defaultValue: Boolean?): Boolean? {
        if (key == null || key.isBlank()) return null
        // A null default is read as false.
        val defaultV = defaultValue ?: false
        return PayKVStorageUtil.getBoolean("ctrip_payment_setting", key, defaultV)
    }

    /**
     * 储存值到sp
     *
     * @param key  String 键名
     * @param value Boolean 值
     */
    fun setInfoToPaySP(key: String?, value: Boolean?) {
        // A null value is skipped, but the String setter passes null through to storage.
        if (key == null || key.isBlank() || value == null) return
        PayKVStorageUtil.setBoolean("ctrip_payment_setting", key, value)
    }
}
