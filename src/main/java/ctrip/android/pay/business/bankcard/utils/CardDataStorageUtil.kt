package ctrip.android.pay.business.bankcard.utils

/**
 * Card fields the user typed, kept while the pay page lives; cleared when it closes.
 */
object CardDataStorageUtil {
    private val cardData = HashMap<String, String>()

    fun putCardData(key: String, value: String) {
        cardData[key] = value
    }

    fun getCardData(key: String): String? = cardData[key]

    fun clearCardData() {
        cardData.clear()
    }
}
