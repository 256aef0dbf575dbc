/*
 * Holds the pattern strings passed to DateConverter, and the annotation itself is kept only in
 * source.
 */
package com.app.flight.common.utils.date

@Retention(AnnotationRetention.SOURCE)
annotation class DateFormatDef {
    companion object {
        const val FORMAT_YMD = "yyyy-MM-dd"
        const val FORMAT_HM = "HH:mm"
        const val FORMAT_HMS = "HH:mm:ss"
        const val FORMAT_YM = "yyyy-MM"
        /**
         * The Chinese characters in the ZH patterns are not pattern letters, so SimpleDateFormat
         * copies them as literal text.
         */
        const val FORMAT_YMD_ZH = "yyyy年MM月dd日"
        const val FORMAT_YM_ZH = "yyyy年MM月"
        const val FORMAT_HM_ZH = "HH时mm分"
        const val FORMAT_HMS_ZH = "HH时mm分ss秒"
        const val FORMAT_YMD_HMS = "yyyy-MM-dd HH:mm:ss"
        const val FORMAT_MD = "MM-dd"
        const val FORMAT_MD_ZH = "MM月dd日"
    }
}
