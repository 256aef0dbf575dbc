/*
 * Stores the channel typed into the input dialog on the activity, shows it on the channel item and
 * logs the change.
 */
package com.app.debug

import com.app.debug.business.widget.InputDialog
import com.app.debug.widget.DebugItemView
import com.app.main.R

class ChannelInputCallback(private val activity: ZTDebugUpdateActivity) : InputDialog.OnInputConfirmListener {
    override fun onInputConfirm(value: String) {
        // The next debug_update_update click sends this value.
        activity.defalutChannel = value
        activity.findViewById<DebugItemView>(R.id.debug_update_channel).setDebugDesc(activity.defalutChannel)
        activity.logger("渠道号更新为:" + activity.defalutChannel)
    }
}
