package ctrip.android.pay.foundation.util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Pay amounts: the services give yuan as text, the pay pages count in fen (1/100 yuan).
 */
object PayAmountUtils {

    /** Yuan text ("12.5") to fen (1250); empty or unreadable text is 0. */
    @JvmStatic
    fun formatY2F(yuan: String?): Long {
        if (yuan.isNullOrBlank()) {
            return 0L
        }
        return try {
            BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toLong()
        } catch (e: NumberFormatException) {
            0L
        }
    }

    /** Fen (1250) to yuan text with two decimals ("12.50"). */
    @JvmStatic
    fun toDecimalString(fen: Long): String {
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString()
    }
}
