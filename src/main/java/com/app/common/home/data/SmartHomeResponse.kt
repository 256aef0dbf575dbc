package com.app.common.home.data

import java.io.Serializable

/**
 * Answer of a smart trip search: the plans found (dataList), or a result code and message when it
 * failed.
 */
class SmartHomeResponse : Serializable {
    var resultCode: Int = 0
    var resultMessage: String? = null
    var dataList: ArrayList<SmartHomeModel>? = null
}

/**
 * One kind of plan of a smart trip search, with its summary (commonData) and the legs the map
 * draws (smartLines).
 */
class SmartHomeModel : Serializable {
    var commonData: SmartHomeCommonData? = null
    var smartLines: ArrayList<SmartLineGroupModel>? = null
}

/**
 * Summary of a kind of plan: its filter value, card text, shortest time in minutes and lowest
 * price.
 */
class SmartHomeCommonData : Serializable {
    var value: String? = null
    var cardDesc: String? = null
    var minMinutesCost: Int = 0
    var minPrice: Double = 0.0
}
