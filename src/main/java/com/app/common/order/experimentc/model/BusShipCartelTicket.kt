/*
 * Carries a ticket's route, times, vehicle, types and linked BizOrder as a Serializable data class
 * whose defaults allow a no-argument build.
 */
package com.app.common.order.experimentc.model

import com.meituan.robust.ChangeQuickRedirect
import java.io.Serializable

data class BusShipCartelTicket(
    var arrivalTime: String? = null,
    var cartelType: Int? = null,
    var departureTime: String? = null,
    var from: String? = null,
    var ticketType: String? = null,
    var to: String? = null,
    var vehicleName: String? = null,
    var _bizOrder: BizOrder? = null,
    var _addCalendar: Int = -1
) : Serializable {
    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
