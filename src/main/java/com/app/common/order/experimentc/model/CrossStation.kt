/*
 * Serializable station record holding a name, arrival time, text and a count kept as a String, all
 * null by default.
 */
package com.app.common.order.experimentc.model

import com.meituan.robust.ChangeQuickRedirect
import java.io.Serializable

data class CrossStation(
    var arriveTime: String? = null,
    var lackStationCount: String? = null,
    var stationName: String? = null,
    var text: String? = null
) : Serializable {
    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
