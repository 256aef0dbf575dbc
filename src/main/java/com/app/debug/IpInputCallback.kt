/*
 * Stores a non-empty IP typed into the input dialog in the shared JS debug config, then refreshes
 * the script debug screen.
 */
package com.app.debug

import com.app.base.utils.StringUtil
import com.app.debug.business.widget.InputDialog
import com.app.jsc.JSDebugConfig

class IpInputCallback(val activity: ZTDebugScriptActivity) : InputDialog.OnInputConfirmListener {
    override fun onInputConfirm(value: String) {
        if (StringUtil.strIsEmpty(value)) return
        JSDebugConfig.get().setLocalIP(value)
        activity.updateJSConfigView()
    }
}
