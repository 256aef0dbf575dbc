/*
 * When the gift bag dialog appears, this logs a show trace with data.userType and tells
 * HotelGiftBagDialogManager that it was shown, and a null userType throws before markDialogShown
 * runs.
 */
package com.app.common.home.dialog

import android.content.DialogInterface
import com.app.base.log.ZTUBTLogUtil
import com.app.common.home.dialog.manager.HotelGiftBagDialogManager
import com.app.common.home.dialog.model.Data

class HotelGiftBagShowListener(private val data: Data) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        val map = HashMap<String, String>()
        map["bizKey"] = "homeHTLPopUpShow"
        map["userType"] = data.userType!!
        ZTUBTLogUtil.logTrace(data.show, map)
        HotelGiftBagDialogManager.markDialogShown()
    }
}
