/*
 * On a button tap, this logs a click trace tagged with userType, opens data.jumpUrl in the
 * dialog's context, then dismisses the dialog.
 */
package com.app.common.home.dialog

import android.view.View
import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.uri.URIUtil
import com.app.common.home.dialog.model.Data

class HotelGiftBagClickListener(private val data: Data, private val dialog: HotelGiftBagDialog) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val map = HashMap<String, String>()
        map["bizKey"] = "homeHTLPopUpClick"
        // The !! throws if userType is null, so nothing is opened.
        map["userType"] = data.userType!!
        ZTUBTLogUtil.logTrace(data.click, map)
        URIUtil.openURI(dialog.context, data.jumpUrl)
        dialog.dismiss()
    }
}
