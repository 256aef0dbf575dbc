/*
 * Serializable summary of a trip's times, origin and destination cities, and a destination URL.
 */
package com.app.common.order.experimentc.model

import java.io.Serializable

/**
 * Every field is mutable and defaults to null.
 */
data class TravelBasicInfo(
    var arrivalTime: String? = null,
    var departureTime: String? = null,
    var fromCityId: String? = null,
    var fromCityName: String? = null,
    var toCityId: String? = null,
    var toCityName: String? = null,
    var destinationTargetUrl: String? = null
): Serializable
