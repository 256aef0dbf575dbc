package ctrip.android.pay.foundation.data

import java.util.concurrent.ConcurrentHashMap

/**
 * Objects a pay page hands to the page it opens, by key.
 */
object PayDataStore {
    private val values = ConcurrentHashMap<String, Any>()

    @JvmStatic
    fun putValue(key: String?, value: Any?) {
        if (key == null || value == null) {
            return
        }
        values[key] = value
    }

    @JvmStatic
    fun getValue(key: String?): Any? = key?.let { values[it] }

    @JvmStatic
    fun removeValue(key: String?): Any? = key?.let { values.remove(it) }
}
