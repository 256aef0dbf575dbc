/*
 * One shared listener logs the new-task popup show trace on each dialog show and calls
 * NewReturnCashDialogManager.markDialogShown.
 */
package com.app.common.home.dialog

import android.content.DialogInterface
import com.app.base.log.ZTUBTLogUtil
import com.app.common.home.dialog.manager.NewReturnCashDialogManager

object NewReturnCashShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        ZTUBTLogUtil.logTrace("FirstPage_NewTaskPopup_show")
        NewReturnCashDialogManager.markDialogShown()
    }
}
