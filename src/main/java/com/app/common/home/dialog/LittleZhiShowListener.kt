package com.app.common.home.dialog

import android.content.DialogInterface
import com.app.base.log.ZTUBTLogUtil
import com.app.common.home.dialog.manager.TalnotraLittleZhiDialogManager

object LittleZhiShowListener : DialogInterface.OnShowListener{
    /**
     * One shared listener: each show logs the trace and reports the show to
     * TalnotraLittleZhiDialogManager.
     */
    override fun onShow(di: DialogInterface?) {
        ZTUBTLogUtil.logTrace("home_xiaozhipop_show")
        TalnotraLittleZhiDialogManager.onDialogShown()
    }

}
