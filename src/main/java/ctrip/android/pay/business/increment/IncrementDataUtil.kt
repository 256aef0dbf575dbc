package ctrip.android.pay.business.increment

import ctrip.android.pay.foundation.http.model.KeyValueItem

/**
 * Reads the pay service's extend data into texts by key.
 */
object IncrementDataUtil {

    /**
     * Items without a key are skipped; a null list gives an empty map.
     */
    fun getAllTextsFromServer(datas: List<KeyValueItem>?): HashMap<String, String> {
        val texts = HashMap<String, String>()
        datas?.forEach { item ->
            val key = item.key
            if (!key.isNullOrEmpty()) {
                texts[key] = item.value ?: ""
            }
        }
        return texts
    }
}
