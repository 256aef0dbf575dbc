package com.app.flight.base.callback

import java.util.Date

/**
 * The page hosting a date-pick calendar hears the picked dates through this.
 */
interface DatePickCallback {

    /**
     * @param startDate 出发日期
     * @param backDate  返程日期 (null for a one-way trip)
     * @param isStudent 是否学生
     * @param fromPage  打开页面
     */
    fun onDateSelected(startDate: Date?, backDate: Date?, isStudent: Boolean, fromPage: String?)
}
