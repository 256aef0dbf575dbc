package com.app.common.home.trippop.model

import java.io.Serializable

/**
 * The user's coming trips for the home trip pop, the nearest first.
 */
class HomeTripPopData : Serializable {
    var journeyList: ArrayList<HomeTripPopModel>? = null
}
