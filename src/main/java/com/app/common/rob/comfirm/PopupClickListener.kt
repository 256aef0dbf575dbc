/*
 * Handles the popup button tap: it cancels the dialog, which stops the pending countdown, logs a
 * click trace and then opens the ticket's target URL.
 */
package com.app.common.rob.comfirm

import android.view.View

import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.uri.URIUtil

class PopupClickListener(private val dialog: DirectGetTicketDialog, private val ticket: NonSmartTicket) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.cancel()
        val map = HashMap<String, Any>()
        map["bizKey"] = "z_homepage_grab_jianlou_popup_click"
        ZTUBTLogUtil.logTrace("c_trn_z_10320660181", map)
        URIUtil.openURI(dialog.context, ticket.getTargetUrl())
    }
}
