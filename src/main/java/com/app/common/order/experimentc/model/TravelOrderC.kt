/*
 * Serializable holder pairing a departure date string with a list of destination travel entries,
 * both defaulting to null.
 */
package com.app.common.order.experimentc.model

import java.io.Serializable

data class TravelOrderC(var departureDate:String?=null, var destinationTravelList:List<DestinationTravel>?=null):Serializable {
}
