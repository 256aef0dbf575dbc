/*
 * Serializable data for a home-page marketing popup: button, jump and icon URLs, a start and end
 * time, and view and click trace keys.
 */
package com.app.common.market.data

import java.io.Serializable

class HomeMarketPopModel : Serializable {
    var btnURL: String? = null
    var jumpURL: String? = null
    var iconURL: String? = null
    var marketID = 0
    var startTime: String? = null
    var endTime: String? = null
    var ubtView: String? = null
    var ubtClick: String? = null

    //1:新客，0:非新客
    var newPayGuest: Boolean? = false
}
