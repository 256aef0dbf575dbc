package com.app.flight.main.model

import java.io.Serializable

/**
 * The price forecast of a route: its type (0 and 1 are the kinds the list shows, 0 with the
 * panel), the title, and the panel's background and icon.
 */
class FlightPriceTrendResponse : Serializable {
    var trendType: Int = -1
    var titleV2: String? = null
    var backgroundImgUrl: String? = null
    var trendIconUrl: String? = null
}
