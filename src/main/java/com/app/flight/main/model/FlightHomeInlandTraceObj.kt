package com.app.flight.main.model

/**
 * A home-card search as it is traced: the way of flying ("S" one-way, "D" round trip, "M" multi),
 * the child and baby flags, and its legs in order.
 */
class FlightHomeInlandTraceObj {
    var flightWay: String = "S"
    var hasChild: Boolean = false
    var hasBaby: Boolean = false
    val segments: MutableList<FlightHomeInlandTraceRoute> = ArrayList()
}
