/*
 * Serializable holder of an offset, station name and time, all optional.
 */
package com.app.common.order.experimentc.model

import java.io.Serializable

data class FrontStationInfo(
    var offset : Int?      = null,
    var stationName   : String?   = null,
    var stationTime : String?     = null
):Serializable
