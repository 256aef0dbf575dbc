package ctrip.android.pay.business.increment

/**
 * Hears the extend-data texts by key, or null when they could not be fetched.
 */
fun interface IncrementDataCallback {
    fun callback(texts: HashMap<String, String>?)
}
