package com.app.flight.nearby

import com.app.flight.global.model.FlightDatePriceModel
import java.util.Date

/**
 * Supplies the calendar's date range and receives price updates by cell position.
 */
interface DatePriceListener {
    fun getStartDate(): Date

    fun getEndDate(): Date

    /**
     * 刷新[pos]位置上的日历单元格的价格 [flightDatePriceModel]
     * @param pos 日期的列表序号
     * @param flightDatePriceModel 需要更新的值
     */
    fun updatePrice(pos: Int, flightDatePriceModel: FlightDatePriceModel)
}
