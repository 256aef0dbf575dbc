/*
 * Click handler for the image-module button: opens the module's URL in the dialog's context, logs
 * the click trace with the shared map, then dismisses the dialog.
 */
package com.app.common.home.rightgift.dialog

import android.view.View
import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.uri.URIUtil
import com.app.common.home.rightgift.model.ImgPopModule
import java.util.HashMap

class ImgPopClickListener(private val dialog: HomeRightGiftDialog, private val module: ImgPopModule, private val map: HashMap<String, String>) : View.OnClickListener {
    override fun onClick(v: View?) {
        URIUtil.openURI(dialog.context, module.url)
        ZTUBTLogUtil.logTrace("APPHome_Activity_PopupClick", map)
        dialog.dismiss()
    }
}
