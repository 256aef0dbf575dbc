/*
 * Each method forwards unchanged to the shared CTKVStorage instance, so a value is read back only
 * with the same domain and key it was written under. Each reader passes its default on to the
 * storage.
 */
package ctrip.android.pay.foundation.util

import ctrip.foundation.storage.CTKVStorage

/**
 * The payment module's key-value settings, kept in the app's storage by domain.
 */
object PayKVStorageUtil {

    /**
     * The default may be null, so callers must allow a null result.
     */
    @JvmStatic
    fun getString(domain: String, key: String, defaultValue: String?): String? =
        CTKVStorage.getInstance().getString(domain, key, defaultValue)

    @JvmStatic
    fun setString(domain: String, key: String, value: String?) {
        CTKVStorage.getInstance().setString(domain, key, value)
    }

    @JvmStatic
    fun getInt(domain: String, key: String, defaultValue: Int): Int =
        CTKVStorage.getInstance().getInt(domain, key, defaultValue)

    @JvmStatic
    fun setInt(domain: String, key: String, value: Int) {
        CTKVStorage.getInstance().setInt(domain, key, value)
    }

    @JvmStatic
    fun setLong(domain: String, key: String, value: Long) {
        CTKVStorage.getInstance().setLong(domain, key, value)
    }

    @JvmStatic
    fun getBoolean(domain: String, key: String, defaultValue: Boolean): Boolean =
        CTKVStorage.getInstance().getBoolean(domain, key, defaultValue)

    @JvmStatic
    fun setBoolean(domain: String, key: String, value: Boolean) {
        CTKVStorage.getInstance().setBoolean(domain, key, value)
    }
}
