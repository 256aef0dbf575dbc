/*
 * Serializable holder for a title, text, button label, target URL and nested TicketDetail, all
 * nullable and null by default.
 */
package com.zt.common.rob.comfirm

import java.io.Serializable

class NonSmartTicket : Serializable {
    var title: String? = null

    var text: String? = null

    var buttonText: String? = null

    var targetUrl: String? = null

    var ticketDetail: TicketDetail? = null

}
