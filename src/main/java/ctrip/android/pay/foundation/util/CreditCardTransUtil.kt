package ctrip.android.pay.foundation.util

object CreditCardTransUtil {

    /**
     * Compares two compact dates (yyyyMM...) by year and month: negative when first is earlier, 0 the same month, positive later.
     */
    @JvmStatic
    fun compareTwoCalendarByMonth(first: String?, second: String?): Int {
        val a = first?.take(6)?.toIntOrNull() ?: 0
        val b = second?.take(6)?.toIntOrNull() ?: 0
        return a.compareTo(b)
    }
}
