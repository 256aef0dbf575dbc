package com.app.flight.callback

import java.util.Date

interface DatePickListener {

    /**
     * @param startDate 出发日期
     * @param backDate  返程日期
     * @param isStudent 是否学生
     * @param fromPage  打开页面
     */
    fun onDatePick(startDate: Date?, backDate: Date?, isStudent: Boolean, fromPage: String?)
}
