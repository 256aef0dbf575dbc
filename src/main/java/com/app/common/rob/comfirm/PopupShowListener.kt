/*
 * A stateless singleton that logs a popup exposure trace each time a dialog it is attached to is
 * shown; bindTicket attaches it.
 */
package com.app.common.rob.comfirm

import android.content.DialogInterface

import com.app.base.log.ZTUBTLogUtil

object PopupShowListener : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        val map = HashMap<String, Any>()
        map["bizKey"] = "z_homepage_grab_jianlou_popup_show"
        map["exposureType"] = "popup"
        ZTUBTLogUtil.logTrace("s_trn_z_10320660181", map)
    }
}
