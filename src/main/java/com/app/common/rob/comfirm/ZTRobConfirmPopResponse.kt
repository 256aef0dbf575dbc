package com.app.common.rob.comfirm

import java.io.Serializable

/**
 * Answer of the grab pop-up request: tickets to confirm, a cross-station offer, or a ticket got
 * directly.
 */
class ZTRobConfirmPopResponse : Serializable {
    var tickets: List<RobConfirmPopModel>? = null
    var ticketPopUpEntity: TicketPopupEntity? = null
    var nonSmartTicket: NonSmartTicket? = null
}
