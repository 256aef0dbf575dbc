/*
 * Click handler for the special-module button: logs the click trace first, then opens the module's
 * URL in the dialog's context and dismisses the dialog.
 */
package com.app.common.home.rightgift.dialog

import android.view.View
import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.uri.URIUtil
import com.app.common.home.rightgift.model.SpePopModule
import java.util.HashMap

class SpePopClickListener(private val map: HashMap<String, String>, private val dialog: HomeRightGiftDialog, private val module: SpePopModule) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        ZTUBTLogUtil.logTrace("APPHome_Activity_PopupClick", map)
        URIUtil.openURI(dialog.context, module.url)
        dialog.dismiss()
    }
}
