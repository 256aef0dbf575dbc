package com.app.flight.inland.model

import java.io.Serializable

/**
 * The welfare draw a Flutter page hands over: the eight prizes around the lamp grid, the ones the
 * user won marked. While the lamp runs, the lit cell is marked light.
 */
class FlightWelfareGiftResponse : Serializable {
    var welfare: MutableList<WelfareModel> = ArrayList()

    class WelfareModel : Serializable {
        var icon: String? = null
        var title: String? = null
        var won: Boolean = false
        var light: Boolean = false
    }
}
