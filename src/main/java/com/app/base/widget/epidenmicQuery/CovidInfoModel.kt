package com.app.base.widget.epidenmicQuery

import java.io.Serializable

/**
 * The travel rules between two cities: each city's risk level (1 to 3 are raised levels) and its
 * tag, the leaving and coming policies and the page with the details. resultCode 1 means found.
 */
class CovidInfoModel : Serializable {
    var resultCode: Int = 0
    var fromCity: String? = null
    var toCity: String? = null
    var fromCityLevel: Int = 0
    var toCityLevel: Int = 0
    var fromCityLevelTag: String? = null
    var toCityLevelTag: String? = null
    var leavePolicy: String? = null
    var comePolicy: String? = null
    var jumpUrl: String? = null
}
