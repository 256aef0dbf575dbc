package com.app.common.home.data

import java.io.Serializable

/**
 * One leg of a smart trip drawn on the map: its points in order (BD09 coordinates).
 */
data class SmartLineGroupModel(
    val tripLines: List<SmartTripLine>? = null
) : Serializable

/**
 * A point of a trip leg: coordinates, place name and the transport type (T train, F flight,
 * B bus, S ship, TS transfer).
 */
data class SmartTripLine(
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    val location: String = "",
    val locationType: String? = null
) : Serializable
