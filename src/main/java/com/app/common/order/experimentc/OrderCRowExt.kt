/*
 * Gives every order row type a bizOrder property and set_ functions that write the row's backing
 * fields. This lets the code building the list attach the owning order, and for some rows a
 * calendar mark, the same way for each type. Nothing here validates or copies the values; each
 * call just stores what it is given.
 */
package com.app.common.order.experimentc

import com.app.common.order.experimentc.model.BizProduct
import com.app.common.order.experimentc.model.BusShipCartelTicket
import com.app.common.order.experimentc.model.FlightTicket
import com.app.common.order.experimentc.model.HotelTicket
import com.app.common.order.experimentc.model.ScenicSpotTicket
import com.app.common.order.experimentc.model.SmartTripTicket
import com.app.common.order.experimentc.model.TrainTicket
import com.app.common.order.experimentc.model.BizOrder

/*
 * The order a list row belongs to and its calendar mark, kept in the rows' _bizOrder and
 * _addCalendar fields while the list is built.
 */

var TrainTicket.bizOrder: BizOrder?
    get() = _bizOrder
    set(value) {
        _bizOrder = value
    }

/**
 * Writes the same field as the bizOrder setter above, so the two are interchangeable.
 */
fun TrainTicket.set_bizOrder(order: BizOrder?) {
    _bizOrder = order
}

var FlightTicket.bizOrder: BizOrder?
    get() = _bizOrder
    set(value) {
        _bizOrder = value
    }

fun FlightTicket.set_bizOrder(order: BizOrder?) {
    _bizOrder = order
}

var HotelTicket.bizOrder: BizOrder?
    get() = _bizOrder
    set(value) {
        _bizOrder = value
    }

fun HotelTicket.set_bizOrder(order: BizOrder?) {
    _bizOrder = order
}

var BusShipCartelTicket.bizOrder: BizOrder?
    get() = _bizOrder
    set(value) {
        _bizOrder = value
    }

fun BusShipCartelTicket.set_bizOrder(order: BizOrder?) {
    _bizOrder = order
}

var ScenicSpotTicket.bizOrder: BizOrder?
    get() = _bizOrder
    set(value) {
        _bizOrder = value
    }

fun ScenicSpotTicket.set_bizOrder(order: BizOrder?) {
    _bizOrder = order
}

var SmartTripTicket.bizOrder: BizOrder?
    get() = _bizOrder
    set(value) {
        _bizOrder = value
    }

fun SmartTripTicket.set_bizOrder(order: BizOrder?) {
    _bizOrder = order
}

/**
 * BizProduct gets the same order link as the ticket rows even though it has no calendar setter.
 */
var BizProduct.bizOrder: BizOrder?
    get() = _bizOrder
    set(value) {
        _bizOrder = value
    }

fun BizProduct.set_bizOrder(order: BizOrder?) {
    _bizOrder = order
}

/**
 * set_addCalendar exists here only for train, flight, bus-ship-cartel and smart trip rows; hotel,
 * scenic spot and product rows have none.
 */
fun TrainTicket.set_addCalendar(value: Int) {
    _addCalendar = value
}

fun FlightTicket.set_addCalendar(value: Int) {
    _addCalendar = value
}

fun BusShipCartelTicket.set_addCalendar(value: Int) {
    _addCalendar = value
}

fun SmartTripTicket.set_addCalendar(value: Int) {
    _addCalendar = value
}
