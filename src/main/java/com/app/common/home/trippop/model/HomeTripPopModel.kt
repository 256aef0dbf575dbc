package com.app.common.home.trippop.model

import java.io.Serializable

/**
 * One coming trip the home trip pop shows: its name, times, stations (and the transfer city), its
 * status, icons, the details link, and the trace keys of its show and click.
 */
class HomeTripPopModel : Serializable {
    var tripStatusCode: Int = 0
    var tripStatus: String? = null
    var hpTripName: String? = null
    var showFromTime: String? = null
    var showToTime: String? = null
    var fromStation: String? = null
    var toStation: String? = null
    var transitCity: String? = null
    var icon: String? = null
    var trafficIcon: String? = null
    var viewDetails: String? = null
    var viewDetailsIcon: String? = null
    var viewDetailsUrl: String? = null
    var ubtView: String? = null
    var ubtClick: String? = null
}
