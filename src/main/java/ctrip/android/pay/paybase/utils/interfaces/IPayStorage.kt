package ctrip.android.pay.paybase.utils.interfaces

/**
 * Key-value storage the pay SDK keeps its settings in, grouped by domain; the app supplies it.
 */
interface IPayStorage {
    fun setString(domain: String, key: String?, value: String?)

    fun getString(domain: String, key: String?, defaultValue: String?): String

    fun setInt(domain: String, key: String?, value: Int?)

    fun getInt(domain: String, key: String?, defaultValue: Int): Int

    fun setLong(domain: String, key: String?, value: Long?)

    fun getLong(domain: String, key: String?, defaultValue: Long): Long

    fun setBoolean(domain: String, key: String?, value: Boolean?)

    fun getBoolean(domain: String, key: String?, defaultValue: Boolean): Boolean

    /** Removes every key of the domain. */
    fun clear(domain: String)
}
