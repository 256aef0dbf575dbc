package com.app.common.rob.comfirm

import java.io.Serializable

/**
 * The cross-station offer pop-up: its texts, the ticket offered, the page its button opens and
 * when the offer ends (milliseconds since 1970, as text).
 */
class TicketPopupEntity : Serializable {
    var title: String? = null
    var buttonText: String? = null
    var bottomText: String? = null
    var targetUrl: String? = null
    var endTime: String? = null
    var ticketInfo: TicketInfo? = null
}
